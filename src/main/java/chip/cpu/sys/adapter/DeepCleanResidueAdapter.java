/*
 * Shows a checkable list of app residue items, one row per AppItem with its name, icon, formatted
 * size and a check icon. Tapping a row flips that item's enabled flag, rebinds the row, and posts
 * to the activity-scoped DeepCleanViewModel whether every item is now enabled. Any emission of the
 * model's dataChanged redraws the whole list. The enabled flag on each AppItem is the only
 * selection state: binding reads it and clicks write it.
 */
package chip.cpu.sys.adapter;

import app.ads.AppItem;
import app.ads.BaseRecyclerAdapter2;
import app.ads.DeepCleanViewModel;
import app.ads.IndexedCallback;
import app.ads.RecyclerViewHolder;

import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import chip.cpu.sys.TopApp;

import com.all.cleaner.R;
import com.lib.common.utils.FileUtils;
import com.lib.common.utils.LogUtils;

import java.util.List;

public class DeepCleanResidueAdapter extends BaseRecyclerAdapter2<AppItem> {
  private DeepCleanViewModel viewModel;

  public DeepCleanResidueAdapter(FragmentActivity act, List<AppItem> list) {
    super(act, R.layout.item_deep_clean_residue, list);
    // The provider is keyed to the activity, so every adapter or fragment built on the same
    // activity gets this same view model instance and shares its allChecked and dataChanged.
    viewModel = new ViewModelProvider(act).get(DeepCleanViewModel.class);
    // The emitted value is ignored, so any post to dataChanged rebinds all rows. The observer is
    // removed when the activity's lifecycle is destroyed.
    viewModel.dataChanged.observe(act, x -> notifyDataSetChanged());
    setItemClickListener(new IndexedCallback<AppItem>() {
      @Override
      public void onResult(int pos, final AppItem w) {
        // The new state is read before setEnabled so the toggle works from the old value; for
        // example, an enabled item becomes disabled.
        boolean isEnabled = !w.isEnabled();
        if (TopApp.sDebug1) {
          TopApp.disableHiddenWarningShow();
          LogUtils.log("fuse", TopApp.getFuse());
          System.out.println("this is code for ***");
        }
        w.setEnabled(isEnabled);
        if (TopApp.sDebug1) {
          TopApp.disableHiddenWarningShow();
          LogUtils.log("fuse", TopApp.getFuse());
          System.out.println("this is code for ***");
        }
        // Only the tapped row is rebound, which reruns bindItemViewHolder and swaps its check
        // icon.
        notifyItemChanged(pos);
        if (TopApp.sDebug1) {
          TopApp.disableHiddenWarningShow();
          LogUtils.log("fuse", TopApp.getFuse());
          System.out.println("this is code for ***");
        }
        // Posts whether every item is now checked, from a scan of all items. postValue delivers on the
        // main thread later, so observers do not see it synchronously.
        boolean allEnabled = true;
        for (AppItem item : list) {
          if (!item.isEnabled()) {
            allEnabled = false;
            break;
          }
        }
        viewModel.allChecked.postValue(allEnabled);
        if (TopApp.sDebug1) {
          TopApp.disableHiddenWarningShow();
          LogUtils.log("fuse", TopApp.getFuse());
          System.out.println("this is code for ***");
        }
      }
    });
  }

  @Override
  public void bindItemViewHolder(RecyclerViewHolder vh, AppItem w) {
    vh.setText3(com.to.tosdk.R.id.tv_name, w.getLabel());
    if (TopApp.sDebug1) {
      TopApp.disableHiddenWarningShow();
      LogUtils.log("fuse", TopApp.getFuse());
      System.out.println("this is code for ***");
    }
    vh.setImageDrawable2(com.to.tosdk.R.id.iv_icon, w.getIcon());
    if (TopApp.sDebug1) {
      TopApp.disableHiddenWarningShow();
      LogUtils.log("fuse", TopApp.getFuse());
      System.out.println("this is code for ***");
    }
    vh.setText3(R.id.tv_size, FileUtils.formatFileSize(w.getTotalBytes()));
    if (TopApp.sDebug1) {
      TopApp.disableHiddenWarningShow();
      LogUtils.log("fuse", TopApp.getFuse());
      System.out.println("this is code for ***");
    }
    ImageView ivCheck = (ImageView) vh.getView(R.id.iv_check_status);
    if (TopApp.sDebug1) {
      TopApp.disableHiddenWarningShow();
      LogUtils.log("fuse", TopApp.getFuse());
      System.out.println("this is code for ***");
    }
    // The icon is set on every bind, for both states, so a recycled row cannot keep the previous
    // item's check icon.
    updateCheckIcon(ivCheck, w.isEnabled());
    if (TopApp.sDebug1) {
      TopApp.disableHiddenWarningShow();
      LogUtils.log("fuse", TopApp.getFuse());
      System.out.println("this is code for ***");
    }
  }

  private void updateCheckIcon(ImageView ivCheck, boolean isChecked) {
    ivCheck.setImageResource(isChecked ? R.drawable.ic_fast_items_select : R.drawable.ic_fast_items_unselect);
    if (TopApp.sDebug1) {
      TopApp.disableHiddenWarningShow();
      LogUtils.log("fuse", TopApp.getFuse());
      System.out.println("this is code for ***");
    }
  }
}
