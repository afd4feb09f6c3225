/*
 * Stores analytics events in a local database and decides when to send the cached backlog.
 * uploadEvent drops events that the configuration blocks, saves the new event, then uploads only
 * when the cache limits require it and the network is reachable and of a permitted type. An upload
 * reads every cached row back and sends each event separately, and each success callback deletes
 * that event's rows by id. A missing config turns off blocking and type filtering and makes every
 * call upload.
 */
package app.ads

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.cyroza.modules.lib_ctxmgr.ApplicationContextManager
import com.cyroza.modules.lib_eventtrack.AVLEventInfo
import com.cyroza.modules.lib_eventtrack.core.db.EventTrackDatabase
import com.cyroza.modules.lib_eventtrack.core.uploader.aliyun.AliyunUploader
import com.cyroza.modules.lib_utils.NetworkUtils
import com.cyroza.modules.lib_utils.TimeUtils
import com.umeng.analytics.MobclickAgent
import common.IUploader
import common.IUploaderCallback

class UploadManager {
    private val TAG = UploadManager::class.java.simpleName

    private val mUploader: IUploader = AliyunUploader

    /**
     * Rebuilds every stored event, collecting its extra rows by event id. It copies the database
     * id onto the built event so the upload callback can delete exactly that row.
     */
    private fun prepareUploadEventInfo(): List<AVLEventInfo> {
        val list = ArrayList<AVLEventInfo>()
        try {
            val db =
                EventTrackDatabase.getInstance(ApplicationContextManager.getInstance().context)
            val eventInfoList =
                db.eventBasicInfoDao.all
            for (eventInfo in eventInfoList) {
                val extraInfoList = db.eventExtraInfoDao.findByEventId(eventInfo.id)
                // If two extra rows share a key, the one read later overwrites the earlier one.
                var hashtable = HashMap<String, String>()
                if (extraInfoList.isNotEmpty()) {
                    for (extraInfo in extraInfoList) {
                        hashtable[extraInfo.key] = extraInfo.value
                    }
                }
                // setAttributes is called only when at least one extra row exists.
                if (hashtable.isNotEmpty()) {
                    val event =
                        AVLEventInfo.builder()
                            .setId(eventInfo.id)
                            .setEventId(eventInfo.eventId)
                            .setTimestamp(eventInfo.timestamp)
                            .setNetworkType(eventInfo.networkType)
                            .setPageId(eventInfo.pageId)
                            .setComponentId(eventInfo.componentId)
                            .setActionId(eventInfo.actionId)
                            .setAttributes(hashtable)
                            .build()
                    list.add(event)
                } else {
                    val event =
                        AVLEventInfo.builder()
                            .setId(eventInfo.id)
                            .setEventId(eventInfo.eventId)
                            .setTimestamp(eventInfo.timestamp)
                            .setNetworkType(eventInfo.networkType)
                            .setPageId(eventInfo.pageId)
                            .setComponentId(eventInfo.componentId)
                            .setActionId(eventInfo.actionId)
                            .build()
                    list.add(event)
                }
            }
        } catch (e: Exception) {
            log(TAG, "rebuild event info failed, e: $e")
        } finally {
            // Returning from finally ends the loop on any exception but still yields what was
            // built so far; a failure on the third row returns the first two.
            return list
        }
    }

