/*
 * Shows a five-category grid of media types, each cell with an icon, a label and a size line, and
 * sends a tap on a cell to that category's detail page. When the layout finishes inflating, the
 * view builds a fixed list of items, binds it to a five-column grid through an inner adapter,
 * installs a click dispatcher and subscribes to an activity-scoped MediaCleanViewModel. Each
 * LiveData observer asks the view model for a total size by a number, formats it with FileUtils,
 * writes it into one item's title and notifies the adapter for that position only. Until a size
 * arrives, a title is empty and the cell shows a scanning placeholder. The click handler, the
 * observers and the adapter all share one items list, so its order ties them together.
 */
package chip.cpu.sys.interfaces.fragment.deepclean;

import app.ads.BaseRecyclerAdapter2;
import app.ads.MediaCleanViewModel;
import app.ads.RecordInfo;
import app.ads.RecyclerViewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.func.dot.AppSaPage;
import chip.cpu.sys.func.dot.EventReporter2;
import chip.cpu.sys.interfaces.fragment.main.MainDetailNavigator;

import com.all.cleaner.R;
import com.lib.common.utils.FileUtils;
import com.lib.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * All setup happens in onFinishInflate, which LayoutInflater calls after inflating the view from
 * XML; an instance built only with these constructors in code never gets its children, grid or
 * observers unless that callback runs.
 */
public class DeepCategoryView extends FrameLayout {

    RecyclerView recyclerView;
    CategoryAdapter adapter;
    /**
     * Backing list shared by reference with the adapter, so writing an item's title here and then
     * calling notifyItemChanged is enough to refresh a cell. Positions 0 to 4 are fixed by the
     * order of the adds in onFinishInflate, and the observers index into it directly.
     */
    private List<RecordInfo> items = new ArrayList<>();

    /**
     * Obtained from the hosting activity's ViewModelProvider, so it is the same instance any other
     * component scoped to that activity gets, and the sizes shown here follow that shared state.
     */
    MediaCleanViewModel viewModel;

    public DeepCategoryView(@NonNull Context context) {
        this(context, null);
    }

