package confuse;

import app.ads.ConfigHolder;
import app.ads.DialogStyle;
import app.ads.HandlerFactory;
import app.ads.SplashSource;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.func.dot.AppSaPage;
import chip.cpu.sys.func.dot.EventReporter;
import chip.cpu.sys.func.dot.EventReporter2;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.all.cleaner.R;
import com.hopemobi.ak.ActivityStarter;
import com.lib.common.base.BaseActivity2;
import com.lib.common.utils.LogUtils;
import com.lib.common.utils.SharedPrefs;
import com.to.tosdk.SdkExtension;

import confuse.sga.SGA1;
import confuse.sga.SGA10;
import confuse.sga.SGA11;
import confuse.sga.SGA12;
import confuse.sga.SGA13;
import confuse.sga.SGA14;
import confuse.sga.SGA15;
import confuse.sga.SGA16;
import confuse.sga.SGA17;
import confuse.sga.SGA18;
import confuse.sga.SGA19;
import confuse.sga.SGA2;
import confuse.sga.SGA20;
import confuse.sga.SGA3;
import confuse.sga.SGA4;
import confuse.sga.SGA5;
import confuse.sga.SGA6;
import confuse.sga.SGA7;
import confuse.sga.SGA8;
import confuse.sga.SGA9;
import confuse.sga.sg.SGM;

import java.util.Random;

/**
 * Prompt popup with a countdown on its action button
 */
public class PromptPopupActivity extends BaseActivity2 implements SdkExtension {

    // Instance fields
    private boolean popupShown;

    View rootView;
    // Close button
    ImageView closeImage;

    // Lottie animation
    LottieAnimationView lottieView;

    // Title text
    TextView titleView;

    // Subtitle text
    TextView subtitleView;

    // Primary button (e.g. action)
    TextView primaryButton;

    // Close area
    View closeView;

    // Secondary action button
    TextView secondaryButton;

    // "Don't remind" checkbox
    CheckBox noTipsCheckBox;

    private CountDownTimer countDownTimer;
    @SplashSource.SourceSlot
    private int popupType;
    private DialogStyle popupInfo;
    private boolean visible;
    private com.fanjun.keeplive.activity.default_ keepAliveHelper;

    private static final Class[] activityClasses = new Class[]{
            SGA1.class, SGA2.class, SGA3.class, SGA4.class, SGA5.class,
            SGA6.class, SGA7.class, SGA8.class, SGA9.class, SGA10.class,
            SGA11.class, SGA12.class, SGA13.class, SGA14.class, SGA15.class,
            SGA16.class, SGA17.class, SGA18.class, SGA19.class, SGA20.class,
    };

    public static final Class<? extends Activity> randomActivityClass() {
        int index = new Random().nextInt(activityClasses.length);
        return activityClasses[index];
    }

    /**
     * Close button click listener
     */
    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (noTipsCheckBox.isChecked()) {
                // Save "never show again" setting
                saveNoPromptSetting();

                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
            cancelCountDown();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            finish();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            overridePendingTransition(R.anim.anim_main_in, R.anim.anim_alpha_out);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    };

    /**
     * Setup views with data
     */
    private void setupContent() {
        // Read display options
        boolean showGuide = ConfigHolder.isGuideEnabled();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        boolean useCloseImage = ConfigHolder.isCloseImageEnabled();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (useCloseImage) {
            closeImage.setOnClickListener(closeClickListener);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            closeView.setOnClickListener(closeClickListener);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }

        // Hide "don't remind" checkbox if guide is disabled
        noTipsCheckBox.setVisibility(showGuide ? View.VISIBLE : View.GONE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Track guide show event
        SGM.saveGuideShow(popupType);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Track popup show event
        SGM.onShowPopup(popupType);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Set title
        if (titleView != null) {
            titleView.setText(Html.fromHtml(formatRandomText(popupInfo.getTitle())));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }

        // Set subtitle
        if (subtitleView != null) {
            subtitleView.setText(Html.fromHtml(formatRandomText(popupInfo.getPrivacyUrl())));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }

        // Set primary button
        if (primaryButton != null) {
            primaryButton.setText(Html.fromHtml(formatRandomText(popupInfo.getDescription())));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleClick(1);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            });
        }

