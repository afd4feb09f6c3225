package app.ads;

public interface AdStateListener {
    void onLoad();

    void onError();

    void onShow();

    void onClose();

    void onResult(boolean reward);

}
