/*
 * Draws its text with a moving light band. The paint's shader is a horizontal gradient from color
 * to baseColor and back, and it is shifted a little on each frame. The shader is built once the
 * view gets a size. onDraw always calls invalidate, so the view keeps redrawing while shown.
 */
package com.to.base.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.app.base.common.ScreenUtils;

public class ShimmerTextView extends AppCompatTextView {
    private LinearGradient gradient;
    private Paint paint;
    private Matrix matrix;
    private float offset = 0;
    private float step = 0;
    private boolean initialized = false;
    private int color = Color.WHITE;
    private int baseColor = Color.DKGRAY;

    public ShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerTextView(Context context) {
        super(context);
    }

    private void initShader() {
        if (initialized) {
            return;
        }
        paint = getPaint();
        // The gradient spans from minus the measured width to 0, so it starts left of the text;
        // CLAMP paints color everywhere outside it.
        gradient = new LinearGradient(-getMeasuredWidth(), 0, 0, 0,
                new int[]{
                        color,
                        baseColor,
                        color
                },
                new float[]{0, 0.5f, 1},
                Shader.TileMode.CLAMP
        );
        paint.setShader(gradient);
        matrix = new Matrix();
        // Two density pixels per frame, so at a density of 3 the offset grows by 6 on each draw.
        step = ScreenUtils.density * 2;
        initialized = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 每draw一次，步进offset增加一些
        if (initialized) {
            if (paint.getShader() == null) {
                paint.setShader(gradient);
            }
            offset += step;
            // With a width of 100, the offset resets to 0 on reaching 200, and since the
            // translation is twice the offset, the band travels almost 400 pixels before jumping
            // back left.
            if (offset >= getMeasuredWidth() * 2) {
                offset = 0;
            }
            // 新的矩阵以不同偏移量移动
            matrix.setTranslate(offset * 2, 0);
            gradient.setLocalMatrix(matrix);
        }
        super.onDraw(canvas);
        // 启动下一帧
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initShader();
    }

    /**
     * Rebuilds the gradient with the new color right away, using the current measured width. If
     * called before the first size change, initShader later builds the gradient again from this
     * same color.
     */
    public void setColor(int color) {
        this.color = color;
        paint = getPaint();
        gradient = new LinearGradient(-getMeasuredWidth(), 0, 0, 0,
                new int[]{
                        this.color,
                        baseColor,
                        this.color
                },
                new float[]{0, 0.5f, 1},
                Shader.TileMode.CLAMP
        );
        paint.setShader(gradient);
    }
}
