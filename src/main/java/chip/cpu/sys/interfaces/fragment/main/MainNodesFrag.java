/*
 * Shows the recommendation nodes from NodeManager in a RecyclerView and keeps each row in step
 * with download state. The fragment is registered on EventBus from onCreate to onDestroy, and each
 * DownloadEvent is forwarded to the adapter on the main thread. lazyLoad builds the adapter from
 * the current node list, or hides the whole root when there are no nodes. A row click reports an
 * analytics element for known node kinds, then requests storage-write permission and, when it is
 * granted, tells NodeManager to select that node.
 */
package chip.cpu.sys.interfaces.fragment.main;

import app.ads.AdItem;
import app.ads.DownloadEvent;
import app.ads.IndexedCallback;
import app.ads.NodeManager;
import io.reactivex.functions.Consumer;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.adapter.MainNodesAdapter;
import chip.cpu.sys.func.dot.AppSaPage;
import chip.cpu.sys.func.dot.EventReporter2;

import com.all.cleaner.R;
import com.lib.common.base.BaseButterKnifeFragment;
import com.lib.common.utils.LogUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.app.base.common.StringUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainNodesFrag extends BaseButterKnifeFragment {
    /**
     * Null until lazyLoad finds at least one node, so other methods must check it before use.
     */
    private MainNodesAdapter nodeAdapter;

    @BindView(R.id.rcv) RecyclerView mRecyclerView;
    /**
     * Resolved from a different R class than the list id; the inflated layout must contain a view
     * with that id.
     */
    @BindView(com.kwad.sdk.R.id.root) ViewGroup mRoot;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life rather than its view's life, so events can
        // arrive while no adapter exists yet.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        // Paired with the register call in onCreate; EventBus would otherwise keep delivering to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) // the download reports from OkHttp's threads
    public void onNodeStateChanged(DownloadEvent event) {
        LogUtils.debug("test_nodes", "状态更新", event.item.priority);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        // Events that arrive before lazyLoad has built the adapter, or when the node list was
        // empty, are dropped.
        if (nodeAdapter != null) {
            nodeAdapter.updateItem(event.item);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");

            }
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain both ids bound by MainNodesFrag_ViewBinding, because the binding
        // throws when a required view is missing.
        return R.layout.fragment_main_nodes;
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        List<AdItem> nodes = NodeManager.getInstance().getNodes();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        // A null list and an empty list are treated the same: the root is hidden and no adapter or
        // click listener is set.
        if (nodes != null && nodes.size() != 0) {
            nodeAdapter = new MainNodesAdapter(getContext(), nodes);
            // canScrollVertically returns false, so the list itself never scrolls vertically.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            mRecyclerView.setAdapter(nodeAdapter);
            // The adapter reports the clicked position and item, and both are passed on unchanged.
            nodeAdapter.setItemClickListener(new IndexedCallback<AdItem>() {
                @Override
                public void onResult(int index, AdItem item) {
                    handleNodeClick(index, item);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");

                    }
                }
            });
        } else {
            mRoot.setVisibility(View.GONE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");

            }
        }
    }

    /**
     * Analytics and selection are independent: kinds outside 1001 to 1004 report nothing, but they
     * still go through the permission request and can still be selected.
     */
    private void handleNodeClick(int index, AdItem item) {
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        // Stays empty for unmatched kinds, and the StringUtils.isNotEmpty check below uses that to
        // skip reporting.
        String element = "";
        switch (item.kind) {
            case 1001:
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");

                }
                element = "点击wifi推荐卡片";
                break;
            case 1002:
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");

                }
                element = "点击大字版推荐卡片";
                break;
            case 1003:
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");

                }
                element = "点击相机推荐卡片";
                break;
            case 1004:
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");

                }
                element = "点击天气推荐卡片";
                break;
        }
        if (StringUtils.isNotEmpty(element)) {
            EventReporter2.reportElementClick(AppSaPage.CLEAN_TAB, element);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");

            }
        }
        // RxPermissions emits one Boolean for the request. A denial leaves the click with no
        // effect beyond the analytics event.
        Disposable disposable = new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            NodeManager.getInstance().selectNode(item);
                            if (TopApp.sDebug1) {
                                TopApp.disableHiddenWarningShow();
                                LogUtils.debug("fuse", TopApp.getFuse());
                                System.out.println("this is code for ***");

                            }
                        }
                    }
                });
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
        // The subscription is handed to the base fragment so that it is tracked with the
        // fragment's other disposables.
        addDisposable(disposable);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
    }

}
