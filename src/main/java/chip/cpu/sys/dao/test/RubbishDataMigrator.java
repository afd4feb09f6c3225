/*
 * Fills and reads the TestDataBase rubbish table. Records come either from AppRubbishDataBase or
 * from JSON assets. Before each insert, filePath is AES-encrypted through PackageCipher, and
 * appName, packageName and the optional residue or rubbish path are stored as hex text.
 * decryptStoredRubbish reverses that encoding for each stored row and only logs the result; it
 * writes nothing back. Both asset imports close the shared TestDataBase instance after inserting.
 * The many sDebug1 blocks make calls on TopApp and log, but never touch the records being built.
 */
package chip.cpu.sys.dao.test;

import com.google.gson.reflect.TypeToken;

import android.text.TextUtils;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.dao.AppRubbishDataBase;

import com.google.gson.Gson;
import com.lib.common.base.BaseApplication;
import com.lib.common.utils.AesCrypt;
import com.lib.common.utils.HexCodec;
import com.lib.common.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

public class RubbishDataMigrator {

    /**
     * Copies every app.ads.RubbishEntity from AppRubbishDataBase into TestDataBase. Each source
     * object is encoded in place before it is converted with toDaoEntity, so the objects returned
     * by getAllItems end up holding encoded values too.
     */
    public static void encryptStoredRubbish(){
        AppRubbishDataBase backupDataBase = AppRubbishDataBase.getInstance();
        List<app.ads.RubbishEntity> dataList = backupDataBase.getRubbishDao().getAllItems();
        if ( TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
        }
        List<RubbishEntity> newDataList = new ArrayList<>();
        if ( TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
        }
        for (app.ads.RubbishEntity d : dataList) {
            // PackageCipher.decrypt performs AES encryption here. On a crypto error it returns
            // null, which is then stored as filePath.
            d.filePath = PackageCipher.decrypt(d.filePath);
            if ( TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
            }
            // A null appName or packageName throws NullPointerException, which is not caught. That
            // ends the whole method before insertAll runs, so no record is written.
            d.appName = HexCodec.toHex(d.appName.getBytes());
            if ( TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
            }
            d.packageName = HexCodec.toHex(d.packageName.getBytes());
            if ( TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
            }
            // Only a non-empty rubbishPath is hex-encoded. A null or empty one is passed through
            // unchanged.
            if (!TextUtils.isEmpty(d.rubbishPath)) {
                d.rubbishPath = HexCodec.toHex(d.rubbishPath.getBytes());
                if ( TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
                }
            }
            newDataList.add(d.toDaoEntity());
            if ( TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
            }
        }

        // A single insertAll at the end means either the whole converted list reaches insertAll or
        // nothing does, if any record throws during encoding.
        TestDataBase.getInstance().getRubbishDao().insertAll(newDataList);
        if ( TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
        }

    }

    /**
     * Reads every TestDataBase row and decodes it in memory for logging. The decoded objects are
     * not saved.
     */
    public static void decryptStoredRubbish(){
        TestDataBase secureDataBase = TestDataBase.getInstance();
        List<RubbishEntity> dataList = secureDataBase.getRubbishDao().queryAll();
        if ( TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
        }

        for (RubbishEntity d : dataList) {
            try {
                // The key is built inline exactly as PackageCipher.getPackageKey builds it: the
                // hex of the package name's bytes. AES therefore reverses what
                // PackageCipher.decrypt produced.
                String path = AesCrypt.decrypt(HexCodec.toHex(BaseApplication.getInstance()
                        .getPackageName().getBytes()), d.filePath);
                if ( TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
                }
                // filePath is only replaced once decryption succeeds.
                d.filePath = path;
                if ( TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
                }

                // residuePath is decoded only when non-empty, matching the encoders, which leave
                // an empty path unencoded.
                if (!TextUtils.isEmpty(d.residuePath)) {
                    d.residuePath = HexCodec.fromHex(d.residuePath);
                    if ( TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
                    }
                }
                // The names are decoded inside the try. When AES fails they are skipped, and the
                // record keeps hex names and its encrypted filePath.
                d.appName = HexCodec.fromHex(d.appName);
                if ( TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
                }
                d.packageName = HexCodec.fromHex(d.packageName);
                if ( TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
                }
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
                if ( TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
                }
            }

            // Every record is logged, including any whose decoding failed and that still hold
            // encoded fields.
            LogUtils.info("lml", d.appName, d.packageName, d.garbageType, d.filePath, d.residuePath);
            if ( TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
            }

        }
    }

    /**
     * For example, this tags every record in new1.json with garbageType "TYPE_VIDEO" before
     * encoding and inserting it.
     */
    public static void importVideoRecords(){
        importRecords("new1.json", "TYPE_VIDEO");
    }

