/*
 * Drives a RecyclerView list for a clean screen with three row kinds: a one-key header that sums
 * junk and cache sizes, a title row, and per-category rows. Sizes, availability flags and the sort
 * mode come from a CleanViewModel shared at activity scope. User choices flow back out through its
 * selectedCategory and selectedTypes values, and each choice is followed by an analytics event.
 * The expanded flag and the junk and cache selection flags live on the adapter, so header holders
 * read them on every bind, and toggles rebuild the list through notifyDataSetChanged.
 */
package chip.cpu.sys.adapter;

import app.ads.BaseCleanAdapter;
import app.ads.DeepCleanItem;
import app.ads.CleanViewModel;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chip.cpu.sys.func.dot.AppSaPage;
import chip.cpu.sys.func.dot.EventReporter;
import chip.cpu.sys.func.dot.EventReporter2;
import chip.cpu.sys.interfaces.view.WaveTextView;

import com.all.cleaner.R;
import com.lib.common.utils.ClickThrottle;
import com.lib.common.utils.FileUtils;

import java.util.ArrayList;

public class ChatCleanAdapter extends BaseCleanAdapter {
    private static final String TAG = "ChatCleanerAdapter";

    /**
     * View-type ids that rows report and onCreateViewHolder matches; the header's id is also
     * passed to createItems in the constructor.
     */
    public static final int ITEM_ONE_KEY = 1;
    public static final int ITEM_TITLE = 2;
    public static final int ITEM_NORMAL = 3;

    private CleanViewModel viewModel;
    private Activity activity;
    /**
     * Adapter-wide state read by each OneKeyCleanHolder bind, so it survives holder recycling;
     * both selection flags start true, but bind forces a flag to false whenever its size is zero
     * or less.
     */
    private boolean expanded = true;
    private boolean junkSelected = true;
    private boolean cacheSelected = true;

    public ChatCleanAdapter(FragmentActivity activity) {
        this.activity = activity;
        // ViewModelProviders.of(activity) scopes the model to the activity, so other components
        // that ask the same activity get this same instance and its sizes.
        viewModel = ViewModelProviders.of(activity).get(CleanViewModel.class);
        viewModel.setItems(0, createItems(ITEM_ONE_KEY));
        setMode(viewModel.getSortMode());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Rows of any other holder type, such as title rows, are left as inflated.
        if (holder instanceof ChatCleanAdapter.NormalCleanHolder) {
            DeepCleanItem item = getItem(position);
            if (item != null) {
                // A null value would throw on unboxing, and a non-Integer value would throw on the
                // cast.
                int category = (Integer) item.getValue();
                ((NormalCleanHolder) holder).bind(category);
            }
        } else if (holder instanceof ChatCleanAdapter.OneKeyCleanHolder) {
            ((ChatCleanAdapter.OneKeyCleanHolder) holder).bind();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case ITEM_ONE_KEY: {
                view = LayoutInflater.from(activity).inflate(R.layout.item_chat_one_key_clean, parent, false);
                viewHolder = new ChatCleanAdapter.OneKeyCleanHolder(view);
                break;
            }
            case ITEM_TITLE:
                view = LayoutInflater.from(activity).inflate(R.layout.item_chat_normal_clean_title, parent, false);
                // RecyclerView.ViewHolder is abstract, so the title row uses an empty anonymous
                // subclass with no bound views.
                viewHolder = new RecyclerView.ViewHolder(view) {
                };
                break;
            case ITEM_NORMAL: {
                view = LayoutInflater.from(activity).inflate(R.layout.item_chat_normal_clean, parent, false);
                viewHolder = new NormalCleanHolder(view);
                break;
            }
        }
        return viewHolder;
    }

    /**
     * Rebinds every row, which reruns each holder's bind against the model's current sizes.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Sends a page element report and a named event for app type 1 or 2; any other type sends
     * nothing because event stays null.
     */
    private void reportCleanClick() {
        int appType = viewModel.getAppType();
        String event = null;
        // app type 1: WeChat, 2: QQ
        switch (appType) {
            case 1: {
                EventReporter2.reportElementClick(AppSaPage.WX_CLEAN_DETAIL, "点击微信专清");
                event = "click_wechat_clean_btn";
                break;
            }
            case 2: {
                EventReporter2.reportElementClick(AppSaPage.QQ_CLEAN_DETAIL, "点击QQ专清");
                event = "click_qq_clean_btn";
                break;
            }
            default:
                break;
        }
        if (event != null) {
            EventReporter.create(event).send();
        }
    }

    /**
     * Uses the same app-type mapping as reportCleanClick, but sends only the named event, tagged
     * with the category as a string; for example, category 4 gives "4".
     */
    private void reportCategoryClick(int category) {
        int appType = viewModel.getAppType();
        String event = null;
        // app type 1: WeChat, 2: QQ
        switch (appType) {
            case 1: {
                event = "click_wechat_category";
                break;
            }
            case 2: {
                event = "click_qq_category";
                break;
            }
            default:
                break;
        }
        if (event != null) {
            EventReporter.create(event)
                    .put("category", String.valueOf(category))
                    .send();
        }
    }

