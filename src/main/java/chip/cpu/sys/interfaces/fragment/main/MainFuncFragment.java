/*
 * Shows the main screen's grid of cleaning features and turns taps or EventBus messages into
 * launches of the matching feature. lazyLoad builds the grid through setupEntries. It then calls
 * refreshWhenGranted, which starts the WeChat, QQ and file scans if storage write access is
 * already held. A tap goes through handleEntryClick, which maps the entry's string key to an
 * index, reports analytics and starts the feature. Chat and short-video cleaning first request
 * storage permission and open their activity only once it is granted. The fragment listens on the
 * default EventBus from onCreate to onDestroy, where config changes refresh the adapter and typed
 * messages drive the same launch paths.
 */
package chip.cpu.sys.interfaces.fragment.main;

import app.ads.EventMessage;
import app.ads.FileScanViewModel;
import app.ads.ConfigItem;
import app.ads.IndexedCallback;
import app.ads.MainEntryBean;
import app.ads.QqCleanerItem;
import app.ads.RecyclerViewHolder;
import io.reactivex.functions.Consumer;
import app.ads.WeChatCleanerItem;

import android.Manifest;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.adapter.MainEntryAdapter;
import chip.cpu.sys.func.dot.AppSaPage;
import chip.cpu.sys.func.dot.EventReporter;
import chip.cpu.sys.func.dot.EventReporter2;
import chip.cpu.sys.interfaces.activity.clean.CleanChatActivity;
import chip.cpu.sys.interfaces.activity.clean.CleanShortVideoActivity;
import chip.cpu.sys.interfaces.view.GridDividerDecoration;

