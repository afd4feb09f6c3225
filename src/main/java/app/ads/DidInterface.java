package app.ads;

/**
 * The device-id service DidFetcher binds to: hands back the device id.
 */
public interface DidInterface {
    String getId() throws android.os.RemoteException;
}