    public DeepCategoryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Inflates the layout and attaches it to this FrameLayout, so the findViewById call below
        // can find the recycler view inside it.
        inflate(getContext(), R.layout.fragment_deep_function, this);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        recyclerView = findViewById(R.id.recycler_view2);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Insertion order sets each item's position: 0 picture, 1 video, 2 music, 3 file, 4
        // package. The numbers passed last match the ones the observers in observeData pass to
        // getTotalSize and the ones the open methods pass to FilesDetailFragment; reordering these
        // lines without changing the hard-coded indices in observeData would put sizes on the
        // wrong cells.
        items.add(new RecordInfo(R.drawable.ic_deepclean_tab3_img, R.string.deep_function_picture, "", 8));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        items.add(new RecordInfo(R.drawable.ic_deepclean_tab3_video, R.string.deep_function_video, "", 6));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        items.add(new RecordInfo(R.drawable.ic_deepclean_tab3_music, R.string.deep_function_music, "", 5));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        items.add(new RecordInfo(R.drawable.ic_deepclean_tab3_file, R.string.deep_function_file, "", 7));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        items.add(new RecordInfo(R.drawable.ic_deepclean_tab3_apk, R.string.deep_function_pkg, "", 1));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The adapter receives the same list object, not a copy made here, which is what lets the
        // observers change titles in place.
        adapter = new CategoryAdapter(getContext(), R.layout.item_deep_func, items);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Five columns for five items, so every category sits in a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        recyclerView.setAdapter(adapter);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The listener receives the tapped item; it dispatches on item.height, the same field the
        // adapter uses as the label string resource, so each case is keyed by the label a cell
        // shows.
        adapter.setItemClickListener((childView, t) -> {
            // Each case first reports a click event to DEEP_CLEAN with a fixed label and then
            // opens the matching page; any label not listed, falling to default, does nothing.
            switch (t.height) {
                case R.string.deep_function_picture:
                    EventReporter2.reportElementClick(AppSaPage.DEEP_CLEAN, "点击图片");
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    openImagePage();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    break;
                case R.string.deep_function_video:
                    EventReporter2.reportElementClick(AppSaPage.DEEP_CLEAN, "点击视频");
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    openVideoPage();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    break;
                case R.string.deep_function_music:
                    EventReporter2.reportElementClick(AppSaPage.DEEP_CLEAN, "点击音乐");
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    openMusicPage();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    break;
                case R.string.deep_function_pkg:
                    EventReporter2.reportElementClick(AppSaPage.DEEP_CLEAN, "点击安装包");
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    openApkPage();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    break;
                case R.string.deep_function_file:
                    EventReporter2.reportElementClick(AppSaPage.DEEP_CLEAN, "点击文档");
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    openFilePage();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    break;
                default:
                    break;
            }
        });
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Runs last, after the adapter is attached, because the observers call
        // adapter.notifyItemChanged and may fire at once if the LiveData already holds a value.
        observeData();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Pushes the package detail page through the shared navigator; unlike the other open methods
     * it uses its own fragment type with no title or number.
     */
    private void openApkPage() {
        MainDetailNavigator.getInstance().showDetailFragment(ApkDetailFragment.newInstance(), true);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Picture, music, video and file pages reuse FilesDetailFragment, differing only in the title
     * string and the number passed, which is the same number used for that category's size lookup.
     */
    private void openImagePage() {
        MainDetailNavigator.getInstance().showDetailFragment(FilesDetailFragment.newInstance("图片管理", 8), true);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    private void openMusicPage() {
        MainDetailNavigator.getInstance().showDetailFragment(FilesDetailFragment.newInstance("音乐管理", 5), true);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    private void openVideoPage() {
        MainDetailNavigator.getInstance().showDetailFragment(FilesDetailFragment.newInstance("视频管理", 6), true);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    private void openFilePage() {
        MainDetailNavigator.getInstance().showDetailFragment(FilesDetailFragment.newInstance("文档管理", 7), true);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }


    /**
     * Casts the view's context; this throws ClassCastException if the view is inflated with a
     * context that is not an AppCompatActivity, which observeData relies on both for the
     * ViewModelProvider and as the LifecycleOwner.
     */
    private AppCompatActivity getActivity() {
        return (AppCompatActivity) getContext();
    }

    /**
     * Registers six observers, all with the activity as lifecycle owner, so they deliver only
     * while the activity is at least started and are removed when it is destroyed.
     */
    private void observeData() {
        viewModel = new ViewModelProvider(getActivity()).get(MediaCleanViewModel.class);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Although driven by allGroups, this observer ignores the emitted list and reads the total
        // from the view model by number 1, then writes position 4, the package cell.
        viewModel.allGroups.observe(getActivity(), list -> {
            // Each of these first five observers follows the same path: total for one number, then
            // formatFileSize, then the title of a fixed position, then a single-cell refresh. For
            // example, when documentFiles changes, getTotalSize(7) is formatted and stored in
            // items.get(3), and notifyItemChanged(3) rebinds only the file cell.
            long size = viewModel.getTotalSize(1);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            String str = FileUtils.formatFileSize(size);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // Setting a non-empty title here is what switches the cell from the scanning
            // placeholder to the size text at the next bind.
            items.get(4).title = str;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // Refreshes only this position instead of the whole grid, so the other cells keep
            // their current text.
            adapter.notifyItemChanged(4);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        });
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The remaining observers differ only in which LiveData triggers them, the number sent to
        // getTotalSize and the fixed position they update.
        viewModel.documentFiles.observe(getActivity(), list -> {
            long size = viewModel.getTotalSize(7);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            String str = FileUtils.formatFileSize(size);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            items.get(3).title = str;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            adapter.notifyItemChanged(3);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        });
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        viewModel.audioFiles.observe(getActivity(), list -> {
            long size = viewModel.getTotalSize(5);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            String str = FileUtils.formatFileSize(size);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            items.get(2).title = str;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            adapter.notifyItemChanged(2);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        });
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        viewModel.videoFiles.observe(getActivity(), list -> {
            long size = viewModel.getTotalSize(6);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            String str = FileUtils.formatFileSize(size);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            items.get(1).title = str;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            adapter.notifyItemChanged(1);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        });
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        viewModel.imageFiles.observe(getActivity(), list -> {
            long size = viewModel.getTotalSize(8);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            String str = FileUtils.formatFileSize(size);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            items.get(0).title = str;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            adapter.notifyItemChanged(0);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        });
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Refreshes the size shown for every item whose type matches the changed one
        viewModel.lastOperation.observe(getActivity(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Instead of a fixed index, this scan finds cells by comparing each item's order
                // to the emitted value, so it updates any number of matching items, including
                // none.
                for (int i = 0; i < items.size(); i++) {
                    RecordInfo item = items.get(i);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    if (item.order != integer) {
                        continue;
                    }
                    // The size is read with the emitted value itself, so an emitted 5, for
                    // instance, recomputes only the item whose order equals 5 and refreshes its
                    // position i.
                    long size = viewModel.getTotalSize(integer);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    String str = FileUtils.formatFileSize(size);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    item.title = str;
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    adapter.notifyItemChanged(i);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }
        });
    }

    /**
     * Binds one RecordInfo per grid cell using the generic base adapter; it reads width as the
     * icon drawable, height as the label string resource and title as the size text.
     */
    private class CategoryAdapter extends BaseRecyclerAdapter2<RecordInfo> {

        public CategoryAdapter(Context context, int layoutId, List<RecordInfo> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void bindItemViewHolder(RecyclerViewHolder holder, RecordInfo item) {
            // Icon and label come from resource ids stored on the item, so they never change after
            // the list is built; only the size line varies.
            holder.setImageResource2(R.id.iv_img, item.width);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            holder.setTextResource(R.id.tv_title, item.height);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // An empty or null title means no size has been delivered yet for this cell.
            if (!TextUtils.isEmpty(item.title)) {
                holder.setText3(R.id.tv_size, item.title);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            } else {
                // Placeholder text shown until an observer stores a formatted size in the item's
                // title.
                holder.setTextResource(R.id.tv_size, R.string.file_scanning);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        }
    }
}