    /**
     * Row for one file category; it remembers the category from bind so a tap can post it back to
     * the model.
     */
    class NormalCleanHolder extends RecyclerView.ViewHolder {
        @BindView(com.to.tosdk.R.id.iv_icon)
        ImageView iconIv;
        @BindView(com.to.tosdk.R.id.tv_name)
        TextView nameTv;
        @BindView(R.id.tv_desc)
        TextView descTv;
        @BindView(R.id.tv_size)
        TextView sizeTv;

        /**
         * Holds the category number passed to bind, not the adapter position.
         */
        private int position;

        public NormalCleanHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({com.kwad.sdk.R.id.root})
        public void onClick(View view) {
            switch (view.getId()) {
                case com.kwad.sdk.R.id.root: {
                    onItemClicked();
                    break;
                }
            }
        }

        /**
         * Maps categories 3 to 7 to an icon, a name and a description; any other value leaves all
         * three ids at 0, which clears the icon and empties both texts, while the size is still
         * looked up.
         */
        public void bind(int category) {
            this.position = category;
            int iconRes = 0;
            int titleRes = 0;
            int contentRes = 0;
            // category 3: file, 4: image, 5: video, 6: voice, 7: emoji
            switch (category) {
                case 3: {
                    iconRes = R.drawable.ic_wechatclean_list_file;
                    titleRes = R.string.cleaner_category_file_name;
                    contentRes = R.string.cleaner_category_file_desc;
                    break;
                }
                case 4: {
                    iconRes = R.drawable.ic_wechatclean_list_img;
                    titleRes = R.string.cleaner_category_image_name;
                    contentRes = R.string.cleaner_category_image_desc;

                    break;
                }
                case 5: {
                    iconRes = R.drawable.ic_wechatclean_list_video;
                    titleRes = R.string.cleaner_category_video_name;
                    contentRes = R.string.cleaner_category_video_desc;

                    break;
                }
                case 6: {
                    iconRes = R.drawable.ic_wechatclean_list_yuyin;
                    titleRes = R.string.cleaner_category_voice_name;
                    contentRes = R.string.cleaner_category_voice_desc;
                    break;
                }
                case 7: {
                    iconRes = R.drawable.ic_wechatclean_list_doge;
                    titleRes = R.string.cleaner_category_emoji_name;
                    contentRes = R.string.cleaner_category_emoji_desc;
                    break;
                }
                default:
                    break;
            }
            iconIv.setImageResource(iconRes);
            // An id of 0 names no string, so the check skips getText for an unmatched category.
            nameTv.setText(((titleRes > 0) ? activity.getText(titleRes) : ""));
            descTv.setText(((contentRes > 0) ? activity.getText(contentRes) : ""));
            // The size is read from the model on each bind, so refresh shows current values.
            long size = viewModel.getSize(category);
            sizeTv.setText(FileUtils.formatFileSize(size));
        }

        private void onItemClicked() {
            // postValue works from any thread and hands the category to observers later on the
            // main thread.
            viewModel.selectedCategory.postValue(position);
            reportCategoryClick(position);
        }
    }

