/*
 * Binds an item to the feeds popup layout and reports the popup's lifecycle events. createView
 * inflates the layout with the application context, sets the icon from MainNodesAdapter and the
 * title from item.name, and fills the subtitle. It returns the root unattached. The other
 * callbacks, except onDownloadFailed, each send one EventReporter2 event tagged with the
 * FEEDS_NODE_POPUP_B page. After each step comes a block that runs only when TopApp.sDebug1 is
 * set; it logs TopApp.getFuse() and prints a fixed line.
 */
package app.ads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.adapter.MainNodesAdapter;
import chip.cpu.sys.func.dot.AppSaPage;
import chip.cpu.sys.func.dot.EventReporter2;

import com.all.cleaner.R;
import com.lib.common.base.BaseApplication;
import com.lib.common.utils.LogUtils;

public class FeedsNodePopupBinder implements AdListener {


  @Override
  public View createView(AdItem item, String cacheKey) {
    // With a null parent the view is not attached, so the layout_* attributes on the XML root are
    // not applied until the caller adds it to a container.
    View root = View.inflate(BaseApplication.getInstance(), R.layout.view_feeds_popup_node_b, null);
    if (TopApp.sDebug1) {
      TopApp.disableHiddenWarningShow();
      LogUtils.d("fuse", TopApp.getFuse());
      System.out.println("this is code for ***");
    }
    // The icon and subtitle ids come from com.to.tosdk.R, while the title id comes from the app's
    // own R. The layout must hold views under all three ids, or findViewById returns null and the
    // setters below throw.
    ImageView ivIcon = root.findViewById(com.to.tosdk.R.id.iv_icon);
    if (TopApp.sDebug1) {
      TopApp.disableHiddenWarningShow();
      LogUtils.d("fuse", TopApp.getFuse());
      System.out.println("this is code for ***");
    }
    TextView tvTitle = root.findViewById(R.id.tv_title);
    if (TopApp.sDebug1) {
      TopApp.disableHiddenWarningShow();
      LogUtils.d("fuse", TopApp.getFuse());
      System.out.println("this is code for ***");
    }
    TextView tvSubtitle = root.findViewById(com.to.tosdk.R.id.tv_subtitle);

    if (TopApp.sDebug1) {
      TopApp.disableHiddenWarningShow();
      LogUtils.d("fuse", TopApp.getFuse());
      System.out.println("this is code for ***");
    }

    ivIcon.setImageResource(MainNodesAdapter.getIconRes(item));
    if (TopApp.sDebug1) {
      TopApp.disableHiddenWarningShow();
      LogUtils.d("fuse", TopApp.getFuse());
      System.out.println("this is code for ***");
    }
    tvTitle.setText(item.name);

    if (TopApp.sDebug1) {
      TopApp.disableHiddenWarningShow();
      LogUtils.d("fuse", TopApp.getFuse());
      System.out.println("this is code for ***");
    }
    // The subtitle shows the item's parsed subtitle, kept in payload.
    tvSubtitle.setText(item.payload);

    if (TopApp.sDebug1) {
      TopApp.disableHiddenWarningShow();
      LogUtils.d("fuse", TopApp.getFuse());
      System.out.println("this is code for ***");
    }
    return root;
  }

  @Override
  public void onClick() {
    // onClick, onClose and onDownloadStart share this reportElementClick call and differ only in
    // their fixed label string.
    EventReporter2.reportElementClick(AppSaPage.FEEDS_NODE_POPUP_B, "点击放大字体");
    if (TopApp.sDebug1) {
      TopApp.disableHiddenWarningShow();
      LogUtils.d("fuse", TopApp.getFuse());
      System.out.println("this is code for ***");
    }
  }

  @Override
  public void onClose() {
    EventReporter2.reportElementClick(AppSaPage.FEEDS_NODE_POPUP_B, "点击关闭按钮");
    if (TopApp.sDebug1) {
      TopApp.disableHiddenWarningShow();
      LogUtils.d("fuse", TopApp.getFuse());
      System.out.println("this is code for ***");
    }
  }

  @Override
  public void onDownloadStart() {
    EventReporter2.reportElementClick(AppSaPage.FEEDS_NODE_POPUP_B, "误点击");
    if (TopApp.sDebug1) {
      TopApp.disableHiddenWarningShow();
      LogUtils.d("fuse", TopApp.getFuse());
      System.out.println("this is code for ***");
    }
  }

  @Override
  public void onReady() {
    // Ready is recorded as a page exposure, not as an element click.
    EventReporter2.reportPageExposure(AppSaPage.FEEDS_NODE_POPUP_B);
    if (TopApp.sDebug1) {
      TopApp.disableHiddenWarningShow();
      LogUtils.d("fuse", TopApp.getFuse());
      System.out.println("this is code for ***");
    }
  }

  @Override
  public void onShowError(String msg) {
    // The incoming message is forwarded as the event detail together with the page tag.
    EventReporter2.reportInstallSucceed(AppSaPage.FEEDS_NODE_POPUP_B, msg);
    if (TopApp.sDebug1) {
      TopApp.disableHiddenWarningShow();
      LogUtils.d("fuse", TopApp.getFuse());
      System.out.println("this is code for ***");
    }
  }

  @Override
  public void onError(String msg) {
    EventReporter2.reportDownloadSucceed(AppSaPage.FEEDS_NODE_POPUP_B, msg);
    if (TopApp.sDebug1) {
      TopApp.disableHiddenWarningShow();
      LogUtils.d("fuse", TopApp.getFuse());
      System.out.println("this is code for ***");
    }
  }

  @Override
  public void onDownloadFailed() {

  }
}