import com.all.cleaner.R;
import com.lib.common.base.BaseButterKnifeFragment;
import com.lib.common.utils.LogUtils;
import com.lib.common.utils.ScreenUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import confuse.Acc;
import confuse.Coo;
import confuse.NOA;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFuncFragment extends BaseButterKnifeFragment {

    /**
     * Assigned by MainFuncFragment_ViewBinding from R.id.rcv; setupEntries dereferences it, so the
     * binding must have run before lazyLoad reaches it.
     */
    @BindView(R.id.rcv)
    RecyclerView mRecyclerView;
    @BindView(R.id.card_view)
    FrameLayout mCardView;

    /**
     * Created in setupEntries and null until then; EventBus events can arrive from onCreate
     * onward, which is why onMainEntryChanged checks it before use.
     */
    MainEntryAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_entry;
    }

    /**
     * Order matters: setupEntries must create mAdapter and attach it before scans start. The
     * TopApp.sDebug1 blocks here and throughout run only when that flag is set, and nothing they
     * return is used by the surrounding logic.
     */
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        setupEntries();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        refreshWhenGranted();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering before any view exists means handlers can run while mAdapter is still null.
        // Because onAction is sticky, a pending sticky EventMessage is delivered right here during
        // registration.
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

        // Pairs with the register call in onCreate; without it EventBus keeps a reference to this
        // fragment and keeps delivering events to it after destruction.
        EventBus.getDefault().unregister(this);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    /**
     * Builds the layout manager, adapter and decoration and attaches them to mRecyclerView. Each
     * row binds its icon, title and description, and taps are routed to handleEntryClick with the
     * entry flag false.
     */
    private void setupEntries() {

        // Two columns with vertical scrolling switched off, so the RecyclerView itself never
        // scrolls vertically, however many entries there are.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mAdapter = new MainEntryAdapter(getContext(), R.layout.item_main_entry) {
            @Override
            public void bindItemViewHolder(RecyclerViewHolder holder, MainEntryBean entity) {
                holder.setImageResource2(R.id.iv_tab_icon, entity.iconRes);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                holder.setTextResource(com.lib.common.R.id.tv_tab_title, entity.titleRes);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                // The description view is filled by the adapter's own bindDescription, which
                // receives the whole entity rather than a single resource.
                bindDescription(entity, (TextView) holder.getView(R.id.tv_tab_desc));
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        };
        mRecyclerView.setLayoutManager(layoutManager);

        // 美化item 间距
        int spanBottomMargin = ScreenUtils.dp2px(40.0F);
        int spanPaddingLeftRight = ScreenUtils.dp2px(100.0F);
        // The spacing comes from R.dimen.main_item_margin plus a 40dp bottom value and a 100dp
        // side value, each converted to pixels by ScreenUtils.dp2px before being passed in.
        mRecyclerView.addItemDecoration(new GridDividerDecoration(getResources().getDimensionPixelSize(R.dimen.main_item_margin), spanBottomMargin, spanPaddingLeftRight));
        mRecyclerView.setAdapter(mAdapter);
        // Without an item animator, updates made through updateEntry redraw immediately with no
        // change animation.
        mRecyclerView.setItemAnimator(null);

        // The position argument is ignored; only the clicked entity's entryType decides what runs.
        mAdapter.setItemClickListener(new IndexedCallback<MainEntryBean>(){

            @Override
            public void onResult(int position, MainEntryBean result) {
                handleEntryClick(result.entryType, false);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
    }

    /**
     * Only checks the storage write permission and never asks for it; without it nothing is
     * scanned. With it, the WeChat and QQ cleaner items are subscribed with a null argument, and
     * the shared FileScanViewModel is told to scan.
     */
    public void refreshWhenGranted() {
        boolean isGranted = new RxPermissions(MainFuncFragment.this).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (isGranted) {
            new WeChatCleanerItem().subscribe(null);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }

            new QqCleanerItem().subscribe(null);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }

            // Scoped to the activity, not the fragment, so any other component of the same
            // activity that asks for FileScanViewModel gets this same instance and its scan.
            ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity());
            FileScanViewModel fileScanViewModel = viewModelProvider.get(FileScanViewModel.class);
            fileScanViewModel.scanFiles();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Reached from the deep-clean entry. The subscription is handed to addDisposable so that the
     * base fragment holds it along with the other pending permission requests.
     */
    public void requestStoragePermission() {
        Disposable disposable = new RxPermissions(MainFuncFragment.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>(){

            @Override
            public void accept(Boolean isGranted) throws Exception {

            }
        });
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        addDisposable(disposable);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Passes the hosting activity to NOA.start; the only caller shown is handleEntryAction with
     * action 4.
     */
    public void openSettingsPage() {
        NOA.start(getActivity());
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Two-step dispatch: the first switch maps the entry key to an index from 0 to 5 and leaves -1
     * for unknown keys, which the second switch then ignores. For example, key_main_entry_qq gives
     * 2, which sends click_main_qq_clean and calls startChatClean(2, entry). The entry flag is
     * false for grid taps and true for onFunctionGuide. A null key throws NullPointerException
     * from the string switch.
     */
    private void handleEntryClick(String key, boolean entry) {
        int id = -1;
        switch (key) {
            case "key_main_entry_speedup":
                id = 0;
                // 手机加速
                break;
            case "key_main_entry_we_chat":
                id = 1;
                // 微信清理
                break;
            case "key_main_entry_qq":
                id = 2;
                // QQ清理
                break;
            case "key_main_entry_short_video":
                id = 3;
                // 短视频清理
                break;
            case "key_main_entry_cooling":
                id = 4;
                //手机降温
                break;
            case "key_main_entry_deep_clean":
                id = 5;
                //深度清理
                break;
            default:
        }
        switch (id) {
            case 0:
                EventReporter.create("click_main_phone_speed").send();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                EventReporter2.reportElementClick(AppSaPage.CLEAN_TAB, "点击手机加速");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                // Taps pass false as the first flag, whereas handleEntryAction passes true for the
                // same feature.
                runAccelerator(false, entry);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
            case 1:
                EventReporter.create("click_main_wechat_clean").send();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                EventReporter2.reportElementClick(AppSaPage.CLEAN_TAB, "点击微信专清");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                // Chat type 1 is used for the WeChat key and 2 for the QQ key below;
                // handleEntryAction also uses 1.
                startChatClean(1, entry);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
            case 2:
                EventReporter.create("click_main_qq_clean").send();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                startChatClean(2, entry);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
            case 3:
                EventReporter.create("click_main_video_clean").send();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                EventReporter2.reportElementClick(AppSaPage.CLEAN_TAB, "点击短视频专清");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                startShortVideoClean(entry);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
            case 4:
                EventReporter.create("click_main_phone_cool").send();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                EventReporter2.reportElementClick(AppSaPage.CLEAN_TAB, "点击手机降温");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                runCooler(false, entry);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
            case 5:
                EventReporter.create("click_main_deep_clean").send();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                requestStoragePermission();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
            default:
        }
    }

    /**
     * Maps the numeric action from a sticky type-271 message onto features. Unlike
     * handleEntryClick, it reports no analytics, always passes entry false, and passes true as the
     * first flag to runAccelerator and runCooler. Values other than 2 to 5 do nothing.
     */
    public void handleEntryAction(int actionType) {
        switch (actionType) {
            case 2:
                runAccelerator(true, false);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
            case 3:
                startChatClean(1, false);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
            case 4:
                openSettingsPage();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
            case 5:
                runCooler(true, false);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
            default:
        }
    }

    /**
     * The second flag picks the call. When it is true, Coo.startWithSource receives the first flag
     * plus 15; otherwise Coo.start receives only the first flag. For example, onFunctionGuide with
     * key_main_entry_cooling leads to runCooler(false, true), which then calls
     * Coo.startWithSource(activity, false, 15).
     */
    private void runCooler(boolean fromEntry, boolean source) {
        if (source) {
            Coo.startWithSource(getActivity(), fromEntry, 15);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            Coo.start(getActivity(), fromEntry);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Same shape as runCooler but with Acc: when entry is true it calls
     * Acc.startWithScene(activity, result, 15); otherwise it calls Acc.start(activity, result).
     */
    private void runAccelerator(boolean result, boolean entry) {
        if (entry) {
            Acc.startWithScene(getActivity(), result, 15);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            Acc.start(getActivity(), result);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * 跳转至聊天专清，并确认存储权限，是否由 entry 卡片进入
     */
    private void startChatClean(int chatType, boolean entry) {
        // The permission request answers asynchronously, and the activity opens only inside the
        // callback and only when access is granted; a denial does nothing further. When entry is
        // true, startWithEntry also receives 15; otherwise plain start receives just the chat
        // type.
        Disposable disposable = new RxPermissions(MainFuncFragment.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {

            @Override
            public void accept(Boolean isGranted) throws Exception {
                if (isGranted) {
                    if (entry) {
                        CleanChatActivity.startWithEntry(getActivity(), chatType, 15);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    } else {
                        CleanChatActivity.start(getActivity(), chatType);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }
                }
            }
        });

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Keeps the pending subscription with the base fragment through addDisposable, so it can
        // be disposed together with the others.
        addDisposable(disposable);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }


    /**
     * 跳转至短视频专清，并确认存储权限，是否由 entry 卡片进入
     */
    private void startShortVideoClean(boolean entry) {
        // Opens only after the permission is granted. The entry flag picks the extra argument:
        // true passes 15 to CleanShortVideoActivity.start and false passes 0.
        Disposable disposable = new RxPermissions(MainFuncFragment.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {

            @Override
            public void accept(Boolean isGranted) throws Exception {
                if (isGranted) {
                    CleanShortVideoActivity.start(getActivity(), entry ? 15 : 0);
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
        addDisposable(disposable);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Runs on the main thread. It is skipped while mAdapter is null, that is before setupEntries
     * has run; the event is not sticky, so a config change arriving that early is dropped rather
     * than replayed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEntryChanged(ConfigItem configItem) {
        if (mAdapter != null) {
            // 卡片信息发生变化
            mAdapter.updateEntry(configItem);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Sticky, so a type-271 message posted before this fragment registered is still delivered when
     * it registers in onCreate. The sticky event is removed before acting, so it fires once and is
     * not replayed to later registrations. Its data must be an Integer, otherwise the cast fails.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onAction(EventMessage message) {
        if (message.getType() == 271) {
            EventBus.getDefault().removeStickyEvent(message);
            handleEntryAction((Integer) message.getData());
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }


    /**
     * Both this method and onAction receive every EventMessage, and each filters by type. This one
     * is not sticky, so only messages posted while registered arrive. Type 269 must carry a String
     * entry key and follows the tap path with entry true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFunctionGuide(EventMessage message) {
        if (message.getType() == 269) {
            handleEntryClick((String)message.getData(), true);
        }
    }
}
