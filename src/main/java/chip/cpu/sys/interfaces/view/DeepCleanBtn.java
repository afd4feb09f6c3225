/*
 * A frame whose content comes from the view_deep_entry layout, added once the frame's own XML has
 * been inflated.
 */
package chip.cpu.sys.interfaces.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import chip.cpu.sys.TopApp;

import com.all.cleaner.R;
import com.lib.common.utils.LogUtils;

public class DeepCleanBtn extends FrameLayout {

    /**
     * Only this two-argument constructor exists, and it is the one a layout inflater calls.
     */
    public DeepCleanBtn(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // onFinishInflate runs only after inflation from XML, so a DeepCleanBtn built in code
        // stays empty. The layout's views are added after any children declared inside the tag.
        inflate(getContext(), R.layout.view_deep_entry, this);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }
}
