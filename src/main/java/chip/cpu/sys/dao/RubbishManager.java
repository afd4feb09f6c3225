/*
 * Sits between callers and the rubbish_table DAO. On the way in it hex-encodes the text columns
 * and transforms fp, and on the way out it reverses that so callers see plain values. Reads fetch
 * rows by group or package and decode each entity in place through decryptItem. For residue, cache
 * and ad rows, they then keep or drop each row depending on whether its decoded package name is in
 * the caller's list of installed apps. When TopApp.sDebug1 is set, most steps are followed by the
 * same block that calls TopApp.disableHiddenWarningShow, logs TopApp.getFuse under the tag fuse
 * and prints a fixed line; these blocks read and change none of the local values or entities.
 */
package chip.cpu.sys.dao;

import app.ads.RubbishEntity;

import android.text.TextUtils;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.dao.test.PackageCipher;

import com.lib.common.utils.AesCrypt;
import com.lib.common.utils.HexCodec;
import com.lib.common.utils.LogUtils;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers only; each call fetches the DAO again from the AppRubbishDataBase singleton, and
 * the class keeps no state of its own.
 */
public class RubbishManager {
    public static void clearApkRubbish() {
        // Relies on gt being stored unencoded, so the DAO's literal TYPE_APK comparison matches.
        AppRubbishDataBase.getInstance().getRubbishDao().deleteApkItems();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Returns residue rows whose app is no longer installed. Example: installedApps [a, b] and
     * TYPE_RESIDUE rows for a and c return only the row for c.
     */
    public static List<RubbishEntity> filterResidueItems(List<String> installedApps) {
        List<RubbishEntity> residues = new ArrayList<>();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        List<RubbishEntity> leftovers = AppRubbishDataBase.getInstance().getRubbishDao().getItemsByType("TYPE_RESIDUE");
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        for (RubbishEntity item : leftovers) {
            // Decoding must come first, because pn is stored hex-encoded and the contains check
            // below compares against plain package names.
            decryptItem(item);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // List.contains uses equals, so the match is exact and case-sensitive.
            if (installedApps.contains(item.packageName)) {
                continue;
            }
            residues.add(item);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }

        return residues;
    }

    /**
     * Applies the opposite test to filterResidueItems: keeps the cache rows whose app is still
     * installed. Example: installedApps [a] with cache rows for a and c returns only the row for
     * a.
     */
    public static List<RubbishEntity> filterCacheItems(List<String> installedApps) {
        List<RubbishEntity> caches = new ArrayList<>();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // getCacheItems covers four gt values only, so TYPE_APK and other groups never reach this
        // loop.
        List<RubbishEntity> items = AppRubbishDataBase.getInstance().getRubbishDao().getCacheItems();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        for (RubbishEntity item : items) {
            decryptItem(item);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            String appPackage = item.packageName;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            if (!installedApps.contains(appPackage)) {
                continue;
            }
            caches.add(item);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }

        return caches;
    }

    /**
     * Same keep-if-installed rule as filterCacheItems, applied to TYPE_AD rows.
     */
    public static List<RubbishEntity> filterAdItems(List<String> installedApps) {
        List<RubbishEntity> adItems = new ArrayList<>();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        List<RubbishEntity> ads = AppRubbishDataBase.getInstance().getRubbishDao().getItemsByType("TYPE_AD");
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        for (RubbishEntity item : ads) {
            decryptItem(item);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            String pkgName = item.packageName;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            if (!installedApps.contains(pkgName)) {
                continue;
            }
            adItems.add(item);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }

        return adItems;
    }

    /**
     * Stores every item under its own group in a single insertAll call. The caller's
     * entities are changed in place, so after this returns they hold the encoded values, not the
     * plain ones. An empty list still calls insertAll with nothing to insert.
     */
    public static void encryptAndInsert(List<RubbishEntity> data) {
        // This list holds the same objects as data, so the caller's list and the inserted rows
        // share the changed fields.
        List<RubbishEntity> encryptedItems = new ArrayList<>();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        for (RubbishEntity item : data) {
            // groupName stays as plain text (the item's own group, such as TYPE_APK from the junk
            // scan, which clearApkRubbish removes) because the DAO queries compare gt with literals.
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // fp is replaced by the output of PackageCipher.decrypt before storage; decryptItem
            // later runs AesCrypt.decrypt on the stored value when reading it back.
            item.filePath = PackageCipher.decrypt (item.filePath);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // getBytes uses the platform default charset. A null appName or packageName throws
            // NullPointerException and stops the loop before insertAll, so nothing is written, but
            // earlier items have already been changed.
            item.appName = HexCodec.encode(item.appName.getBytes());
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            item.packageName = HexCodec.encode(item.packageName.getBytes());
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // A null or empty rubbishPath is stored unchanged, which is why decryptItem also skips
            // empty values.
            if (!TextUtils.isEmpty(item.rubbishPath)) {
                item.rubbishPath = HexCodec.encode(item.rubbishPath.getBytes());
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
            encryptedItems.add(item);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        // One call and one transaction: either the whole batch is written or none of it.
        AppRubbishDataBase.getInstance().getRubbishDao().insertAll(encryptedItems);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Reads back the TYPE_VIDEO rows of the shipped database and returns them decoded in
     * place.
     */
    public static List<RubbishEntity> getVideoItems() {
        // Every TYPE_VIDEO row is returned, with no installed-app filter; the list holds the same
        // objects the DAO returned, now decoded.
        List<RubbishEntity> decryptedItems = new ArrayList<>();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        List<RubbishEntity> encryptedItems = AppRubbishDataBase.getInstance().getRubbishDao().getItemsByType("TYPE_VIDEO");
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        for (final RubbishEntity item : encryptedItems) {
            decryptItem(item);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            decryptedItems.add(item);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        return decryptedItems;
    }

    public static List<RubbishEntity> getItemsByPackage(String packageName) {
        List<RubbishEntity> items = new ArrayList<>();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // packageName goes to the DAO unchanged and is compared with the stored pn column as it
        // is; matching rows are then decoded like the others.
        List<RubbishEntity> rawData = AppRubbishDataBase.getInstance().getRubbishDao().getItemsByPackage(packageName);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        for (RubbishEntity item : rawData) {
            decryptItem(item);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            items.add(item);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        return items;
    }

    /**
     * Decodes one entity in place and returns nothing, so every caller's list sees the plain
     * values. pn and an are hex-decoded unconditionally, and rp only when it is non-empty,
     * matching how encryptAndInsert wrote them.
     */
    private static void decryptItem(RubbishEntity entity) {
        entity.packageName = HexCodec.decode(entity.packageName);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (!TextUtils.isEmpty(entity.rubbishPath)) {
            entity.rubbishPath = HexCodec.decode(entity.rubbishPath);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        // The fields are decoded independently of each other, so their order has no effect on the
        // result.
        entity.appName = HexCodec.decode(entity.appName);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        try {
            // The key is the one the rows are written with (PackageCipher): the hex encoding of
            // the bytes of the package name, rebuilt on each call.
            entity.filePath = AesCrypt.decrypt(
                HexCodec.encode(TopApp.getInstance().getPackageName().getBytes()), entity.filePath);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } catch (GeneralSecurityException e) {
            // On a GeneralSecurityException the trace is printed and filePath keeps its stored
            // value. Because the other fields are already decoded, the caller still receives the
            // entity, partly decoded.
            e.printStackTrace();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }
}
