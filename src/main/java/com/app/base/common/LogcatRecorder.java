/*
 * Records this process's logcat output into one text file per day, under the app's OBB directory,
 * or under the external storage root when there is no OBB directory. getInstance builds a single
 * recorder. Its init picks the folder and loads the list of captured days from shared preferences.
 * It wipes the folder when seven or more days are listed and today is not among them. startCapture
 * creates a LogcatThread, which adds today to that list, opens the day's file and pipes filtered
 * logcat lines into it until release clears its running flag.
 */
package com.app.base.common;

import com.lib.common.utils.FileUtils;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogcatRecorder {

    /**
     * Built on the first getInstance call; contexts passed to later calls are ignored.
     */
    private static LogcatRecorder instance = null;
    private Context appContext;
    private LogcatThread logcatThread = null;
    /**
     * Comma-separated yyyy-MM-dd days on which capture started, persisted under
     * sp_key_logcat_dates; cleared in memory when the folder is wiped.
     */
    private String loggedDates;
    private int pid;
    /**
     * Static but assigned by each init call; LogcatThread writes its daily file here.
     */
    private static String logPath;

    private LogcatRecorder(Context context) {
        init(context);
        // The pid string becomes the filter that the capture thread greps for.
        pid = android.os.Process.myPid();
    }

    /**
     * 停止日志捕获线程
     */
    public void release() {
        // Only a flag is cleared, and the thread notices it after its blocking readLine returns
        // another line. Dropping the reference lets startCapture build a new thread, since a
        // Thread can be started only once.
        if (logcatThread != null) {
            logcatThread.stopLogging();
            logcatThread = null;
        }
    }

    public static LogcatRecorder getInstance(Context context) {
        if (instance == null) {
            instance = new LogcatRecorder(context);
        }
        return instance;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The OBB directory is preferred whenever it is available.
        if (appContext.getObbDir() != null) {
            rootPath = appContext.getObbDir().getAbsolutePath();
        }
        logPath = rootPath + "/ToSdk_Log";
        Logger.debug("ToSdk", "logcat local path = " + logPath);
        loggedDates = context.getSharedPreferences("sp_name_common", Context.MODE_PRIVATE)
                .getString("sp_key_logcat_dates", "");
        File logFolder = new File(logPath);
        if (!logFolder.exists()) {
            logFolder.mkdirs();
        } else {
            // 已记录至少7天且不含今天时清空日志目录
            if (!TextUtils.isEmpty(loggedDates) && loggedDates.contains(",") &&
                    loggedDates.split(",").length >= 7 && !loggedDates.contains(getCurrentDate())) {
                // With seven or more days listed and none equal to today, the folder is deleted
                // and recreated, and the list restarts from today when the next thread is built.
                FileUtils.deleteDirectory(logPath);
                logFolder.mkdirs();
                loggedDates = "";
            }
        }
    }

    /**
     * 开始日志捕获
     */
    public void startCapture() {
        if (logcatThread == null) {
            // The constructor records today's date and opens the output file immediately, before
            // start is called.
            logcatThread = new LogcatThread(String.valueOf(pid), logPath);
        }
        // Calling startCapture twice without release makes start throw IllegalThreadStateException
        // on the already-started thread.
        logcatThread.start(); // 开始运行
    }

    /**
     * Uses the device's default time zone; the yyyy-MM-dd string is both the file-name suffix and
     * the entry in loggedDates.
     */
    public String getCurrentDate() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(new Date(System.currentTimeMillis())); // new Date()为获取当前系统时间
    }

    private class LogcatThread extends Thread {
        private Process process;
        String logcatCommand;
        private String filterTag;
        private BufferedReader reader = null;
        private volatile boolean running = true;
        private FileOutputStream output = null;

        public LogcatThread(String filterTag, String outputPath) {
            this.filterTag = filterTag;
            try {
                String channel = getCurrentDate();
                if (TextUtils.isEmpty(loggedDates)) {
                    loggedDates = channel;
                } else {
                    // The contains check keeps a day from being listed twice when capture restarts
                    // on the same day.
                    if (!loggedDates.contains(channel)) {
                        loggedDates += "," + channel;
                    }
                }
                appContext.getSharedPreferences("sp_name_common", Context.MODE_PRIVATE)
                        .edit().putString("sp_key_logcat_dates", loggedDates).apply();
                // The stream is opened without append, so restarting on the same day truncates
                // that day's file. If the open fails, output stays null and run discards every
                // line.
                output = new FileOutputStream(new File(outputPath, "log-" + channel + ".txt"));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // The shell pipes logcat output at debug level and above through grep, keeping only
            // lines that contain the pid in parentheses.
            logcatCommand = "logcat *:d | " + "grep \"(" + this.filterTag + ")\""; // 按进程号过滤logcat输出
        }

        public void stopLogging() {
            running = false;
        }

        @Override
        public void run() {
            try {
                process = Runtime.getRuntime().exec(new String[]{"sh", "-c", logcatCommand}); // 开始收集
                reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
                String line;
                // readLine blocks until logcat emits something, so running is checked again after
                // each read.
                while (running && (line = reader.readLine()) != null) {
                    if (!running) {
                        break;
                    }
                    if (line.length() == 0) {
                        continue;
                    }
                    // Each kept line must also contain the pid, and it is written with a CRLF
                    // ending.
                    if (output != null && line.contains(filterTag)) {
                        String str = line + "\r\n";
                        output.write(str.getBytes());
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The finally block runs even after an IOException: it kills the shell process and
                // closes both streams.
                if (process != null) {
                    process.destroy();
                    process = null;
                }
                if (reader != null) {
                    try {
                        reader.close();
                        reader = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    output = null;
                }
            }
        }
    }
}
