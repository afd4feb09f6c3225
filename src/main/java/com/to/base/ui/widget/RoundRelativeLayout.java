/*
 * Clips a RelativeLayout and all its children to a rounded rectangle. A white rounded-rect bitmap
 * mask is rebuilt on every size change. draw renders the normal content into an offscreen layer,
 * then paints the mask over it with DST_IN. Radius and an on/off switch come from XML attributes,
 * with defaults of 4 dp and on.
 */
package com.to.base.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.app.base.common.ScreenUtils;
import com.to.tosdk.R;

public class RoundRelativeLayout extends RelativeLayout {

    private Bitmap maskBitmap;
    private Paint paint;
    private int cornerRadius;

    private boolean roundEnabled;

    /**
     * DST_IN keeps drawn pixels where the mask is opaque and clears them where it is transparent,
     * which removes the corners.
     */
    private Xfermode maskXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    private final Paint layerPaint = new Paint();

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    private static final int defaultCornerRadius = ScreenUtils.dp2px(4);//4dp 的默认圆角半径

    public RoundRelativeLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundRelativeLayout);
        cornerRadius = ta.getDimensionPixelSize(R.styleable.RoundRelativeLayout_to_round_corner, defaultCornerRadius);
        roundEnabled = ta.getBoolean(R.styleable.RoundRelativeLayout_to_round_enable, true);
        ta.recycle();
    }

    private void initPaint() {
        // Layouts skip their own draw by default; clearing that flag makes draw run, so the mask
        // gets applied.
        setWillNotDraw(false);
        // 再来一个Paint用来画遮罩
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColor(Color.WHITE);
    }

    private void createMask() {
        if (maskBitmap != null && !maskBitmap.isRecycled()) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
        try {
            // A failed allocation, such as a zero width or height or lack of memory, leaves
            // maskBitmap null, and draw then falls back to unclipped drawing.
            maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        } catch (Throwable tr) {
        }
        if (maskBitmap == null) {
            return;
        }
        Canvas c = new Canvas(maskBitmap);
        c.drawRoundRect(new RectF(0,0, maskBitmap.getWidth(), maskBitmap.getHeight()), cornerRadius, cornerRadius, paint);
    }

    @Override
    public void draw(Canvas canvas) {
        if (maskBitmap != null && roundEnabled) {
            int saveFlags = Canvas.ALL_SAVE_FLAG;
            // The separate layer makes DST_IN erase only this view's pixels, not what is already
            // on the canvas beneath it.
            int id = canvas.saveLayer(0, 0, getWidth(), getHeight(), layerPaint, saveFlags);
            super.draw(canvas);
            // 画遮罩
            paint.setXfermode(maskXfermode);
            canvas.drawBitmap(maskBitmap, 0, 0, paint);
            paint.setXfermode(null);
            // 恢复画布
            canvas.restoreToCount(id);
        } else {
            super.draw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        createMask();
    }


    /**
     * 供开关切换使用，调用之后view就会显示或者不显示圆角
     */
    public void setRoundEnable(boolean enabled) {
        this.roundEnabled = enabled;
        invalidate();
    }
}
