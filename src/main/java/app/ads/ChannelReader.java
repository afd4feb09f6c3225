/*
 * Reads the distribution channel string from the app's manifest meta-data under the key
 * "360_channel". It returns "360_unknown" when the package lookup throws NameNotFoundException.
 * When TopApp.sDebug1 is set, each step also logs and prints debug output.
 */
package app.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import chip.cpu.sys.TopApp;

import com.lib.common.utils.LogUtils;

public class ChannelReader{

    public static String getChannel(Context context){
        if(TopApp.sDebug1){
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse",TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        try{
            // GET_META_DATA is needed for the metaData bundle to be filled in on the returned
            // ApplicationInfo.
            ApplicationInfo ai=context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA);
            if(TopApp.sDebug1){
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse",TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // A manifest without this key gives null from getString, and that null is returned
            // unchanged.
            String channel=ai.metaData.getString("360_channel");
            if(TopApp.sDebug1){
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse",TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            return channel;
        }catch(PackageManager.NameNotFoundException e){
            // Only the package-name lookup failure is caught, and it maps to the fixed fallback
            // string.
            e.printStackTrace();
            return "360_unknown";
        }
    }
}
