/*
 * Shows the result of a risk scan: a headline with the number of risky apps, a line with the count
 * of installed packages, and a non-scrolling list with one row per risky app, each with an
 * uninstall action. The rows and counts come from ScanViewModel's static risk list. The view model
 * is taken from the host activity's scope, so it is shared with other users of that activity. When
 * the view model publishes its removed-apps list, the headline is recomputed from that list's size
 * and the adapter is refreshed. Because the adapter wraps the same list object, a removed entry's
 * row disappears.
 */
package chip.cpu.sys.interfaces.activity.antivirus;

import app.ads.BaseRecyclerAdapter2;
import app.ads.RecyclerViewHolder;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import chip.cpu.sys.TopApp;

import com.cyroza.engine.AVLRiskAppInfo;
import com.lib.common.base.BaseButterKnifeFragment;
import com.lib.common.utils.AppUtils;
import com.lib.common.utils.LogUtils;
import com.to.tosdk.R;

import java.util.List;

public class RiskResultFragment extends BaseButterKnifeFragment {

    /**
     * Bound to the tv_title view; it shows the HTML-formatted number of risky apps.
     */
    @BindView(com.all.cleaner.R.id.tv_title)
    TextView mTvRiskCount;

    @BindView(com.all.cleaner.R.id.tv_desc)
    TextView mTvTotalCount;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private ScanViewModel viewModel;
    private BaseRecyclerAdapter2<AVLRiskAppInfo> adapter;

    @Override
    protected int getLayoutId() {
        return com.all.cleaner.R.layout.fragment_risk_result;
    }

    /**
     * The string resource is formatted with count first and then parsed as HTML, so markup in the
     * resource is rendered rather than shown as text.
     */
    private void showRiskCount(int count) {
        mTvRiskCount.setText(Html.fromHtml(getString(com.all.cleaner.R.string.antivirus_scan_risk_result, count)));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Scoping to the activity rather than this fragment gives it the same view model instance,
        // and the same removed-apps LiveData, as anything else in that activity.
        viewModel = new ViewModelProvider(getActivity()).get(ScanViewModel.class);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The initial count is read straight from the static list; later changes arrive through
        // the removed-apps observer.
        showRiskCount(ScanViewModel.getRiskApps().size());
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Counts every package AppUtils.getInstalledPackages returns. The view model builds its
        // scan list from the same call.
        mTvTotalCount.setText(getString(com.all.cleaner.R.string.antivirus_scan_risk_result_desc,
                AppUtils.getInstalledPackages(getContext()).size()));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // init recycler view
        adapter = new BaseRecyclerAdapter2<AVLRiskAppInfo>(getContext(), com.all.cleaner.R.layout.item_antivirus_risk_app,
                ScanViewModel.getRiskApps()) {
            @Override
            public void bindItemViewHolder(RecyclerViewHolder holder, AVLRiskAppInfo item) {
                String path = item.getPackageName();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // A new listener is set on every bind, replacing the one from the row's previous
                // item, so a recycled row always acts on its current package.
                holder.getView(R.id.tv_action).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        uninstallApp(item.getPackageName());
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }
                });
                // The package name is the key for looking up both the app's label and its icon.
                holder.setText3(R.id.tv_name, AppUtils.getAppName(RiskResultFragment.this.getContext(), path));
                holder.setImageDrawable2(R.id.iv_icon, AppUtils.getAppIcon(RiskResultFragment.this.getContext(), path));
                holder.setText3(com.all.cleaner.R.id.tv_desc, AntivirusRiskUtils.buildRiskDescription(item));
            }
        };
        // Observed with the activity as lifecycle owner, so delivery follows the activity's
        // lifecycle rather than this fragment's view.
        viewModel.getRemovedApps().observe(getActivity(), new Observer<List<AVLRiskAppInfo>>() {
            @Override
            public void onChanged(List<AVLRiskAppInfo> avlRiskAppInfos) {
                // The emitted list is the static riskApps list itself, so its size is the number
                // of risky apps still listed.
                showRiskCount(avlRiskAppInfos.size());
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                adapter.notifyDataSetChanged();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        // Vertical scrolling is turned off in the layout manager, so the list never scrolls on its
        // own.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Passes the package name to AppUtils.uninstallApp with the activity. Nothing here removes the
     * entry from the risk list.
     */
    private void uninstallApp(String path) {
        AppUtils.uninstallApp(getActivity(), path);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }
}
