/*
 * Encrypts a string with AES, using a key derived from the running application's package name.
 * decrypt looks up the application through BaseApplication and turns its package name into hex
 * with getPackageKey. It then passes that hex text to AesCrypt.encrypt, and returns null if that
 * call fails.
 */
package chip.cpu.sys.dao.test;

import chip.cpu.sys.TopApp;

import com.lib.common.base.BaseApplication;
import com.lib.common.utils.AesCrypt;
import com.lib.common.utils.HexCodec;
import com.lib.common.utils.LogUtils;

import java.security.GeneralSecurityException;

public class PackageCipher {

    /**
     * Despite the name, the result comes from AesCrypt.encrypt. RubbishDataMigrator uses it to
     * produce the stored form of file paths.
     */
    public static String decrypt(String str){
        // The returned key is discarded here. The key is derived again for the encrypt call below.
        getPackageKey();
        if ( TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
        }
        String result = null;
        if ( TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
        }
        try {
            // This is the same hex key that decryptStoredRubbish passes to AesCrypt.decrypt, so
            // values written here can be reversed there while the package name stays the same.
            result = AesCrypt.encrypt(getPackageKey(), str);
            if ( TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
            }
        } catch (GeneralSecurityException e) {
            // On failure result keeps its initial null, so callers store null rather than the
            // plain string.
            e.printStackTrace();
            if ( TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
            }
        }
        return result;
    }

    // the key is the hex form of the application's package name
    private static String getPackageKey(){
        // BaseApplication.getInstance must already return the running application, or
        // getPackageName below throws.
        BaseApplication application = BaseApplication.getInstance();
        String packageName = application.getPackageName();
        if ( TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
        }
        // getBytes uses the platform default charset, which is UTF-8 on Android. Each byte becomes
        // two hex digits, so "a.b" (3 bytes) yields a 6-character key.
        return HexCodec.toHex(packageName.getBytes());
    }
}
