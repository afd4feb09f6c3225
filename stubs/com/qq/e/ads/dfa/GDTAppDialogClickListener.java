// Stand-in for the GDT/YLH ad SDK's GDTAppDialogClickListener: the button pressed in the install/open dialog.
package com.qq.e.ads.dfa;

public interface GDTAppDialogClickListener {
    void onButtonClick(int buttonId);
}
