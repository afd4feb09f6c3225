// Stand-in for com.gelitenight.waveview.library.WaveView (WaveView, jcenter only): draws water
// up to a level with a sine wave on top, through a repeating bitmap shader that the wave-shift
// ratio slides sideways, as the setters ask.
package com.gelitenight.waveview.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View {

    private static final float DEFAULT_AMPLITUDE_RATIO = 0.05f;
    private static final float DEFAULT_WATER_LEVEL_RATIO = 0.5f;
    private static final int DEFAULT_BEHIND_WAVE_COLOR = Color.parseColor("#28FFFFFF");
    private static final int DEFAULT_FRONT_WAVE_COLOR = Color.parseColor("#3CFFFFFF");

    private boolean showWave;
    private float waterLevelRatio = DEFAULT_WATER_LEVEL_RATIO;
    private float waveShiftRatio;
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private BitmapShader waveShader;

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isShowWave() {
        return showWave;
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
        invalidate();
    }

    public float getWaterLevelRatio() {
        return waterLevelRatio;
    }

    /** 0 is empty, 1 is full. */
    public void setWaterLevelRatio(float waterLevelRatio) {
        if (this.waterLevelRatio != waterLevelRatio) {
            this.waterLevelRatio = waterLevelRatio;
            invalidate();
        }
    }

    public float getWaveShiftRatio() {
        return waveShiftRatio;
    }

    /** Slides the wave sideways by this part of its length (0 to 1). */
    public void setWaveShiftRatio(float waveShiftRatio) {
        if (this.waveShiftRatio != waveShiftRatio) {
            this.waveShiftRatio = waveShiftRatio;
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        createShader(w, h);
    }

    private void createShader(int width, int height) {
        if (width <= 0 || height <= 0) {
            waveShader = null;
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(2);
        double omega = 2.0f * Math.PI / width;
        float amplitude = height * DEFAULT_AMPLITUDE_RATIO;
        float level = height * DEFAULT_WATER_LEVEL_RATIO;
        float[] waveY = new float[width + 1];
        paint.setColor(DEFAULT_BEHIND_WAVE_COLOR);
        for (int x = 0; x <= width; x++) {
            float y = (float) (level + amplitude * Math.sin(x * omega));
            canvas.drawLine(x, y, x, height, paint);
            waveY[x] = y;
        }
        paint.setColor(DEFAULT_FRONT_WAVE_COLOR);
        int shift = width / 4;
        for (int x = 0; x <= width; x++) {
            canvas.drawLine(x, waveY[(x + shift) % (width + 1)], x, height, paint);
        }
        waveShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        wavePaint.setShader(waveShader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showWave || waveShader == null) {
            wavePaint.setShader(null);
            return;
        }
        if (wavePaint.getShader() == null) {
            wavePaint.setShader(waveShader);
        }
        // The shader's level sits at the middle; move it to the water level and slide by the shift.
        shaderMatrix.setTranslate(waveShiftRatio * getWidth(),
                (DEFAULT_WATER_LEVEL_RATIO - waterLevelRatio) * getHeight());
        waveShader.setLocalMatrix(shaderMatrix);
        canvas.drawRect(0, 0, getWidth(), getHeight(), wavePaint);
    }
}
