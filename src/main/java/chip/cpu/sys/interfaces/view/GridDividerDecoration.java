/*
 * Spaces RecyclerView items apart and, in grids, draws short centred divider strokes on the cells'
 * inner edges. getItemOffsets reserves spacing pixels left of each cell outside the first column
 * and above each cell outside the first row, or above every item but the first in a linear list.
 * onDraw puts its lines on the same edges. Both derive the column from position % spanCount, so
 * they assume every item fills one span.
 */
package chip.cpu.sys.interfaces.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Description: 网格分割
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    private int verticalDividerLength;//纵向分割线长度
    private int horizontalDividerLength;//横向分割线长度
    private int dividerColor = 0x80B9C6D4;//分割线颜色
    private Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int spacing;

    /**
     * All three values are in pixels. The paint is set up once here as a 1px stroke in
     * dividerColor and is reused for every line.
     */
    public GridDividerDecoration(int spacing, int verticalDividerLength, int horizontalDividerLength) {
        this.verticalDividerLength = verticalDividerLength;
        this.horizontalDividerLength = horizontalDividerLength;
        this.spacing = spacing;
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerPaint.setStrokeWidth(1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // For a view being removed this can be RecyclerView.NO_POSITION (-1). In Java -1 %
        // spanCount is -1, and -1 is below spanCount, so such a view gets no offsets.
        int itemPosition = parent.getChildAdapterPosition(view);
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // With spanCount 3, position 4 is column 1 of row 1, so it gets both offsets. Position
            // 2 gets only the left one.
            if (itemPosition % spanCount > 0) {
                //不是最左边
                outRect.left = spacing;
            }
            if (itemPosition >= spanCount) {
                //不是第一行
                outRect.top = spacing;
            }
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            if (itemPosition > 0) {
                //不是第一行
                outRect.top = spacing;
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Walks positions from 0 and skips any without a laid-out view. Lines are
        // therefore drawn for every visible cell.
        int childCount = parent.getAdapter().getItemCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getLayoutManager().findViewByPosition(i);
            if (child == null) continue;
            int top = child.getTop();
            int left = child.getLeft();
            int right = child.getRight();
            int bottom = child.getBottom();
            // Only grid layouts get lines; a linear list is spaced but nothing is drawn.
            if (parent.getLayoutManager() instanceof GridLayoutManager) {
                int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                if (i % spanCount != 0) {
                    // Centres the line on the cell: height 100 and length 40 give startY = top +
                    // 30, so the line runs from top+30 to top+70.
                    int startY = top + (bottom - top - verticalDividerLength) / 2;
                    c.drawLine(left, startY, left, startY + verticalDividerLength, dividerPaint);//左右分割线
                }
                // i + 1 > spanCount is the same test as i >= spanCount, matching the top offset in
                // getItemOffsets.
                if (i + 1 > spanCount) {
                    int startX = left + (right - left - horizontalDividerLength) / 2;
                    c.drawLine(startX, top, startX + horizontalDividerLength, top, dividerPaint);//上下分割线
                }
            }
        }
    }
}
