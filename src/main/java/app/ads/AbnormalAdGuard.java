package app.ads;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stops ad loading for a user the server marks as abnormal, or whose clicks on the day outnumber
 * the ads shown to them (clicks with no ad behind them).
 */
public class AbnormalAdGuard {

    private static final AbnormalAdGuard INSTANCE = new AbnormalAdGuard();

    private boolean serverAbnormal;
    private String day;
    private int showCount;
    private int clickCount;

    public static AbnormalAdGuard getInstance() {
        return INSTANCE;
    }

    /**
     * Takes the server's answer: a JSON object whose "abnormal" is 1 or true, or the bare text
     * "1" or "true". Anything else clears the mark.
     */
    public synchronized void abnormalUser(String result) {
        boolean abnormal = false;
        if (!TextUtils.isEmpty(result)) {
            String text = result.trim();
            if ("1".equals(text) || "true".equalsIgnoreCase(text)) {
                abnormal = true;
            } else {
                try {
                    JSONObject json = new JSONObject(text);
                    Object value = json.opt("abnormal");
                    abnormal = Boolean.TRUE.equals(value) || "1".equals(String.valueOf(value))
                            || "true".equalsIgnoreCase(String.valueOf(value));
                } catch (JSONException e) {
                }
            }
        }
        serverAbnormal = abnormal;
    }

    public synchronized boolean isAbnormal() {
        rollDay();
        return serverAbnormal || clickCount > showCount;
    }

    public synchronized void recordShow() {
        rollDay();
        showCount++;
    }

    public synchronized void recordClick() {
        rollDay();
        clickCount++;
    }

    private void rollDay() {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        if (!today.equals(day)) {
            day = today;
            showCount = 0;
            clickCount = 0;
        }
    }
}