    /**
     * Loads a JSON asset in new1.json's format (new1.json, new_ad.json, new_cache.json) as
     * app.ads.RubbishEntity records, tags each with the given type, encodes it and inserts into
     * TestDataBase. Only IOException is caught.
     */
    public static void importRecords(String asset, String type){
        if ( TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
        }
        // try-with-resources closes the reader and then the stream. A missing asset raises
        // IOException, which is printed, and nothing is inserted.
        try (InputStream inputStream = BaseApplication.getInstance()
                    .getAssets().open(asset);
             InputStreamReader reader = new InputStreamReader(inputStream)) {
            if ( TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
            }

            if ( TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
            }

            Gson gson = new Gson();

            // Gson returns null for an empty or literal-null document, in which case the loop
            // below throws NullPointerException. Malformed JSON throws Gson's unchecked
            // JsonSyntaxException, which is not caught.
            List<app.ads.RubbishEntity> list = gson.fromJson(reader, new TypeToken<List<app.ads.RubbishEntity>>() {}.getType());
            if ( TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
            }

            List<RubbishEntity> datas = new ArrayList<>();
            if ( TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
            }

            for (app.ads.RubbishEntity oe : list) {
                // The record is converted first, so the type and encodings below are applied to
                // the dao entity that gets inserted.
                RubbishEntity e = oe.toDaoEntity();
                if ( TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
                }

                // The caller's type overwrites whatever garbageType the JSON or the conversion
                // supplied.
                e.garbageType = type;
                if ( TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
                }

                // filePath is AES-encrypted under the package-name key and becomes null if
                // encryption fails.
                e.filePath = PackageCipher.decrypt(e.filePath);
                if ( TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
                }

                // A null appName or packageName in the JSON throws NullPointerException and aborts
                // the import before insertAll.
                e.appName = HexCodec.toHex(e.appName.getBytes());
                if ( TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
                }

                e.packageName = HexCodec.toHex(e.packageName.getBytes());
                if ( TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
                }

                if (!TextUtils.isEmpty(oe.rubbishPath)) {
                    oe.rubbishPath = HexCodec.toHex(e.residuePath.getBytes());
                    if ( TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
                    }
                }
                datas.add(e);
                if ( TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
                }
            }

            // All records from the asset are inserted in one call, after the loop has finished.
            TestDataBase.getInstance().getRubbishDao().insertAll(datas);
            if ( TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
            }

            // getInstance returns a static final field, so every later caller receives this same
            // instance after it has been closed here.
            TestDataBase.getInstance().close();
            if ( TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
            }

        } catch (IOException e) {
            e.printStackTrace();
            if ( TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Imports new_residue.json straight into dao RubbishEntity objects, with no conversion step.
     * Each record is tagged "TYPE_RESIDUE", encoded in place, and the same list is inserted.
     */
    public static void importResidueRecords(){
        if ( TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
        }
        try (InputStream inputStream = BaseApplication.getInstance()
                    .getAssets().open("new_residue.json");
             InputStreamReader reader = new InputStreamReader(inputStream)) {
            if ( TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
            }

            if ( TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
            }

            Gson gson = new Gson();

            // As in importRecords, an empty or null document leaves list null, and the loop then
            // throws NullPointerException.
            List<RubbishEntity> list = gson.fromJson(reader, new TypeToken<List<RubbishEntity>>() {}.getType());
            if ( TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
            }

            for (RubbishEntity d : list) {
                d.garbageType = "TYPE_RESIDUE";
                if ( TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
                }

                // filePath is AES-encrypted through PackageCipher; a crypto error stores null.
                d.filePath = PackageCipher.decrypt(d.filePath);
                if ( TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
                }

                d.appName = HexCodec.toHex(d.appName.getBytes());
                if ( TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
                }

                d.packageName = HexCodec.toHex(d.packageName.getBytes());
                if ( TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
                }

                // residuePath is hex-encoded only when non-empty, which matches the decode check
                // in decryptStoredRubbish.
                if (!TextUtils.isEmpty(d.residuePath)) {
                    d.residuePath = HexCodec.toHex(d.residuePath.getBytes());
                    if ( TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
                    }
                }
            }

            // The objects parsed from JSON are inserted directly, carrying the values encoded
            // above.
            TestDataBase.getInstance().getRubbishDao().insertAll(list);
            if ( TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
            }

            // Closes the shared singleton, just as importRecords does.
            TestDataBase.getInstance().close();
            if ( TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
            }

            LogUtils.debug("lml","finish insert data");
            if ( TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
            }

        } catch (IOException e) {
            e.printStackTrace();
            if ( TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse()); System.out.println("this is code for ***");
            }
        }
    }

}
