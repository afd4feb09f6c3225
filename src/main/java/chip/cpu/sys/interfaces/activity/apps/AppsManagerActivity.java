/*
 * Shows the list of installed apps for uninstalling and drives deletion through AppCleanViewModel.
 * initData wires the header back button and the delete button, starts a loading animation and asks
 * the view model to load packages. It then observes three LiveData streams: packageList creates or
 * refreshes the RecyclerView adapter and the title count, while sizeEvent and cleanEvent refresh
 * the size shown on the delete button. finish is overridden so that, when MainDetailNavigator is
 * not attached, MainActivity is launched before this screen closes.
 */
package chip.cpu.sys.interfaces.activity.apps;

import app.ads.AppCleanViewModel;
import app.ads.EventBusUtils;
import app.ads.EventMessage;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.adapter.CleanAppAdapter;
import chip.cpu.sys.func.dot.AppSaPage;
import chip.cpu.sys.func.dot.EventReporter;
import chip.cpu.sys.func.dot.EventReporter2;
import chip.cpu.sys.interfaces.activity.main.MainActivity;
import chip.cpu.sys.interfaces.fragment.main.MainDetailNavigator;
import chip.cpu.sys.interfaces.view.CommHeaderView;

import com.airbnb.lottie.LottieAnimationView;
import com.all.cleaner.R;
import com.jaeger.library.StatusBarUtil;
import com.lib.common.base.BaseActivity2;
import com.lib.common.utils.FileUtils;
import com.lib.common.utils.LogUtils;

/**
 * 应用卸载管理
 */
public class AppsManagerActivity extends BaseActivity2 {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.header_view)
    CommHeaderView mCommHeaderView;

    /**
     * Assigned in initData; the listeners and observers read this field only when they fire, after
     * it has been set.
     */
    AppCleanViewModel viewModel;
    @BindView(com.to.tosdk.R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Created by the first packageList emission and reused for every later one.
     */
    CleanAppAdapter adapter;
    @BindView(R.id.lottie_loading)
    LottieAnimationView mLottieLoading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apps_delete;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Makes the status bar translucent over the header view.
        StatusBarUtil.setTranslucentForImageView(this, mCommHeaderView);

        mCommHeaderView.setOnIconClickListener(new CommHeaderView.IconClickListener() {
            @Override
            public void onLeftClick(View v) {
                super.onLeftClick(v);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                finish();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });

        // The listener reads viewModel when clicked, not when it is created, so assigning the
        // field further down in this method is enough.
        mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 删除所选
                viewModel.deleteSelected();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                EventReporter.create("click_software_delete_btn")
                        .send();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                ///点击卸载
                EventReporter2.reportElementClick(AppSaPage.APP_MANAGER_DETAIL, "点击卸载");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });

        // Runs until the first package list arrives; the observer then pauses and hides it.
        mLottieLoading.playAnimation();
        viewModel = new ViewModelProvider(this).get(AppCleanViewModel.class);
        // 加载数据
        viewModel.loadPackages();

        viewModel.packageList.observe(this, cleanApps -> {
            // Guards against the bound view having been cleared by unbinding.
            if (mLottieLoading != null) {
                mLottieLoading.pauseAnimation();
                mLottieLoading.setVisibility(View.GONE);
            }

            // The first emission builds the adapter with the view model so rows can reach it.
            // Later emissions swap the items and redraw the whole list with notifyDataSetChanged.
            if (adapter == null) {
                adapter = new CleanAppAdapter(AppsManagerActivity.this, viewModel, R.layout.item_apps_delete, cleanApps);
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.setItems(cleanApps);
                adapter.notifyDataSetChanged();
            }
            // The count is inserted into a string resource and parsed as HTML, so an empty list
            // still shows the title with 0.
            mTvTitle.setText(Html.fromHtml(getString(R.string.apps_installed_count, cleanApps.size())));
        });
        // 选择变化
        viewModel.sizeEvent.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                updateDeleteButton();
            }
        });
        // 清理完成
        viewModel.cleanEvent.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                updateDeleteButton();
                // 更新列表
                EventBusUtils.postEvent(new EventMessage<>(262));
            }
        });
        // Vertical list layout for the app rows.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        EventReporter.create("show_software_manage_list").send();
        EventReporter2.reportPageExposure(AppSaPage.APP_MANAGER_DETAIL);
    }

    /**
     * Labels the delete button with the total size of the selected apps. A positive total, such as
     * 1048576, shows "卸载 " followed by FileUtils' formatted size; zero or a negative total shows
     * just "卸载".
     */
    private void updateDeleteButton() {
        long totalSize = viewModel.totalSelectedSize();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (totalSize > 0) {
            mTvDelete.setText("卸载 " + FileUtils.formatFileSize(totalSize));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            mTvDelete.setText("卸载");
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    @Override
    public void finish() {
        // This path covers the header back button and any other call to finish. When the navigator
        // is not attached, MainActivity is started with intent_key_disable_paper set to true; when
        // it is attached, the activity simply closes.
        if(!MainDetailNavigator.getInstance().isAttached()){
            final Intent launchIntent = new Intent(this, MainActivity.class);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            launchIntent.putExtra("intent_key_disable_paper", true);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            startActivity(launchIntent);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        super.finish();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }
}
