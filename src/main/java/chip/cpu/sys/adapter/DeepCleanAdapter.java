/*
 * Shows one row per deep-clean category type (0, 1, 2 and 3) in a RecyclerView. It reads the rows
 * and the per-type totals from a MediaCleanViewModel shared at activity scope. Each bind looks up
 * the count and total size for the row's type and chooses the icon, title and subtitle by that
 * type. The size column depends on the item's status. Tapping a row posts its type to the view
 * model's deleteStatus. notifyItemByType redraws the first row of a given type.
 */
package chip.cpu.sys.adapter;

import app.ads.BaseCleanAdapter;
import app.ads.DeepCleanItem;
import app.ads.MediaCleanViewModel;

import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chip.cpu.sys.TopApp;

import com.all.cleaner.R;
import com.lib.common.utils.FileUtils;
import com.lib.common.utils.LogUtils;

public class DeepCleanAdapter extends BaseCleanAdapter {
    /**
     * Row type codes, compared against DeepCleanItem.getType(). bind also handles type 3, which
     * has no named constant.
     */
    public static final int TYPE_BIG_FILE = 0;
    public static final int TYPE_APK = 1;
    public static final int TYPE_RESIDUE = 2;

    /**
     * Gives the inflater its context and resolves the strings in bind. Fragment.getString throws
     * if the fragment is not attached, so rows can only be bound while it is attached.
     */
    private Fragment fragment;
    private MediaCleanViewModel viewModel;

    public DeepCleanAdapter(Fragment fragment) {
        this.fragment = fragment;
        // The view model is scoped to the hosting activity, so every fragment of that activity
        // gets the same MediaCleanViewModel instance. requireActivity() throws if the fragment is
        // not yet attached.
        viewModel = new ViewModelProvider(fragment.requireActivity()).get(MediaCleanViewModel.class);
        // The order of the list sets row positions. notifyItemByType searches those positions, and
        // bind uses them to decide about the divider.
        setItems(viewModel.scanStates);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only NormalViewHolder rows are filled in; any other holder is left as it was created.
        if (holder instanceof NormalViewHolder) {
            ((NormalViewHolder) holder).bind(items.get(position), position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        NormalViewHolder holder = null;
        switch (viewType) {
            case TYPE_RESIDUE:
                // attachToRoot is false because RecyclerView adds the row view itself. Passing
                // parent still lets the layout params of the row be resolved against it.
                View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_deep_clean_normal, parent, false);
                holder = new NormalViewHolder(view);
                break;
        }
        return holder;
    }

    /**
     * An inner (non-static) class, so bind and onClick can reach the adapter's fragment, viewModel
     * and items.
     */
    class NormalViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.to.tosdk.R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(com.to.tosdk.R.id.tv_subtitle)
        TextView tvSubtitle;
        @BindView(R.id.tv_size)
        TextView tvSize;

        /**
         * Set by bind, so that onClick, which receives no item, reports the type of the item this
         * holder is showing now.
         */
        int type;

        public NormalViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding. The returned Unbinder is
            // not kept, so the bindings last as long as the holder does.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Everything shown depends on the row's type. The count and size come from the view model,
         * and the item supplies only its type and scan status. position is used only to hide the
         * divider under the last row.
         */
        public void bind(DeepCleanItem item, int position) {
            // getType() is cast to Integer and unboxed. A null type throws NullPointerException,
            // and a value that is not an Integer throws ClassCastException.
            this.type = (Integer) item.getType();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            Spanned title = null;
            String subtitle = null;
            // The view model is asked for every type, including a type that the switch below does
            // not match.
            long size = viewModel.getTotalSize(this.type);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            int count = viewModel.getCount(this.type);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }

            // For a type outside 0–3, iconRes stays 0 and title and subtitle stay null. Such a row
            // shows no icon and empty texts.
            int iconRes = 0;
            switch (type) {
                case TYPE_BIG_FILE:
                    iconRes = R.drawable.ic_deepclean_list_bigfile;
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    // count is filled into the string resource as a format argument, and the
                    // result is parsed as HTML, so markup in the resource is shown as styled text.
                    title = Html.fromHtml(fragment.getString(R.string.dc_large_file_title, count));
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    subtitle = fragment.getString(R.string.dc_large_file_subtitle);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    break;
                case TYPE_APK:
                    iconRes = R.drawable.ic_deepclean_list_apk;
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    title = Html.fromHtml(fragment.getString(R.string.dc_apk_title, count));
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    subtitle = fragment.getString(R.string.dc_apk_subtitle);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    break;
                case TYPE_RESIDUE:
                    iconRes = R.drawable.ic_deepclean_list_residue;
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    title = Html.fromHtml(fragment.getString(R.string.dc_residue_title, count));
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    subtitle = fragment.getString(R.string.dc_residue_subtitle);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    break;
                case 3:
                    iconRes = R.drawable.ic_deepclean_list_repeated;
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    title = Html.fromHtml(fragment.getString(R.string.dc_repeat_title, count));
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    subtitle = fragment.getString(R.string.dc_repeat_subtitle);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    break;
            }

            ivIcon.setImageResource(iconRes);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            tvTitle.setText(title);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            tvSubtitle.setText(subtitle);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // Status 1 shows the scan result, and status 0 shows the scanning text. Any other
            // status leaves tvSize unchanged, so a recycled holder keeps the text of the row it
            // showed before.
            if (item.getStatus() == 1) {
                // A total of 0 or less shows the fixed "not found" text instead of a formatted
                // size.
                if (size > 0) {
                    tvSize.setText(FileUtils.formatFileSize(size));
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                } else {
                    tvSize.setText("未发现");
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            } else if (item.getStatus() == 0) {
                tvSize.setText(fragment.getString(R.string.file_scanning));
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            // With four rows, positions 0–2 show the divider and position 3 hides it. INVISIBLE
            // keeps the divider's space, so every row keeps the same height.
            itemView.findViewById(R.id.v_divider).setVisibility(position == items.size() - 1 ? View.INVISIBLE : View.VISIBLE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }

        /**
         * Reached through the binding's debounced listener on the root view. It posts the type
         * saved by the last bind, for example TYPE_APK (1) after a tap on the APK row.
         */
        @OnClick(R.id.root)
        public void onClick() {
            viewModel.deleteStatus.setValue(type);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }


    /**
     * Redraws only the first row whose type matches, then stops; with no match, or a null or empty
     * list, it does nothing. Example: with rows of types [0, 1, 2, 3], notifyItemByType(2) calls
     * notifyItemChanged(2), which runs bind again for that row so its new status and size show.
     */
    public void notifyItemByType(int viewType) {
        if (items == null || items.isEmpty()) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            // The cast unboxes getType(), so an item with a null type throws here before any later
            // row is checked.
            if ((int) items.get(i).getType() == viewType) {
                notifyItemChanged(i);
                break;
            }
        }
    }
}
