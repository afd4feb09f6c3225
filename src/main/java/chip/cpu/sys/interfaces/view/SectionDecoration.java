/*
 * Adds vertical space in a grouped RecyclerView. getItemOffsets asks the adapter for each item's
 * view type and gives every group header an extra top offset, which separates the groups. The
 * adapter must be a RubbishExpandableAdapter, because each helper casts to it, and the view type
 * checks use GroupedRecyclerViewAdapter.TYPE_HEADER. onDraw only calls the base class, so the
 * decoration adds space but paints nothing.
 */
package chip.cpu.sys.interfaces.view;

import app.ads.ApkGroup;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.adapter.RubbishExpandableAdapter;

import com.lib.common.utils.LogUtils;
import com.lib.common.utils.ScreenUtils;

import java.util.List;

/**
 * Description: 标签分割
 */
public class SectionDecoration extends RecyclerView.ItemDecoration {

    private List<ApkGroup> items;

    private Paint whitePaint;
    private Paint translucentPaint;
    private Paint greyPaint;
    private int smallSpacing;
    private int largeSpacing;

    /**
     * Keeps the given list by reference rather than copying it.
     */
    public SectionDecoration(List<ApkGroup> items) {
        this.items = items;
        whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        translucentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        greyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        smallSpacing = ScreenUtils.dp2px(12);
        largeSpacing = ScreenUtils.dp2px(24);
        whitePaint.setColor(0xFFFFFFFF);
        translucentPaint.setColor(0xE6FFFFFF);
        greyPaint.setColor(0xFFB9C6D4);

    }

    /**
     * 是否为标签
     */
    private boolean isTitleItem(RecyclerView recyclerView, int position) {
        // Returns true when the adapter reports a group header for position.
        GroupedRecyclerViewAdapter adapter = (RubbishExpandableAdapter) recyclerView.getAdapter();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        int viewType = adapter.getItemViewType(position);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        return viewType == GroupedRecyclerViewAdapter.TYPE_HEADER;
    }

    /**
     * 是否分割
     */
    private boolean isSectionItem(RecyclerView recyclerView, int position) {
        // Returns true when the adapter reports a group header for position.
        GroupedRecyclerViewAdapter adapter = (RubbishExpandableAdapter) recyclerView.getAdapter();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        int viewType = adapter.getItemViewType(position);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        return viewType == GroupedRecyclerViewAdapter.TYPE_HEADER;
    }

    private boolean isLeadingItem(RecyclerView recyclerView, int position) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        RubbishExpandableAdapter rubbishExpandableAdapter = (RubbishExpandableAdapter) adapter;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        return rubbishExpandableAdapter.judgeType(position) == GroupedRecyclerViewAdapter.TYPE_HEADER;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The gap goes above a header, so groups are spaced apart while items inside a group stay
        // flush.
        if (isSectionItem(parent, position)) {
            // The offset is the pixel value ScreenUtils.dp2px returns for 8; rows that are not
            // headers keep zero offsets.
            outRect.top = ScreenUtils.dp2px(8);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

    }
}
