package app.ads;

/**
 * The user's answer in the quit popup.
 */
public interface QuitPopupListener {

    void onConfirm();

    void onCancel();
}
