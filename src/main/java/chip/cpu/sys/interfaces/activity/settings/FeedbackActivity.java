/*
 * Collects a feedback report (a type picked in a spinner, a problem text, contact details and any
 * screenshots the user picks) and posts it through SdkApi.postLog. Picking a screenshot asks for
 * storage permission and opens the system content picker. A copy pool that is created on first use
 * then re-encodes the image as JPEG into a cache folder, records it in mScreenshotPaths, shows it
 * in the horizontal list through the main-thread Handler, and uploads it with CosUploadHelper.
 * Upload callbacks swap the map value for the remote URL or drop the entry, and the cached file is
 * queued for deletion either way. On submit, only entries that already hold a remote URL are
 * joined and sent; onDestroy shuts the pool and clears pending main-thread posts.
 */
package chip.cpu.sys.interfaces.activity.settings;

import app.ads.CosUploadHelper;
import app.NamedThreadFactory;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.adapter.ScreenshotAdapter;
import chip.cpu.sys.interfaces.view.CommHeaderView;

import com.jaeger.library.StatusBarUtil;
import com.lib.common.base.BaseActivity2;
import com.lib.common.utils.ActivityUtils;
import com.lib.common.utils.ClickThrottle;
import com.lib.common.utils.FileUtils;
import com.lib.common.utils.LogUtils;
import com.app.base.common.MachineUtils;
import com.lib.common.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.to.base.network2.Callback2;
import com.to.tosdk.R;
import com.to.tosdk.SdkApi;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FeedbackActivity extends BaseActivity2 implements ScreenshotAdapter.ScreenshotListener{
    /**
     * Filled in by FeedbackActivity_ViewBinding, which looks each id up in the window's views; the
     * ids come from both com.all.cleaner.R and com.to.tosdk.R.
     */
    @BindView(com.all.cleaner.R.id.tool_bar)
    CommHeaderView mHeaderView;

    @BindView(R.id.et_problem)
    TextView mEtProblem;

    @BindView(R.id.et_contact_details)
    TextView mEtContactDetails;

    @BindView(com.all.cleaner.R.id.tv_screenshot)
    TextView mTvScreenshot;

    @BindView(R.id.spinner)
    Spinner mSpinner;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private ScreenshotAdapter mScreenshotAdapter;

    /**
     * submitFeedback compares the untrimmed text length against this: 500 characters pass, 501
     * show size_over_500.
     */
    private static final int MAX_PROBLEM_LENGTH = 500;

    /**
     * Lets onActivityResult tell the picker's result apart from any other result this activity
     * receives.
     */
    private static final int REQUEST_PICK_IMAGE = 999;

    /**
     * Zero-based spinner position, updated on each selection and 0 until one arrives;
     * submitFeedback sends it as position + 1.
     */
    private int mFeedbackType;

    /**
     * Keyed by local cache path. The value starts as that same path and is replaced by the remote
     * URL when the upload succeeds; a failed upload removes the entry. Only remote URLs are sent,
     * so a shot still uploading is left out.
     */
    private ArrayMap<String, String> mScreenshotPaths = new ArrayMap<>();

    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes; a re-encoded JPEG of this size or larger is deleted and
     * rejected.
     */
    private static final long MAX_IMAGE_SIZE = 2 * 1024 * 1024;

    /**
     * Created on the first pick in saveScreenshotFromUri. It is null before then and after
     * onDestroy, and deleteFileInBackground does nothing while it is null.
     */
    private ExecutorService mCopyExecutor;

    /**
     * Bound to the main looper so adapter and label updates made from copy-pool threads run on the
     * UI thread; onDestroy removes everything still queued on it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected int getLayoutId() {
        return com.all.cleaner.R.layout.activity_feedback;
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Colour 0 with alpha 0 puts no tint over the status bar, and light mode switches its
        // icons to dark for the light header.
        StatusBarUtil.setColor(this, 0, 0);
        StatusBarUtil.setLightMode(this);
        ActivityUtils.setTitleBar(this, mHeaderView);
        mHeaderView.setOnIconClickListener(new CommHeaderView.IconClickListener() {
            @Override
            public void onLeftClick(View view) {
                // The back icon closes the screen without submitting, so any picked shots are
                // never sent.
                finish();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });

        // The feedback_type array fills the spinner, and an entry's index in this array is the
        // value kept in mFeedbackType.
        String[] typeArray = getResources().getStringArray(com.all.cleaner.R.array.feedback_type);
        ArrayAdapter adapter = new ArrayAdapter<String>(this, com.all.cleaner.R.layout.item_feedback_select, typeArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(adapter);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mFeedbackType = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mSpinner.setPopupBackgroundResource(com.all.cleaner.R.drawable.bg_feedback_input);

        // recycler view
         mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The list starts empty and grows only through addScreenshot; the activity receives the
        // adapter's onAdd and onDelete calls.
        mScreenshotAdapter = new ScreenshotAdapter(this, new ArrayList<>());
        mScreenshotAdapter.setListener(this);
        mRecyclerView.setAdapter(mScreenshotAdapter);
    }

    @OnClick({R.id.btn_submit})
    public void onClick(View v) {
        // Reached through the debounced click listener set on the submit button by the view
        // binding.
        submitFeedback();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }


    private void submitFeedback() {
        // A tap that comes too soon after the previous one is dropped silently, before any input
        // is checked.
        if (!ClickThrottle.getInstance().isIntervalElapsed()) {
            return;
        }

        String problem = mEtProblem.getText().toString();
        String contactDetails = mEtContactDetails.getText().toString();
        // Whitespace-only input counts as empty: "   " shows plz_input_feedback and stops.
        if (TextUtils.isEmpty(problem) || TextUtils.isEmpty(problem.trim())) {
            ToastUtils.showToastResId(com.all.cleaner.R.string.plz_input_feedback);
            return;
        }

        if (problem.length() > MAX_PROBLEM_LENGTH) {
            ToastUtils.showToastResId(com.all.cleaner.R.string.size_over_500);
            return;
        }

        if (TextUtils.isEmpty(contactDetails) || TextUtils.isEmpty(contactDetails.trim())) {
            ToastUtils.showToastResId(com.all.cleaner.R.string.plz_input_contact_details);
            return;
        }

        // The network check runs last, so input errors are reported first even when offline.
        if (!MachineUtils.isNetworkAvailable(this)) {
            ToastUtils.showToastResId(com.all.cleaner.R.string.network_error);
            return;
        }

        // The type goes out as a 1-based string, so the first spinner entry (position 0) is sent
        // as "1". The screenshot field holds only the URLs whose uploads have finished at this
        // moment.
        SdkApi.postLog(String.valueOf(mFeedbackType + 1), contactDetails, problem, joinScreenshotPaths(), new Callback2<String>() {
            @Override
            public void onSuccess(int code, String message) {
                // On success the screen closes before the toast is shown.
                finish();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                ToastUtils.showToastResId(com.all.cleaner.R.string.feedback_success);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            @Override
            public void onFailure(int code, String error) {
                // The error text from the callback is shown to the user unchanged.
                ToastUtils.showToastText(error);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
    }

    private void refreshScreenshotCount() {
        // Counts rows in the adapter rather than entries in mScreenshotPaths, so a shot that is
        // still uploading is already counted.
        int selectedCount = mScreenshotAdapter.getPathCount();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // maxCount only fills the label's format string: 2 shots give a label built from (2, 3).
        int maxCount = 3;
        mTvScreenshot.setText(getString(com.all.cleaner.R.string.screenshot_current, selectedCount, maxCount));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    private void compressScreenshot(String path) {
        // Called on the copy-pool thread right after the map entry is created, so the entry
        // already exists when either callback looks for it.
        CosUploadHelper.upload2(this,path, new CosUploadHelper.UploadCallback() {
            @Override
            public void onSuccess2(String remoteUrl) {
                synchronized (mScreenshotPaths) {
                    // If onDelete removed the shot while it was uploading, the URL is not put
                    // back, so a deleted shot is never sent.
                    if (mScreenshotPaths.containsKey(path)) {
                        mScreenshotPaths.put(path, remoteUrl);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }
                }
                // Once the upload has finished, the local JPEG is not needed again.
                deleteFileInBackground(path);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            @Override
            public void onError(int code, String error) {
                synchronized (mScreenshotPaths) {
                    if (mScreenshotPaths.containsKey(path)) {
                        // Dropping the entry keeps the failed shot out of joinScreenshotPaths.
                        mScreenshotPaths.remove(path);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }
                }
                // The cached JPEG is removed on failure as well.
                deleteFileInBackground(path);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
    }

    private void deleteFileInBackground(String path) {
        // With no pool (before the first pick or after onDestroy), the file stays on disk.
        if (mCopyExecutor != null) {
            mCopyExecutor.execute(()-> FileUtils.deleteFile(new File(path)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results with no data are ignored.
        if (Activity.RESULT_OK == resultCode && REQUEST_PICK_IMAGE == requestCode && data != null) {
            saveScreenshotFromUri(data.getData());
        }
    }

    private void pickImageFromGallery() {
        // The permission result arrives asynchronously. The picker opens only when permission is
        // granted, and a denial does nothing further.
        Disposable permissionDisposable = new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        // Limits the picker to images.
                        intent.setType("image/*");
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                        // The chosen image comes back through onActivityResult with
                        // REQUEST_PICK_IMAGE.
                        startActivityForResult(intent, REQUEST_PICK_IMAGE);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.d("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }
                });
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Kept with BaseActivity2's addDisposable.
        addDisposable(permissionDisposable);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    private void saveScreenshotFromUri(Uri uri) {

        // No core threads, an unbounded maximum and a SynchronousQueue mean each task is handed
        // straight to an idle thread or to a new one; idle threads end after 60 seconds.
        if (mCopyExecutor == null) {
            mCopyExecutor = new ThreadPoolExecutor(0,
                    Integer.MAX_VALUE,
                    60L,
                    TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(),
                    new NamedThreadFactory()
                            .setNameFormat("copy-pool-%d")
                            .build());
        }

        mCopyExecutor.execute(() -> {
            try {
                // Resolves the content Uri to a file path; if no path is found, the pick is
                // dropped without a message.
                String path = FileUtils.getPath(this, uri);
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                File temp = new File(path);

                // The cache folder is the external storage root unless getObbDir returns a folder.
                File cacheDir = Environment.getExternalStorageDirectory();

                if (null != getObbDir()) {
                    cacheDir = getObbDir();
                }

                // The cache path is the folder plus the source file's name, so picking
                // .../DCIM/a.png gives <cache folder>/a.png, and two sources with the same name
                // share one key.
                String cacheFilePath = cacheDir.getAbsolutePath() +
                        File.separator +
                        temp.getName();

                boolean exists;
                // The check runs under the lock because upload callbacks and onDelete change the
                // map. Picking the same file name twice shows screenshot_exists and stops.
                synchronized (mScreenshotPaths) {
                    exists = mScreenshotPaths.containsKey(cacheFilePath);
                }
                if (exists) {
                    ToastUtils.showToastResId(com.all.cleaner.R.string.screenshot_exists);
                    return;
                }

                // A file that cannot be decoded as a bitmap shows screenshot_format.
                Bitmap orgBitmap = FileUtils.decodeBitmap(path);
                if (orgBitmap == null) {
                    ToastUtils.showToastResId(com.all.cleaner.R.string.screenshot_format);
                    return;
                }

                // 压缩为 JPEG 保存到缓存目录
                FileUtils.saveBitmap(orgBitmap, cacheFilePath, 80, Bitmap.CompressFormat.JPEG);

                // Size is checked on the re-encoded file, not the source: a 3 MB image that
                // compresses to 1.5 MB (1,572,864 bytes) passes.
                File targetFile = new File(cacheFilePath);
                if (targetFile.length() >= MAX_IMAGE_SIZE) {
                    // 压缩完还是超大，提示用户选择小一点的图片
                    FileUtils.deleteFile(targetFile);
                    ToastUtils.showToastResId(com.all.cleaner.R.string.screenshot_size);
                    return;
                }

                // A value equal to its key marks the upload as pending; joinScreenshotPaths skips
                // such entries.
                synchronized (mScreenshotPaths) {
                    mScreenshotPaths.put(cacheFilePath, cacheFilePath);
                }

                // The row is added before the upload starts; addScreenshot posts its update,
                // because this code runs on a copy-pool thread.
                addScreenshot(cacheFilePath);
                compressScreenshot(cacheFilePath);
            } catch (Exception e) {
                // Any exception during the copy is printed, and the pick is dropped without a
                // toast.
                e.printStackTrace();
            }
        });
    }

    private void addScreenshot(String path) {
        // Posted to the main thread because the callers run on the copy pool.
        mHandler.post(()-> {
            mScreenshotAdapter.addPath(path);
            refreshScreenshotCount();
        });
    }

    /**
     * Joins the remote URLs in the map with ",". For example, two uploaded shots give "url1,url2" and no shots
     * give "". ArrayMap orders entries by key hash, so the order need not match the pick order.
     */
    private String joinScreenshotPaths() {
        String separator = ",";
        Collection<String> col = new ArrayList<>();
        synchronized (mScreenshotPaths) {
            for (int i = 0; i < mScreenshotPaths.size(); i++) {
                // An equal key and value mean the upload has not finished. For example, {a.jpg →
                // a.jpg, b.jpg → url} yields only "url".
                if (!mScreenshotPaths.keyAt(i).equals(mScreenshotPaths.valueAt(i))) {
                    col.add(mScreenshotPaths.valueAt(i));
                }
            }
        }
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        Iterator<String> it = col.iterator();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        StringBuilder builder = new StringBuilder();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        while (it.hasNext()) {
            builder.append(it.next());
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // The separator goes only between items, so there is never a trailing comma.
            if (it.hasNext()) {
                builder.append(separator);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        }

        return builder.toString();
    }

    @Override
    public void onAdd() {
        // The adapter's add action starts the permission request and picker flow.
        pickImageFromGallery();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public void onDelete(String path) {
        synchronized (mScreenshotPaths) {
            // With the entry gone, a later upload success does not put it back (see
            // compressScreenshot).
            mScreenshotPaths.remove(path);
        }
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The label is recounted from the adapter.
        refreshScreenshotCount();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (mCopyExecutor != null) {
            // shutdown lets running copy and delete tasks finish but accepts no new ones. The
            // field is then set to null, so deleteFileInBackground skips its work.
            mCopyExecutor.shutdown();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            mCopyExecutor = null;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }

        // A null token removes every pending post, so a queued addScreenshot cannot touch the
        // adapter after destroy.
        mHandler.removeCallbacksAndMessages(null);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Starts this screen from the given activity with a plain intent.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, FeedbackActivity.class);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        activity.startActivity(intent);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }
}
