/*
 * Shows five storage categories (pictures, videos, music, documents, packages) as tiles in a
 * five-column grid, each with an icon, a label and a size text. initView builds the fixed tile
 * list, attaches DeepCategoryAdapter, routes tile clicks by label resource to a detail screen
 * pushed through MainDetailNavigator, and then calls observeViewModel. observeViewModel gets the
 * activity-scoped MediaCleanViewModel, so the totals it reads come from state shared with other
 * screens of the same activity. Each total is formatted, written into a tile's title, and only
 * that tile's position is redrawn. Tile positions are fixed by insertion order, so the list and
 * the observers must change together.
 */
package chip.cpu.sys.interfaces.fragment.deepclean;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.BaseRecyclerAdapter2;
import app.ads.MediaCleanViewModel;
import app.ads.RecordInfo;
import app.ads.RecyclerViewHolder;

import butterknife.BindView;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.interfaces.fragment.main.MainDetailNavigator;

import com.all.cleaner.R;
import com.lib.common.base.BaseButterKnifeFragment;
import com.lib.common.utils.FileUtils;
import com.lib.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * mRecyclerView is assigned by DeepCategoryFragment_ViewBinding, which throws if the layout has no
 * view with id recycler_view2.
 */
public class DeepCategoryFragment extends BaseButterKnifeFragment {
    @BindView(R.id.recycler_view2)
    RecyclerView mRecyclerView;
    /**
     * The adapter holds this same list, and observers change entries in place. Positions are 0
     * picture, 1 video, 2 music, 3 file and 4 package, in the order initView adds them.
     */
    private List<RecordInfo> items = new ArrayList<>();
    /**
     * Created in initView; the observers call notifyItemChanged on it, so it must exist before
     * observeViewModel runs.
     */
    DeepCategoryAdapter adapter;
    /**
     * Null until observeViewModel runs; updateSpaceByDeleteOperation reads it, so lastOperation
     * must only be observed after this is set.
     */
    MediaCleanViewModel viewModel;

