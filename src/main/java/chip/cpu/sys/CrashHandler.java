/*
 * Writes the stack trace of an uncaught exception, along with every cause in its chain, to a
 * timestamped text file in a folder on external storage, then passes the exception on to the
 * default handler that existed when the object was built. The constructor saves that earlier
 * handler, install() puts this object in its place, and uncaughtException() clears the default,
 * calls saveCrashLog() and then delegates. Construction has to come before install(). An instance
 * built after another one is installed would save that instance as its earlier handler.
 */
package chip.cpu.sys;

import android.content.Context;
import android.os.Environment;

import com.lib.common.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 崩溃捕获器，当遇到崩溃时，把错误信息保存到SD卡
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = CrashHandler.class.getSimpleName();

    private Context context;
    /**
     * Formats the wall-clock time used in the file name. saveCrashLog replaces its colons with
     * dashes.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Worked out once, when the class is initialised, from the primary external storage root plus
     * the AllCleaner folder. Every crash file goes straight into this folder.
     */
    private final static String crashDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "AllCleaner";
    /**
     * The default handler in place when this object was built. After logging, uncaughtException
     * hands every crash on to it.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Has to run before install(), because it reads the default handler that is current at this
     * point. It is package-private, so instances are created only from within chip.cpu.sys.
     */
    CrashHandler(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /**
     * Makes this object the default for every thread that has no handler of its own. It replaces
     * the current default instead of wrapping it, and delegation relies on the copy the
     * constructor saved.
     */
    public void install() {
        Thread.setDefaultUncaughtExceptionHandler(this);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Runs on the thread that threw. The default is cleared first, so an exception raised while
     * saving the log is not sent back into this method. The log is written synchronously before
     * delegation, because on Android the default handler normally ends the process.
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Thread.setDefaultUncaughtExceptionHandler(null);//还原默认状态
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        saveCrashLog(e);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        defaultHandler.uncaughtException(t, e);//交还程序到默认的handler中处理
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Builds the whole report in memory first, and writes it only when external storage reports
     * MEDIA_MOUNTED; otherwise nothing is written. Any exception thrown while writing, such as a
     * denied permission or a directory that could not be created, is caught and dropped, so the
     * crash still reaches the default handler.
     */
    private void saveCrashLog(Throwable ex) {
        //获取全部错误日志
        StringBuffer sb = new StringBuffer();

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        StringWriter writer = new StringWriter();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        PrintWriter pw = new PrintWriter(writer);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // printStackTrace already includes the "Caused by" sections, so the loop below prints each
        // cause again as a full trace of its own. For a chain A→B→C the text holds A's trace (with
        // B and C), then B's trace (with C), then C's trace.
        ex.printStackTrace(pw);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(pw);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            cause = cause.getCause();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        // Closing the PrintWriter flushes its buffer into the StringWriter. This has to happen
        // before toString() reads the text.
        pw.close();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        String result = writer.toString();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        sb.append(result);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        //保存文件
        try {
            // Epoch milliseconds, used as the suffix that keeps file names unique.
            long timestamp = System.currentTimeMillis();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // Colons are not allowed in file names on some file systems, so a time such as
            // 12:05:09 becomes 12-05-09.
            String time = dateFormat.format(new Date()).replace(':', '-');
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // Gives a name of the form crash_<yyyy-MM-dd HH-mm-ss>_<millis>.txt, which contains
            // a space. The millisecond suffix keeps two crashes in the same second from
            // sharing a file name.
            String fileName = "crash_" + time + "_" + timestamp + ".txt";
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // Only the exact MEDIA_MOUNTED state allows writing. A read-only mount or missing
            // storage skips the file entirely.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = new File(crashDir);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // mkdirs creates any missing parent folders, and its result is not checked. If it
                // fails, the FileOutputStream below throws, and the catch discards that exception.
                if (!dir.exists()) {
                    dir.mkdirs();//创建文件夹
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }

                }
                FileOutputStream fos = new FileOutputStream(crashDir + File.separator + fileName);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // getBytes() uses the platform default charset, which on Android is UTF-8.
                fos.write(sb.toString().getBytes());
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                fos.close();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");

                }
            }
        } catch (Exception e) {
        }

    }


}
