// Stand-in for the Aliyun SLS Android producer's config: holds the endpoint, project, store and
// persistence settings it is given.
package com.aliyun.sls.android.producer;

import android.content.Context;

public class LogProducerConfig {
    final Context context;
    final String project;
    final String logStore;
    final String endpoint;
    final String accessKeyId;
    final String accessKeySecret;
    int persistent;
    String persistentFilePath;
    int persistentForceFlush;
    int persistentMaxFileCount;
    int persistentMaxFileSize;
    int persistentMaxLogCount;

    public LogProducerConfig(Context context, String project, String logstore, String endpoint,
                             String accessKeyId, String accessKeySecret) throws LogProducerException {
        this.context = context;
        this.endpoint = endpoint;
        this.project = project;
        this.logStore = logstore;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
    }

    public void setPersistent(int persistent) {
        this.persistent = persistent;
    }

    public void setPersistentFilePath(String path) {
        this.persistentFilePath = path;
    }

    public void setPersistentForceFlush(int forceFlush) {
        this.persistentForceFlush = forceFlush;
    }

    public void setPersistentMaxFileCount(int count) {
        this.persistentMaxFileCount = count;
    }

    public void setPersistentMaxFileSize(int size) {
        this.persistentMaxFileSize = size;
    }

    public void setPersistentMaxLogCount(int count) {
        this.persistentMaxLogCount = count;
    }
}