    /**
     * Header row with the one-key clean button and the junk (category 1) and cache (category 2)
     * sub-rows; it keeps no state of its own beyond its views, so it rebuilds its display from the
     * adapter's flags on every bind.
     */
    class OneKeyCleanHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_total_size)
        TextView totalSizeTv;
        @BindView(R.id.tv_selected_size)
        TextView selectedSizeTv;
        @BindView(R.id.tv_one_key_clean)
        WaveTextView oneKeyCleanTv;
        @BindView(R.id.lay_head)
        ViewGroup headLay;
        @BindView(R.id.lay_junk)
        ViewGroup junkLay;
        @BindView(R.id.lay_cache)
        ViewGroup cacheLay;
        @BindView(R.id.tv_junk_size)
        TextView junkSizeTv;
        @BindView(R.id.tv_cache_size)
        TextView cacheSizeTv;
        @BindView(R.id.iv_junk_check)
        ImageView junkCheckIv;
        @BindView(R.id.iv_cache_check)
        ImageView cacheCheckIv;
        @BindView(com.to.tosdk.R.id.iv_more)
        ImageView moreIv;

        public OneKeyCleanHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Shows 0B and a disabled button until the first bind; this needs the views bound just
            // above.
            resetSizes();
        }

        @OnClick({R.id.tv_one_key_clean, R.id.lay_head, R.id.lay_junk, R.id.lay_cache})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_one_key_clean:
                    onCleanClicked();
                    break;
                case R.id.lay_head:
                    toggleExpanded();
                    break;
                case R.id.lay_junk:
                    toggleJunkSelected();
                    break;
                case R.id.lay_cache:
                    toggleCacheSelected();
                    break;
                default:
                    break;
            }
        }

        /**
         * Computes the selected and total sizes from the available categories; an unavailable
         * category counts as 0, and its sub-row visibility and text are left unchanged. Example:
         * junk is 500 bytes and cache is 0 with both flags true, so cacheSelected is forced false,
         * total and selected are both 500, and the button is enabled. Because flags are forced off
         * on every bind, checking a zero-size item is undone at the next bind.
         */
        public void bind() {
            long selectedSize = 0;
            long junkSize = 0;
            long cacheSize = 0;
            if (viewModel.junkAvailable) {
                junkLay.setVisibility(expanded ? View.VISIBLE : View.GONE);
                // category 1: junk
                junkSize = viewModel.getSize(1);
                junkSizeTv.setText(FileUtils.formatFileSize(junkSize));
                // A zero or negative size unchecks the item, and nothing here sets it back to
                // true; only the toggle does that.
                if (junkSize <= 0) {
                    junkSelected = false;
                }
            }
            if (viewModel.cacheAvailable) {
                cacheLay.setVisibility(expanded ? View.VISIBLE : View.GONE);
                // category 2: cache
                cacheSize = viewModel.getSize(2);
                cacheSizeTv.setText(FileUtils.formatFileSize(cacheSize));
                if (cacheSize <= 0) {
                    cacheSelected = false;
                }
            }
            // Check icons are drawn after the forcing above, so they match the flags used in the
            // sums below.
            setCheckIcon(junkCheckIv, junkSelected);
            setCheckIcon(cacheCheckIv, cacheSelected);

            if (junkSelected) {
                selectedSize += junkSize;
            }
            if (cacheSelected) {
                selectedSize += cacheSize;
            }
            long totalSize = junkSize + cacheSize;
            totalSizeTv.setText(FileUtils.formatFileSize(totalSize));
            updateSelectedSize(selectedSize);
            oneKeyCleanTv.postStartWave();
        }

        private void resetSizes() {
            totalSizeTv.setText("0B");
            updateSelectedSize(0);
        }

        private void setCheckIcon(ImageView iv, boolean selected) {
            int res = (selected ? R.drawable.ic_fast_items_select : R.drawable.ic_fast_items_unselect);
            iv.setImageResource(res);
        }

        /**
         * Writes the same formatted size into the label and the button text; at zero the button is
         * dimmed to 40% opacity and disabled, so taps cannot reach onCleanClicked.
         */
        private void updateSelectedSize(long selectedSize) {
            String text = FileUtils.formatFileSize(selectedSize);
            selectedSizeTv.setText(activity.getString(R.string.cleaner_selected_size, text));
            oneKeyCleanTv.setText(activity.getString(R.string.cleaner_one_key_clean_btn, text));
            if (selectedSize > 0) {
                oneKeyCleanTv.setAlpha(1.0f);
                oneKeyCleanTv.setEnabled(true);
            } else {
                oneKeyCleanTv.setAlpha(0.4f);
                oneKeyCleanTv.setEnabled(false);
            }
        }

        /**
         * Flips the flag and rebinds all rows, so the check icon and the sizes are recomputed in
         * bind rather than here.
         */
        private void toggleCacheSelected() {
            cacheSelected = !cacheSelected;
            notifyDataSetChanged();
        }

        private void toggleJunkSelected() {
            junkSelected = !junkSelected;
            notifyDataSetChanged();
        }

        /**
         * Unlike the selection toggles, this updates the sub-rows and the arrow directly, with no
         * rebind; later binds reapply the flag to the sub-rows of available categories.
         */
        private void toggleExpanded() {
            expanded = !expanded;
            if (expanded) {
                junkLay.setVisibility(View.VISIBLE);
                cacheLay.setVisibility(View.VISIBLE);
                rotateArrowUp();
            } else {
                junkLay.setVisibility(View.GONE);
                cacheLay.setVisibility(View.GONE);
                rotateArrowDown();
            }
        }

        private void rotateArrowUp() {
            // Rotates about the icon's centre from 180 to 360 degrees over 300 ms; fillAfter keeps
            // the final angle once the animation ends.
            RotateAnimation animation = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(300);
            animation.setFillAfter(true);
            moreIv.startAnimation(animation);
        }

        private void rotateArrowDown() {
            // Reverse of rotateArrowUp, turning from 360 back to 180 degrees, with the end angle
            // kept by fillAfter.
            RotateAnimation animation = new RotateAnimation(360, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(300);
            animation.setFillAfter(true);
            moreIv.startAnimation(animation);
        }

        private void onCleanClicked() {
            // Returns early while the shared ClickThrottle reports that its interval has not
            // elapsed.
            if (!ClickThrottle.getInstance().isIntervalElapsed()) {
                return;
            }
            // The list holds junk then cache ids in that order; for example, both selected gives
            // [1, 2].
            ArrayList<Integer> selectedTypes = new ArrayList<>();
            // category 1: junk, 2: cache
            if (junkSelected) {
                selectedTypes.add(1);
            }
            if (cacheSelected) {
                selectedTypes.add(2);
            }
            // An empty selection posts nothing and sends no report.
            if (selectedTypes.size() > 0) {
                viewModel.selectedTypes.postValue(selectedTypes);
                reportCleanClick();
            }
        }
    }
}