    @Override
    public void onStart() {
        super.onStart();
        // This guarded block runs only when TopApp.sDebug1 is true, and the same three calls recur
        // after many steps in this file.
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    protected void initView(View mRootView) {
        super.initView(mRootView);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Added first, so it sits at position 0, which the imageFiles observer writes. Its code 8
        // is the same one passed to getTotalSize(8) and to the picture detail screen.
        items.add(new RecordInfo(R.drawable.ic_deepclean_tab3_img, R.string.deep_function_picture, "", 8));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Position 1, which the videoFiles observer writes; code 6 matches getTotalSize(6) and
        // openVideos.
        items.add(new RecordInfo(R.drawable.ic_deepclean_tab3_video, R.string.deep_function_video, "", 6));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Position 2, which the audioFiles observer writes; code 5 matches getTotalSize(5) and
        // openMusic.
        items.add(new RecordInfo(R.drawable.ic_deepclean_tab3_music, R.string.deep_function_music, "", 5));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Position 3, which the documentFiles observer writes; code 7 matches getTotalSize(7) and
        // openDocuments.
        items.add(new RecordInfo(R.drawable.ic_deepclean_tab3_file, R.string.deep_function_file, "", 7));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Position 4, which the allGroups observer writes with getTotalSize(1); clicking this tile
        // opens ApkDetailFragment instead of FilesDetailFragment.
        items.add(new RecordInfo(R.drawable.ic_deepclean_tab3_apk, R.string.deep_function_pkg, "", 1));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Passes the items list itself, so later edits to an entry's title show up after
        // notifyItemChanged without handing the adapter a new list.
        adapter = new DeepCategoryAdapter(getContext(), R.layout.item_deep_func, items);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // A span count of 5 puts all five tiles in one row; a sixth tile would wrap to a second
        // row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        mRecyclerView.setAdapter(adapter);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // The handler chooses by item.height, the same field bindItemViewHolder shows as the label
        // string, and ignores position. A tile whose label matches no case does nothing, since the
        // switch has no default.
        adapter.setItemClickListener((position, item) -> {
            switch (item.height) {
                case R.string.deep_function_picture:
                    openPictures();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    break;
                case R.string.deep_function_video:
                    openVideos();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    break;
                case R.string.deep_function_music:
                    openMusic();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    break;
                case R.string.deep_function_file:
                    openDocuments();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    break;
                case R.string.deep_function_pkg:
                    openApps();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    break;
            }
        });
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Runs last because its observers index items and call the adapter, and both are set up
        // above.
        observeViewModel();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Opened by the package tile; unlike the other categories, it passes no title or type code.
     */
    private void openApps() {
        MainDetailNavigator.getInstance().showDetailFragment(ApkDetailFragment.newInstance(), true);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    // Each observer refreshes the size label of one category; indices follow the order added in initView.
    private void observeViewModel() {
        // requireActivity throws IllegalStateException if the fragment is not attached. Scoping to
        // the activity makes this fragment share one view model instance with other fragments of
        // that activity that request it the same way.
        viewModel = new ViewModelProvider(requireActivity()).get(MediaCleanViewModel.class);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // The callback ignores the emitted mediaGroups and asks the view model for the code 1
        // total instead. The fragment is the lifecycle owner, so updates arrive only while it is
        // started, and the observer is removed when it is destroyed.
        viewModel.allGroups.observe(this, mediaGroups -> {
            long size = viewModel.getTotalSize(1);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            String s = FileUtils.formatFileSize(size);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // Hard-coded position 4; if the package tile moves in initView, this observer would
            // overwrite another category's size.
            items.get(4).title = s;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // Rebinds only this position, so bindItemViewHolder reads the new title without
            // redrawing the other four tiles.
            adapter.notifyItemChanged(4);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        });
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Fills the documents tile at position 3 with the code 7 total; the emitted list is not
        // read.
        viewModel.documentFiles.observe(this, MediaItems -> {
            long size = viewModel.getTotalSize(7);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            String s = FileUtils.formatFileSize(size);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            items.get(3).title = s;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            adapter.notifyItemChanged(3);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        });
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Fills the music tile at position 2 with the code 5 total.
        viewModel.audioFiles.observe(this, MediaItems -> {
            long size = viewModel.getTotalSize(5);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            String s = FileUtils.formatFileSize(size);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            items.get(2).title = s;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            adapter.notifyItemChanged(2);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        });
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Fills the video tile at position 1 with the code 6 total.
        viewModel.videoFiles.observe(this, MediaItems -> {
            long size = viewModel.getTotalSize(6);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            String s = FileUtils.formatFileSize(size);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            items.get(1).title = s;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            adapter.notifyItemChanged(1);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        });
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Fills the picture tile at position 0 with the code 8 total.
        viewModel.imageFiles.observe(this, MediaItems -> {
            long size = viewModel.getTotalSize(8);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            String s = FileUtils.formatFileSize(size);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            items.get(0).title = s;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            adapter.notifyItemChanged(0);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        });
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // lastOperation emits a type code after a delete, and the matching tile's size is
        // refreshed from the view model's new total.
        viewModel.lastOperation.observe(this, this::updateSpaceByDeleteOperation);
    }

    /**
     * Finds the tile by code rather than by a fixed index. For type 6 it matches position 1
     * (videos), recomputes getTotalSize(6), stores the formatted text and rebinds only that row. A
     * code that matches no tile changes nothing, and a code held by several tiles updates each of
     * them.
     */
    private void updateSpaceByDeleteOperation(Integer type) {
        for (int index = 0; index < items.size(); index++) {
            RecordInfo recordInfo = items.get(index);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // Compares each tile's order against the emitted code, so tile codes must be the same
            // numbers the view model uses for getTotalSize.
            if (recordInfo.order == type) {
                long size = viewModel.getTotalSize(type);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                String s = FileUtils.formatFileSize(size);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                recordInfo.title = s;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                adapter.notifyItemChanged(index);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        }
    }

    /**
     * Code 7 matches the documents tile and the documentFiles observer, so the detail screen and
     * the tile count the same category.
     */
    private void openDocuments() {
        MainDetailNavigator.getInstance().showDetailFragment(FilesDetailFragment.newInstance("文档管理", 7),
                true);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Code 8 matches the picture tile and the imageFiles observer.
     */
    private void openPictures() {
        MainDetailNavigator.getInstance().showDetailFragment(FilesDetailFragment.newInstance("图片管理", 8),
                true);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Code 6 matches the video tile and the videoFiles observer.
     */
    private void openVideos() {
        MainDetailNavigator.getInstance().showDetailFragment(FilesDetailFragment.newInstance("视频管理",
                6), true);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Code 5 matches the music tile and the audioFiles observer.
     */
    private void openMusic() {
        MainDetailNavigator.getInstance().showDetailFragment(FilesDetailFragment.newInstance("音乐管理",
                5), true);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain recycler_view2, because the generated binding requires that
        // view.
        return R.layout.fragment_deep_function;
    }

    /**
     * Being an inner class, it can reach the fragment's members, but initView gives it the list
     * explicitly through the constructor.
     */
    private class DeepCategoryAdapter extends BaseRecyclerAdapter2<RecordInfo> {
        public DeepCategoryAdapter(Context context, int layoutResId, List<RecordInfo> items) {
            super(context, layoutResId, items);
        }

        @Override
        public void bindItemViewHolder(RecyclerViewHolder holder, RecordInfo item) {
            // Uses item.width as a drawable resource id and item.height as a string resource id,
            // so both fields hold resource ids rather than sizes.
            holder.setImageResource2(R.id.iv_img, item.width);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            holder.setTextResource(R.id.tv_title, item.height);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // title stays empty until an observer or updateSpaceByDeleteOperation sets it, so the
            // size text starts out blank.
            holder.setText3(R.id.tv_size, item.title);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }
}
