/*
 * Handles a shortcut menu tap without showing a screen of its own. onCreate reads the "entry"
 * extra, starts the matching task, reports a click named after it and finishes at once. Known
 * entries are speedup, cool, wifi and uninstall. Any other value starts nothing and leaves desc
 * empty, so nothing is reported, but the activity still finishes.
 */
package chip.cpu.sys.interfaces.activity.shortcut;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import chip.cpu.sys.func.dot.AppSaPage;
import chip.cpu.sys.func.dot.EventReporter2;
import chip.cpu.sys.interfaces.activity.apps.AppsManagerActivity;

import com.lib.common.base.BaseActivity;
import com.app.base.common.StringUtils;
import com.to.tosdk.SdkComponent;

import confuse.Acc;
import confuse.Coo;
import confuse.NOA;

public class MenuActivity extends BaseActivity implements SdkComponent {

    private static final String SPEEDUP = "speedup";
    private static final String COOLING = "cool";
    private static final String WIFI = "wifi";
    private static final String UNINSTALL = "uninstall";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String entry = getIntent().getStringExtra("entry");
        String desc = "";
        switch (entry) {
            case SPEEDUP:
                // The numbers passed to Acc, Coo and NOA are handed over as they are.
                Acc.startAuto(this, 18);
                desc = "点击手机加速";
                break;
            case COOLING:
                Coo.startAutoOpt(this, 20);
                desc = "点击手机降温";
                break;
            case WIFI:
                NOA.startForResult(MenuActivity.this, 19);
                desc = "点击网络加速";
                break;
            case UNINSTALL:
                startActivity(new Intent(this, AppsManagerActivity.class));
                desc = "强力卸载";
                break;
            default:
                break;
        }
        // Only a recognised entry sets desc, so every report matches an action that was actually
        // started.
        if (StringUtils.isNotEmpty(desc)) {
            EventReporter2.reportElementClick(AppSaPage.HOME_MENU, desc);
        }
        // finish runs right after the launch, so this activity leaves nothing on screen.
        finish();
    }


}