    /**
     * Stores a basic row plus one extra row per attribute, linked by the id the basic insert
     * returns.
     */
    private fun saveEvent(eventInfo: AVLEventInfo) {
        try {
            val db =
                EventTrackDatabase.getInstance(ApplicationContextManager.getInstance().context)
            // A null eventId throws here and is caught below, so that event is not stored at all.
            val eventBasicInfo =
                EventBasicInfo(
                    eventId = eventInfo.eventId!!,
                    timestamp = eventInfo.timestamp,
                    networkType = eventInfo.networkType,
                    pageId = eventInfo.pageId,
                    componentId = eventInfo.componentId,
                    actionId = eventInfo.actionId
                )
            // If inserting the extras fails after this, the basic row already written stays
            // without its attributes.
            val id = db.eventBasicInfoDao.insert(eventBasicInfo)
            val attributes = eventInfo.attributes
            if (attributes != null && attributes.isNotEmpty()) {
                val list = ArrayList<EventExtraInfo>()
                val iterator = attributes.entries.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    val key = entry.key
                    val value = entry.value
                    val eventExtraInfo = EventExtraInfo(id, key, value)
                    list.add(eventExtraInfo)
                }
                db.eventExtraInfoDao.insertAll(list)
            }
        } catch (e: Exception) {
            log(TAG, "persistent event info failed！")
        }
    }

    private fun isUploadAllowed(eventInfo: AVLEventInfo): Boolean {
        val cfg = ConfigManager.getConfig()
        if (cfg != null) {
            val array = cfg.blockedEvents
            // The list is used only when it is non-empty and its first element is a String; a
            // match anywhere in it blocks the event.
            if (!(array == null || array.isEmpty()) && array[0] is String) {
                for (eventName in array) {
                    if (eventInfo.eventId == eventName) {
                        log(TAG, "event[${eventInfo.eventId}] is blocked by configuration")
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * When the umengTest flag is set, sends one fixed event code through MobclickAgent for each
     * unblocked event passed to uploadEvent.
     */
    private fun uploadDataComparationTest() {
        val cfg = ConfigManager.getConfig()
        if (cfg != null && cfg.umengTest) {
            log(TAG, "umeng test upload")
            MobclickAgent.onEvent(ApplicationContextManager.getInstance().context, "9999000001")
        }
    }

    private fun isNetworkAvailable(): Boolean {
        // 当前网络不可用
        if (!NetworkUtils.isConnected(ApplicationContextManager.getInstance().context)) {
            return false
        }
        // 以下为实际存在Internet连接的判断部分
        // ping实验
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above, a connected network without NET_CAPABILITY_VALIDATED counts as
            // unavailable.
            val cm =
                ApplicationContextManager.getInstance().context
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val cap = cm.getNetworkCapabilities(cm.activeNetwork)
            if (cap != null && cap.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                return true
            }
        } else {
            // Below API 23, it runs one ping to an external host and blocks the calling thread
            // until it ends. Exit status 0 means available; any exception or other status gives
            // false.
            val runtime = Runtime.getRuntime()
            try {
                val process = runtime.exec("ping -c 1 www.baidu.com")
                val status = process.waitFor()
                if (status == 0) {
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    private fun isNetworkTypePermitted(): Boolean {
        val cfg = ConfigManager.getConfig()
        if (cfg != null) {
            val array = cfg.permittedNetworkTypes
            // With no config, or a list that is empty or doesn't start with a String, every
            // network type is allowed.
            if (!(array == null || array.isEmpty()) && array[0] is String) {
                val networkTypeName =
                    NetworkUtils.getNetworkTypeName(ApplicationContextManager.getInstance().context)
                for (networkType in array) {
                    if (networkTypeName == networkType) {
                        return true
                    }
                }
                // A non-empty list with no entry equal to the current network type name rejects
                // the upload.
                return false
            }
        }
        return true
    }

    private fun isUploadNow(): Boolean {
        val cfg = ConfigManager.getConfig()
        // A cacheSize of zero or less turns caching off, so every event triggers an upload
        // attempt.
        if (cfg == null
            || cfg.cacheSize == 0
            || cfg.cacheSize < 0
        ) {
            return true
        }
        try {
            val db =
                EventTrackDatabase.getInstance(ApplicationContextManager.getInstance().context)
            // 数量过多，无法存下数据
            val cacheSize = db.eventBasicInfoDao.size
            log(TAG, "current cache size: $cacheSize")
            // The count already includes the event saved just before this call, so with cacheSize
            // 5 the fifth stored event triggers an upload.
            if (cacheSize >= cfg.cacheSize) {
                return true
            }
            // 最早事件的缓存时间已超过设定值
            log(TAG, "cache time out : ${cfg.cacheTimeout}")
            // A cacheTimeout of 0 turns off the age check, leaving the count as the only trigger.
            if (cfg.cacheTimeout == 0f) {
                return false
            } else {
                val oldestTimeStamp = db.eventBasicInfoDao.oldestTimestamp
                log(TAG, "oldest time stamp: $oldestTimeStamp")
                log(TAG, "current time stamp: ${TimeUtils.currentTimeSeconds()}")
                // Say cacheTimeout is 3600 and the difference is 3700: 3700 > 3600, so the cache
                // is flushed; a difference of exactly 3600 is not.
                if (TimeUtils.currentTimeSeconds() - oldestTimeStamp > cfg.cacheTimeout) {
                    log(TAG, "cache event time stamp is out of setting!")
                    return true
                }
            }
            return false
        } catch (e: Exception) {
            log(TAG, "e: $e")
        }
        // Reached only when the database access above threw, so a failure leans toward uploading.
        return true
    }

    /**
     * The blocklist check comes first, so a blocked event is neither stored nor uploaded.
     */
    fun uploadEvent(eventInfo: AVLEventInfo) {
        // 事件黑名单过滤
        if (!isUploadAllowed(eventInfo)) {
            log(TAG, "current event[${eventInfo.eventId}] is blocked!")
            return
        }

        // 上报友盟测试数据
        uploadDataComparationTest()

        // Step 1: 判断是否需要马上上传当前事件
        //  -- Yes: 进行上传
        //  -- No: 只做本地缓存
        //      ##注意：此时不做任何判断
        // Step 2:
        //  -- 构造需要上传的数据格式
        //  -- 直接上传
        //  -- 回调更新本地数据库

        // 1.1: 每一条事件都需要存入本地数据库
        saveEvent(eventInfo)
        // 1.2: 判断是否需要马上上传
        if (!isUploadNow()) {
            // The event stays stored and goes out with the backlog on a later call that passes
            // every check.
            log(TAG, "use cache, uploader later")
            return
        }
        // 1.3: 网络可用才上传
        if (!isNetworkAvailable()) {
            log(TAG, "network is not available")
            return
        }
        // 1.4: 网络类型是允许类型才上传
        if (!isNetworkTypePermitted()) {
            log(TAG, "current network type is not permitted")
            return
        }

        // 2.1: 构造需要上传的事件格式(从数据库中取出所有)
        val list = prepareUploadEventInfo()
        // An empty list means no rows could be read, for example because saving the current event
        // failed and nothing else was cached.
        if (list.isEmpty()) {
            log(TAG, "list is empty, maybe build failed")
            return
        }
        // 2.2: 上传组装事件
        for (event in list) {
            // 2.3: 上传后，在回调中更新本地数据库
            mUploader.uploadEvent(event, object : IUploaderCallback {
                override fun onUploadResult(
                    code: Int, success: Boolean, reason: String?, detail: String?, normalRetries: Int, slsRetries: Int
                ) {
                    // A failed upload leaves the rows in place, so the next flush reads and sends
                    // the event again.
                    if (success) {
                        // 删除本地数据
                        try {
                            val db = EventTrackDatabase.getInstance(
                                ApplicationContextManager.getInstance().context
                            )
                            // 根据ID删除保存的事件提取数据，外键同时删除
                            db.eventBasicInfoDao.deleteById(event.id)
                            // If deleting the basic row throws, the extras stay too.
                            db.eventExtraInfoDao.deleteByEventId(event.id)
                        } catch (e: Exception) {
                            log(TAG, "删除数据库失败")
                        }
                    } else {
                        log(TAG, "upload event failed")
                    }
                }
            })
        }
    }

    /**
     * Sends the given events as one batch with no blocklist, storage or network checks; a failure
     * is only logged and nothing is kept for retry.
     */
    fun uploadEvents(eventList: List<AVLEventInfo>) {
        mUploader.uploadEvents(eventList, object : IUploaderCallback {
            override fun onUploadResult(
                code: Int, success: Boolean, reason: String?, detail: String?, normalRetries: Int, slsRetries: Int
            ) {
                if (!success) {
                    log(TAG, "upload event failed")
                }
            }
        })
    }
}
