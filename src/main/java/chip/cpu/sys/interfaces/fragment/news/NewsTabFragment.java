/*
 * Hosts a tabbed news widget from DPSdk in the fragment_video container of the empty layout.
 * initView makes the status bar translucent and offsets that container below it. lazyLoad later
 * builds the widget with default params and adds its fragment as a child, so the widget is only
 * built once lazy loading fires.
 */
package chip.cpu.sys.interfaces.fragment.news;

import android.view.View;

import chip.cpu.sys.TopApp;

import com.all.cleaner.R;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPWidget;
import com.jaeger.library.StatusBarUtil;
import com.lib.common.base.BaseButterKnifeFragment;
import com.lib.common.utils.LogUtils;

public class NewsTabFragment extends BaseButterKnifeFragment {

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
		// Unlike DrawFragment, which passes null, this passes the container itself as the offset
		// view, so the news tabs are not drawn under the status bar.
		StatusBarUtil.setTranslucentForImageViewInFragment(requireActivity(), 0, view.findViewById(R.id.fragment_video));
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
		IDPWidget widget = DPSdk.factory().createNewsTabs(DPWidgetNewsParams.obtain());
		if (TopApp.sDebug1) {
			TopApp.disableHiddenWarningShow();
			LogUtils.d("fuse", TopApp.getFuse());
			System.out.println("this is code for ***");
		}
		// The same container found in initView receives the widget fragment; adding it through the
		// child manager ties its lifecycle to this fragment.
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
