package chip.cpu.sys.interfaces.activity.cctv;

import static chip.cpu.sys.Screens.text;
import static chip.cpu.sys.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.all.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import chip.cpu.sys.Screens;
import chip.cpu.sys.interfaces.activity.ad.NativeFullActivity;

/** Job 14, camera check: the scan animation ends in the result; leaving opens the full-screen page. */
@RunWith(RobolectricTestRunner.class)
public class CctvCheckActivityTest {

    @Test
    public void scanEndsInTheResultAndBackLeavesThroughTheFullScreenPage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CctvCheckActivity.start(host, true);
        Activity check = Screens.open(shadowOf(host).getNextStartedActivity());
        assertTrue(text(check), until(() -> text(check).contains("检测完成") && text(check).contains("未发现可疑的摄像头设备")));
        assertTrue(check.findViewById(R.id.btn_deep_entry).isShown());

        check.onBackPressed();
        assertEquals(NativeFullActivity.class.getName(),
                shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        assertTrue(check.isFinishing());
    }
}
