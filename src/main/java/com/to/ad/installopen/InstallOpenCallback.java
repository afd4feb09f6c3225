package com.to.ad.installopen;

/**
 * RESULT_* and ACTION_* reuse the values 1 and 2; NONE is 0 for both.
 */
public interface InstallOpenCallback {

    int NONE = 0; // 不展示 / 未操作

    // 结果回调
    int RESULT_OPEN = 1; // 展示打开
    int RESULT_INSTALL = 2; // 展示安装

    // 点击按钮回调
    int ACTION_OPEN = 1; // 点击打开
    int ACTION_INSTALL = 2; // 点击安装

    void onResult(int result);

    void onButtonClick(int buttonId);

}
