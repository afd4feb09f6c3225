// Stand-in for the Aliyun SLS Android producer client. No network: each added log is kept in memory
// (getLogs()) and, when persistence is on, appended to the persistent file; the send callback then
// reports that the log was not sent.
package com.aliyun.sls.android.producer;

import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

public class LogProducerClient {
    /** Result code passed to the callback: nothing was sent (no network in this build). */
    public static final int RESULT_NOT_SENT = 6;

    private final LogProducerConfig config;
    private final LogProducerCallback callback;
    private final List<Log> logs = new ArrayList<>();

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) throws LogProducerException {
        this.config = config;
        this.callback = callback;
    }

    public LogProducerResult addLog(Log log, int flush) {
        if (log == null) {
            return LogProducerResult.LOG_PRODUCER_INVALID;
        }
        synchronized (logs) {
            if (config.persistentMaxLogCount > 0 && logs.size() >= config.persistentMaxLogCount) {
                logs.remove(0);
            }
            logs.add(log);
        }
        String line = new JSONObject(log.getContent()).toString();
        if (config.persistent == 1 && config.persistentFilePath != null) {
            File file = new File(config.persistentFilePath);
            try (FileWriter w = new FileWriter(file, true)) {
                w.write(line);
                w.write('\n');
            } catch (Exception e) {
                return LogProducerResult.LOG_PRODUCER_PERSISTENT_ERROR;
            }
        }
        if (callback != null) {
            int bytes = line.length();
            callback.onCall(RESULT_NOT_SENT, null, "not sent: no network", bytes, bytes);
        }
        return LogProducerResult.LOG_PRODUCER_OK;
    }

    public List<Log> getLogs() {
        synchronized (logs) {
            return new ArrayList<>(logs);
        }
    }
}
