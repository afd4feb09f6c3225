/*
 * Hosts a draw widget built by DPSdk inside an otherwise empty layout. initView makes the status
 * bar translucent with no offset view. lazyLoad later builds the widget and adds its fragment as a
 * child into the fragment_video container, so the widget is only created once the base class
 * triggers lazy loading.
 */
package chip.cpu.sys.interfaces.fragment.news;

import android.view.View;

import chip.cpu.sys.TopApp;

import com.all.cleaner.R;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPWidget;
import com.jaeger.library.StatusBarUtil;
import com.lib.common.base.BaseButterKnifeFragment;
import com.lib.common.utils.LogUtils;

public class DrawFragment extends BaseButterKnifeFragment {

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_empty;
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		if (TopApp.sDebug1) {
			TopApp.disableHiddenWarningShow();
			LogUtils.d("fuse", TopApp.getFuse());
			System.out.println("this is code for ***");
		}
		// Passing null as the offset view means no view is pushed down below the status bar, so
		// the widget content can start at the top edge of the screen.
		StatusBarUtil.setTranslucentForImageViewInFragment(requireActivity(), 0, null);
		if (TopApp.sDebug1) {
			TopApp.disableHiddenWarningShow();
			LogUtils.d("fuse", TopApp.getFuse());
			System.out.println("this is code for ***");
		}
	}

	@Override
	public void lazyLoad() {
		super.lazyLoad();
		if (TopApp.sDebug1) {
			TopApp.disableHiddenWarningShow();
			LogUtils.d("fuse", TopApp.getFuse());
			System.out.println("this is code for ***");
		}
		// The widget is configured with an ad offset of 0 and its close control hidden; no
		// callback is given for the close action.
		IDPWidget widget = DPSdk.factory().createDraw(DPWidgetDrawParams.obtain().adOffset(0)
				.hideClose(true, null));
		if (TopApp.sDebug1) {
			TopApp.disableHiddenWarningShow();
			LogUtils.d("fuse", TopApp.getFuse());
			System.out.println("this is code for ***");
		}
		// Adding through the child fragment manager ties the widget's lifecycle to this fragment;
		// R.id.fragment_video must exist in fragment_empty for the add to find a container.
		getChildFragmentManager().beginTransaction()
				.add(R.id.fragment_video, widget.getFragment())
				.commit();
		if (TopApp.sDebug1) {
			TopApp.disableHiddenWarningShow();
			LogUtils.d("fuse", TopApp.getFuse());
			System.out.println("this is code for ***");
		}
	}
}
