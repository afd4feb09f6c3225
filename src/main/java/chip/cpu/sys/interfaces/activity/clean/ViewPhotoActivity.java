/*
 * Shows one image file full screen in a zoomable PhotoView, under a header bar whose left icon
 * closes the screen. Callers go through launch, which stores the file path as an intent extra.
 * initData reads that extra back, turns the path into a URI through AppUtils.getFileUri and hands
 * it to the view. The view fields are assigned by ViewPhotoActivity_ViewBinding, which must have
 * run before initData uses them.
 */
package chip.cpu.sys.interfaces.activity.clean;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.interfaces.view.CommHeaderView;

import com.all.cleaner.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.lib.common.base.BaseActivity2;
import com.lib.common.utils.LogUtils;
import com.lib.common.utils.AppUtils;
import com.lib.common.utils.ActivityUtils;

import java.io.File;

public class ViewPhotoActivity extends BaseActivity2 {
    /**
     * Intent extra key written by launch and read by initData; if only one side changes, initData
     * reads a null path.
     */
    private static final String EXTRA_FILE_PATH = "FILE_PATH";

    @BindView(R.id.tool_bar)
    CommHeaderView mHeaderView;
    @BindView(R.id.photo_view)
    PhotoView mPhotoView;

    /**
     * filePath is passed through unchecked, so a null or bad path shows up only later, in
     * initData. The sDebug1 blocks here only run when that flag is set, and they leave the intent
     * as it is.
     */
    public static void launch(Activity activity, String filePath) {
        Intent intent = new Intent(activity, ViewPhotoActivity.class);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        intent.putExtra(EXTRA_FILE_PATH, filePath);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        activity.startActivity(intent);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The header is set up as the title bar before the click listener is attached; its left
        // icon finishes the activity.
        ActivityUtils.setTitleBar(this, mHeaderView);
        mHeaderView.setOnIconClickListener(new CommHeaderView.IconClickListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });

        // This is null if the activity was started without the extra, and new File(null) then
        // throws NullPointerException.
        String path = getIntent().getStringExtra(EXTRA_FILE_PATH);
        File file =  new File(path);
        // PhotoView loads from the URI built with the ".to.fileprovider" suffix, not from the raw
        // path.
        Uri uri = AppUtils.getFileUri(this, file, ".to.fileprovider");
        mPhotoView.setImageURI(uri);
    }

    @Override
    protected int getLayoutId() {
        // The layout must define both tool_bar and photo_view, because the binding class requires
        // each of them.
        return R.layout.activity_photo_view;
    }
}
