/*
 * Reads an asset file of encrypted cleanup paths, decrypts each line with DES in CBC mode and
 * sorts the paths into a file list and a directory list. It also joins the app's own signing
 * signatures into one string. readRubbishList calls decrypt for every line, and each call builds a
 * new Cipher through createCipher from the given key string and the fixed IV_BYTES. A line that
 * fails to decrypt becomes an empty string and is skipped, and a read failure returns whatever
 * paths were collected before it. Blocks guarded by TopApp.sDebug1 only log and print.
 */
package app.ads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Base64;

import chip.cpu.sys.TopApp;

import com.lib.common.utils.LogUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class WeChatDbHelper {
    private static final String TAG = "WxDBHelper";
    /**
     * DES in CBC mode needs an 8-byte IV, and this array is exactly 8 bytes.
     */
    private static final byte[] IV_BYTES = "12345678".getBytes();
    /**
     * Key material that readRubbishList passes to decrypt; DESKeySpec reads only the first 8 bytes
     * of its byte form.
     */
    private static String s = "30820309308201f1a00302010202043c3a301d300d06092a864886f70d01010b05003035310b300906035504061302383631";

    /**
     * 获得签名
     */
    public static String getSignatures(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse",  TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse",  TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        StringBuilder builder = new StringBuilder();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse",  TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        try {
            // Flag 64 is PackageManager.GET_SIGNATURES, which fills packageInfo.signatures for the
            // app's own package.
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 64);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse",  TopApp.getFuse());
                System.out.println("this is code for ***");
            }

            Signature[] signatures = packageInfo.signatures;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse",  TopApp.getFuse());
                System.out.println("this is code for ***");
            }

            Signature[] array = signatures;
            int length = signatures.length;

            // Each signature's character form is appended with no separator, so two signatures
            // come back as one longer string.
            for (int index = 0; index < length; ++index) {
                Signature signature = array[index];
                builder.append(signature.toCharsString());
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse",  TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the builder is still empty and an empty string is returned.
            e.printStackTrace();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse",  TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }

        return builder.toString();
    }

    public static Map<Integer, List<String>> readRubbishList(Context context) {
        // Key 1 holds file paths and key 2 holds directory paths. Both lists are put in first, so
        // they exist even when the asset is empty or unreadable, and callers can read get(1) and
        // get(2) without a null check.
        Map<Integer, List<String>> map = new HashMap<>(2);
        List<String> fileList = new ArrayList<>();
        List<String> dirList = new ArrayList<>();
        map.put(1, fileList);
        map.put(2, dirList);
        try {
            BufferedReader read = new BufferedReader(new InputStreamReader(context.getAssets().open("rubbish/wechat.db")));
            String str;
            while ((str = read.readLine()) != null) {
                // Each line is one Base64 ciphertext; a line that fails to decrypt yields an empty
                // string and is skipped.
                String ret = decrypt(s, str);
                if (!TextUtils.isEmpty(ret)) {
                    // A decrypted line reads "path,type". A line without a second field makes
                    // result[1] throw, and the outer catch stops reading while keeping the paths
                    // already added.
                    String[] result = ret.split(",");
                    final int type;
                    if (TextUtils.isEmpty(result[1])) {
                        type = 0;
                    } else {
                        type = Integer.parseInt(result[1]);
                    }
                    String path = result[0];
                    LogUtils.debug(TAG, type + " # " + path);
                    // An empty type counts as 0. Type 0 goes to the file list and type 1 to the
                    // directory list, so "a/b,1" lands in dirList; other numbers are logged and
                    // dropped.
                    switch (type) {
                        case 0:
                            fileList.add(path);
                            break;
                        case 1:
                            dirList.add(path);
                            break;
                    }
                }
            }
            read.close();
        } catch (Exception e) {
            // 读取失败时返回已收集的结果
        }
        return map;
    }

    /**
     * @param s 密钥
     * @param content 解密的内容
     */
    public static String decrypt(String s, String content) {
        try {
            Cipher cipher = createCipher(s, Cipher.DECRYPT_MODE);
            // The content is Base64-decoded with DEFAULT flags, decrypted, and turned into text
            // with the platform default charset. Padding and block-size errors return an empty
            // string; other exceptions, including a null cipher from createCipher, reach the
            // caller.
            return new String(cipher.doFinal(Base64.decode(content, Base64.DEFAULT)));
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Builds a fresh Cipher on each call. Any failure while making the key or initializing the
     * cipher is printed, and the method then returns null.
     */
    private static Cipher createCipher(String s, int mode) {
        Cipher cipher;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse",  TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        cipher = null;

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse",  TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
            // The key comes from the string's bytes in the default charset, and DESKeySpec throws
            // if there are fewer than 8 of them.
            SecretKey key = factory.generateSecret(new DESKeySpec(s.getBytes()));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse",  TopApp.getFuse());
                System.out.println("this is code for ***");
            }

            cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse",  TopApp.getFuse());
                System.out.println("this is code for ***");
            }

            // The mode comes from the caller, so the same setup serves decryption as well as
            // encryption, always with the fixed IV.
            cipher.init(mode, key, new IvParameterSpec(IV_BYTES));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse",  TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse",  TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }

        return cipher;
    }

}
