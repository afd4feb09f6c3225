package chip.cpu.sys.interfaces.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.all.cleaner.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback: the form asks for what is missing; with no server the report fails and the form stays. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private static String submit(Activity feedback) throws InterruptedException {
        Thread.sleep(510); // past the double-tap guard (ClickThrottle reads the wall clock)
        feedback.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void submitAsksForProblemThenContactThenReportsTheServerFailure() throws Exception {
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals("请描述您遇到的问题", submit(feedback));

        ((EditText) feedback.findViewById(R.id.et_problem)).setText("清理后仍然卡顿");
        assertEquals("请输入联系方式（手机号或QQ）", submit(feedback));

        ((EditText) feedback.findViewById(R.id.et_contact_details)).setText("13800000000");
        String shown = submit(feedback);
        // with no server the report waits in the platform's queue: no thanks, the form stays
        assertFalse(shown, "反馈提交成功，感谢您的建议".equals(shown));
        assertFalse(feedback.isFinishing());
    }
}
