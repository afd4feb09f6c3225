// Stand-in for the GDT/YLH ad SDK's GDTAdSdk: its manager's install/open dialog for apps that ads
// downloaded. The placeholder ads download nothing, so there is never such an app and no dialog
// shows (result 0).
package com.qq.e.comm.managers;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;

public final class GDTAdSdk {
    private static final Manager MANAGER = new Manager();

    private GDTAdSdk() {
    }

    public static Manager getGDTAdManger() {
        return MANAGER;
    }

    public static final class Manager {
        public static final int RESULT_NONE = 0;

        public int showOpenOrInstallAppDialog(GDTAppDialogClickListener listener) {
            return RESULT_NONE;
        }
    }
}