        // Set secondary button
        if (secondaryButton != null) {
            secondaryButton.setText(Html.fromHtml(formatRandomText(popupInfo.getTitleText())));
            secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleClick(1);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            });
        }

        // Set Lottie animation
        if (lottieView != null) {
            if (popupInfo.getButtonText() != null) {
                lottieView.setAnimation(popupInfo.getButtonText() + "/data.json");
                lottieView.setImageAssetsFolder(popupInfo.getButtonText() + "/images");
                lottieView.setRepeatCount(LottieDrawable.INFINITE);
                lottieView.playAnimation();
            } else if (popupInfo.getIconRes() != 0) {
                lottieView.setImageResource(popupInfo.getIconRes());
            }
        }
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(2);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
    }

    /**
     * Find all views
     */
    private void findViews() {
        rootView = findViewById(com.kwad.sdk.R.id.root);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        closeImage = findViewById(R.id.iv_close);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        closeView = findViewById(R.id.v_close);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        lottieView = findViewById(R.id.lottie_animation);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        titleView = findViewById(R.id.tv_title);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        subtitleView = findViewById(com.to.tosdk.R.id.tv_subtitle);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        primaryButton = findViewById(R.id.tv_action1);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        secondaryButton = findViewById(R.id.tv_action2);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        noTipsCheckBox = findViewById(R.id.rb_no_tips);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (popupInfo.isEnabled()) {
            closeView.setVisibility(View.INVISIBLE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            closeImage.setVisibility(View.INVISIBLE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Cancel countdown timer
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            countDownTimer = null;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Save "never show again" setting to SharedPrefs
     */
    public void saveNoPromptSetting() {
        String sharedPrefsName = "cleaner_cache";
        String keyPrefix = "SP_KEY_EXTERNAL_NEVER_NOTIFY";
        SharedPrefs.getInstance(sharedPrefsName).setLong(keyPrefix + popupType, System.currentTimeMillis());
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        String eventName = "";
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        switch (popupType) {
            case 6: // Home key
                eventName = "click_no_prompt_from_home_popup";
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
            case 7: // Unlock
                eventName = "click_no_prompt_from_unlock_popup";
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
            case 8: // Net Change
                eventName = "click_no_prompt_from_switch_network_popup";
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
            case 9: // Power Connect
                eventName = "click_no_prompt_from_charge_popup";
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
            case 10: // Power Disconnect
                eventName = "click_no_prompt_from_unplug_popup";
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
            default:
                return;
        }

        if (!TextUtils.isEmpty(eventName)) {
            EventReporter.create(eventName).send();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return popupInfo == null ? 0 : popupInfo.getLayoutRes();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        popupType = SplashSource.getSourceFromIntent(getIntent());
        popupInfo = HandlerFactory.create(popupType);

        if (popupInfo == null) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);

        findViews();
        setupContent();

        keepAliveHelper = new com.fanjun.keeplive.activity.default_();
        keepAliveHelper.default__4(this, new com.fanjun.keeplive.activity.default_.default__2() {
            @Override
            public void default__4() {
                finish();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            @Override
            public void static__3() {
                finish();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
        ActivityStarter.activityStarted();
    }

    @Override
    protected void onDestroy() {
        cancelCountDown();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        super.onDestroy();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (keepAliveHelper != null) {
            keepAliveHelper.default__5(this);
        }
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        visible = true;

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (!popupShown) {
            popupShown = true;

            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // Start countdown on secondary or primary button
            if (secondaryButton != null) {
                startCountDown(secondaryButton);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            } else if (primaryButton != null) {
                startCountDown(primaryButton);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        visible = false;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public void onBackPressed() {
        // Disable back button
    }

    /**
     * Format random text from template "text[min-max]text"
     */
    private String formatRandomText(String text) {
        try {
            if (text.contains("-") && text.contains("[") && text.contains("]")) {
                int startIndex = text.indexOf("[");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                int endIndex = text.indexOf("]");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                String rangeText = text.substring(startIndex, endIndex + 1);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                String template = text.replace(rangeText, "%s");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                String numbers = rangeText.replace("[", "").replace("]", "");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                String[] parts = numbers.split("-");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                int min = Integer.valueOf(parts[0]);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                int max = Integer.valueOf(parts[1]);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                int randomNumber = min + new Random().nextInt(max - min + 1);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                String result = template.replace("%s", String.valueOf(randomNumber));
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                return result;
            }
        } catch (Exception e) {
            // Malformed template: fall back to the original text
        }
        return text;
    }

    /**
     * Start countdown timer for button
     */
    private void startCountDown(final TextView button) {
        final int duration = popupInfo.getStyle();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (duration > 0) {
            final String buttonText = button.getText().toString();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            countDownTimer = new CountDownTimer(duration * 1000, 1000) {
                @Override
                public void onFinish() {
                    // Restore original button text
                    button.setText(buttonText);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    // Auto-click if still visible
                    if (visible) {
                        handleClick(3);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    int seconds = (int) (millisUntilFinished / 1000);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    String countdownText = String.format("(%ds)", seconds + 1);
                    button.setText(buttonText + countdownText);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }.start();
        }
    }

    /**
     * Handle click event
     * @param clickType 1: button click, 2: background click, 3: countdown auto-click
     */
    private void handleClick(int clickType) {
        cancelCountDown();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Start appropriate activity based on popup type
        switch (popupType) {
            case 6: // Home key
                Acc.startAuto(this, popupType);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                EventReporter2.reportElementClick(AppSaPage.EX_HOME_KEY, "点击进入");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;

            case 7: // Unlock
                EventReporter2.reportElementClick(AppSaPage.EX_USER_PRESENT, "点击进入");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                Acc.startAuto(this, popupType);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;

            case 22: // Jpush Wake
                EventReporter2.reportElementClick(AppSaPage.EX_JPUSH_WAKE, "点击进入");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                Acc.startAuto(this, popupType);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;

            case 8: // Net Change
                EventReporter2.reportElementClick(AppSaPage.EX_NET_CHANGE, "点击进入");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                NOA.startForResult(this, popupType);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;

            case 9: // Power Connect
                Coo.startAutoOpt(this, popupType);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;

            case 10: // Power Disconnect
                EventReporter2.reportElementClick(AppSaPage.EX_POWER_DISCONNECT, "点击进入");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                Coo.startAutoOpt(this, popupType);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;

            default:
                break;
        }

        // Track click event
        SGM.onClickPopup(popupType, clickType);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        finish();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        overridePendingTransition(R.anim.anim_main_in, R.anim.anim_alpha_out);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }
}
