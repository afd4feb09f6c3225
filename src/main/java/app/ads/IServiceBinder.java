package app.ads;

import android.os.IInterface;

/**
 * The open device identifier service (OpenDeviceIdentifierStub / OpenDeviceIdProxy).
 */
public interface IServiceBinder extends IInterface {
    String getServiceName();
}
