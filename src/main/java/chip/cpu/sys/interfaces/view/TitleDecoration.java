/*
 * Paints a fixed heading over a RecyclerView. On every onDrawOver pass it decodes the
 * ic_result_recommend drawable and draws it near the top-left corner, then draws a title string
 * beside it. Both sit at fixed canvas positions and do not follow scrolling items.
 */
package chip.cpu.sys.interfaces.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.all.cleaner.R;
import com.lib.common.utils.ScreenUtils;

/**
 * Description: 标题分割
 */
public class TitleDecoration extends RecyclerView.ItemDecoration {

    private Paint bitmapPaint;
    private Paint textPaint;

    public TitleDecoration() {
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(ScreenUtils.dp2px(14));
        textPaint.setColor(0xFF2D2B3B);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // The bitmap is decoded again on every draw pass; nothing caches it between calls.
        Bitmap bitmap = BitmapFactory.decodeResource(parent.getResources(), R.drawable.ic_result_recommend, null);
        c.drawBitmap(bitmap, ScreenUtils.dp2px(8), ScreenUtils.dp2px(12), bitmapPaint);
        // Because the text paint is centre-aligned, x = 70dp is the middle of the string and y =
        // 30dp is its baseline.
        c.drawText("每日看点", ScreenUtils.dp2px(70), ScreenUtils.dp2px(30), textPaint);
    }
}
