/*
 * Shows up to three screenshot thumbnails in a RecyclerView, followed by an add slot while fewer
 * than three are present. The paths list is the only data state; the item count, which position is
 * the add slot and each item's left margin are all derived from its size and the position. addPath
 * and the delete click change the list and then send targeted notify calls that keep adapter
 * positions in step with it. A ScreenshotListener is told about add taps and removed paths.
 */
package chip.cpu.sys.adapter;

import app.ads.ImageLoader;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import chip.cpu.sys.TopApp;

import com.all.cleaner.R;
import com.lib.common.utils.ClickThrottle;
import com.lib.common.utils.LogUtils;
import com.lib.common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ScreenshotAdapter extends RecyclerView.Adapter<ScreenshotAdapter.ScreenshotHolder> {

    /**
     * Cap on screenshots; once the list reaches this size the trailing add slot is no longer
     * counted.
     */
    public static final int maxCount = 3;

    private Context context;
    /**
     * A non-null list is kept by reference, so adds and removals here change the caller's list
     * object as well.
     */
    private List<String> paths;
    private ScreenshotListener listener;

    public ScreenshotAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths == null ? new ArrayList<>() : paths;
    }

    @Override
    public int getItemCount() {
        // Example: 2 paths give 3 items, the last being the add slot; 3 paths also give 3 items,
        // with no add slot.
        return paths.size() < maxCount ? (paths.size() + 1) : paths.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ScreenshotHolder holder, int position) {
        // 更新左边的间距
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // Only position 0 sits flush and every other item gets a 4dp gap, so an item moving into
        // or out of position 0 must be rebound to correct its margin.
        lp.leftMargin = (position == 0 ? 0 : ScreenUtils.dp2px(4.0F));
        holder.itemView.setLayoutParams(lp);

        holder.bind(position);
    }

    @NonNull
    @Override
    public ScreenshotHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_screenshot, parent, false);
        return new ScreenshotHolder(view);
    }

    public int getPathCount() {
        return paths.size();
    }

    public void setListener(ScreenshotListener listener) {
        this.listener = listener;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Appends a path and reports the change. Example: with 2 paths, adding a third makes the size
     * 3, so position 2, the former add slot, is changed rather than inserted and the item count
     * stays 3.
     */
    public void addPath(String path) {
        paths.add(path);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (paths.size() == maxCount) {
            // 达到最大数，原来的add按钮位置变成截图，Item数量不变
            notifyItemChanged(paths.size() - 1);
        } else {
            notifyItemInserted(paths.size() - 1);
        }
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Going from 0 to 1 path inserts at 0 and pushes the add slot to position 1; rebinding it
        // gives it the 4dp margin it did not have at position 0.
        if (paths.size() == 1) {
            // 更新后一个Item（如果只有一个，原来只有一个add按钮，现在移到第二位）
            notifyItemChanged(paths.size());
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Each holder shows either a screenshot with its delete button or, at index paths.size(), the
     * add button alone.
     */
    class ScreenshotHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.iv_screenshot)
        ImageView ivScreenshot;
        @BindView(com.to.tosdk.R.id.iv_add)
        ImageView ivAdd;
        @BindView(com.to.tosdk.R.id.iv_delete)
        ImageView ivDelete;

        public ScreenshotHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            String path = null;
            // The position just past the last path is the add slot; path stays null there, so the
            // empty branch below shows the add button.
            if (position != paths.size()) {
                path = paths.get(position);
            }
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            ivAdd.setOnClickListener(this);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            ivDelete.setOnClickListener(this);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }

            // An empty string stored in the list is also drawn as an add slot instead of an image.
            if (TextUtils.isEmpty(path)) {
                ivScreenshot.setVisibility(View.INVISIBLE);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                ivAdd.setVisibility(View.VISIBLE);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                ivDelete.setVisibility(View.INVISIBLE);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            } else {
                ImageLoader.getInstance().load(context, path, null, ivScreenshot);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                ivScreenshot.setVisibility(View.VISIBLE);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                ivAdd.setVisibility(View.INVISIBLE);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                ivDelete.setVisibility(View.VISIBLE);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Taps that come before ClickThrottle's interval has elapsed are ignored.
            if (!ClickThrottle.getInstance().isIntervalElapsed()) {
                return;
            }

            if (listener == null) {
                return;
            }

            int id = v.getId();
            if (com.to.tosdk.R.id.iv_add == id) {
                listener.onAdd();
            } else if (com.to.tosdk.R.id.iv_delete == id) {
                // The position is read at click time because earlier removals may have shifted
                // this item since it was bound.
                int position = getAdapterPosition();
                // The add slot's index has no path behind it, so there is nothing to remove.
                if (position >= paths.size()) {
                    return;
                }
                String path = paths.remove(position);
                notifyItemRemoved(position);
                // Example: deleting from 3 paths leaves 2, so the add slot is inserted again at
                // position 2.
                if (paths.size() == maxCount - 1) {
                    // 从最大数减少时，add按钮重新出现在末尾
                    notifyItemInserted(paths.size());
                }
                if (position == 0) {
                    // 删除第一项时，后一项移到第一位，刷新它的左边距
                    notifyItemChanged(0);
                }
                // The listener gets the removed path only after the adapter has been notified.
                listener.onDelete(path);
            }
        }
    }

    public interface ScreenshotListener {
        void onAdd();

        void onDelete(String path);
    }
}
