/*
 * Sends tracked events to Aliyun Log Service as one JSON-serialized log per batch. The target and
 * credentials come from EventTrackManager's config when the object is first used, and uploadEvents
 * reads them again while no client exists. The first successful upload builds a LogProducerClient
 * with a disk-backed cache, and later uploads reuse that client. Each batch goes through
 * buildEvents, which pairs app and device details with one EventInfo per input event; addLog then
 * serializes the result under the key "events". Results reach the caller through
 * IUploaderCallback, both from addLog and from the producer's send callback.
 */
package com.cyroza.modules.lib_eventtrack.core.uploader.aliyun

import common.AppInfo
import app.ads.DeviceInfo
import common.DeviceInfoProvider
import app.ads.EventInfo
import common.EventTrackManager
import app.ads.Events
import app.ads.IDs
import common.IUploader
import common.IUploaderCallback
import common.IdfaProvider
import app.ads.Logger
import app.ads.SceneInfo
import com.cyroza.modules.lib_ctxmgr.ApplicationContextManager
import com.cyroza.modules.lib_eventtrack.AVLEventInfo
import com.aliyun.sls.android.producer.Log
import com.aliyun.sls.android.producer.LogProducerCallback
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig
import com.google.gson.Gson
import android.annotation.SuppressLint
import java.io.File
import java.util.UUID

/**
 * 阿里云(aliyun)日志的发送工具类
 */
object AliyunUploader : IUploader {

    // 阿里云日志客户端接入类
    private lateinit var mClient: LogProducerClient

    // 默认都给空字段
    private var project: String? = ""
    private var logStore: String? = ""
    private var endPoint: String? = ""
    private var accessKeyId: String? = ""
    private var accessKeySecret: String? = ""
    private val TAG = AliyunUploader::class.java.simpleName


    /**
     * Runs when the object is first accessed. Its Boolean result is ignored, so missing settings
     * are only logged here and are checked again in uploadEvents.
     */
    init {
        setup()
    }

    /**
     * Builds the shared client from the loaded settings and then adds the first batch. mClient is
     * assigned only if the constructor returns, so when it throws, the client stays uninitialized
     * and the next uploadEvents call reloads the settings and tries again.
     */
    private fun clientUpload(list: List<AVLEventInfo>, iClient: IUploaderCallback) {
        val context = ApplicationContextManager.instance.getContextHolder().getContext()
        val config = LogProducerConfig(
            context,
            project,
            logStore,
            endPoint,
            accessKeyId,
            accessKeySecret
        )
        config.setPersistent(1)// param: int 1 or 0, 是否打开持久化缓存功能
        // The cache lives in a folder named after the package inside the app's private files
        // directory, and mkdirs creates that folder on first use so the path set below exists.
        val fileDir = File(context.filesDir, context.packageName)
        if (!fileDir.exists()) {
            fileDir.mkdirs()
        }
        config.setPersistentFilePath(fileDir.path + "/log.data") // .data: cache file path
        config.setPersistentForceFlush(1) // param: int 1 or 0, 是否打开采集到内存后立马刷磁盘并备份的功能
        config.setPersistentMaxFileCount(10) // param: int 10, 持久化磁盘日志本地缓存文件个数
        config.setPersistentMaxFileSize(1024 * 1024) // param: int 1024 * 1024, 持久化磁盘日志本地缓存文件大小
        config.setPersistentMaxLogCount(65536) // param: int 65536, 持久化磁盘日志本地缓存日志条数
        try {
            mClient = LogProducerClient(config, object : LogProducerCallback {
                override fun onCall(
                    resultCode: Int,
                    reqId: String?,
                    errorMessage: String?,
                    logBytes: Int,
                    compressedBytes: Int
                ) {
                    // Reports status 1, with success only when resultCode is 0, and forwards the
                    // request id, error message and byte counts given by the producer.
                    iClient.onUploadResult(1,resultCode == 0, reqId, errorMessage, logBytes, compressedBytes)
                    Logger.log(
                        TAG, "aliyun uploader result: " +
                                "resultCode = " + resultCode +
                                ", reqId = " + reqId +
                                ", errorMessage = " + errorMessage +
                                ", logBytes = " + logBytes +
                                ", compressedBytes = " + compressedBytes
                    )
                }
            })
            addLog(list, iClient)
        } catch (e: Throwable) {
            Logger.log(TAG, "aliyun LogProducerClient init failed! e=" + e)
            // Init failure is reported with status 2, an empty request id, the exception text and
            // zero byte counts. No log is added for this batch.
            iClient.onUploadResult(2, false, "", e.toString(), 0, 0)
        }
    }

    /**
     * True for null or zero-length strings; a string of spaces counts as present.
     */
    private fun isEmpty(str: String?): Boolean {
        return str == null || str.isEmpty()
    }

    /**
     * 校验并加载配置文件中的参数
     */
    private fun setup() : Boolean {
        // 节点信息
        project = EventTrackManager.instance.getConfig()?.getProject()
        // sls配置
        logStore = EventTrackManager.instance.getConfig()?.getLogStore()
        // 上报的 url
        endPoint = EventTrackManager.instance.getConfig()?.getEndPoint()
        // 上报权限配置
        accessKeyId = EventTrackManager.instance.getConfig()?.getAccessKeyId()
        accessKeySecret = EventTrackManager.instance.getConfig()?.getAccessKeySecret()
        // 若未完成初始化，则返回错误
        if (isEmpty(project) || isEmpty(logStore) || isEmpty(endPoint) || isEmpty(accessKeyId) || isEmpty(accessKeySecret)) {
            Logger.log(TAG, "config get failed!")
            return false
        }
        return true
    }

    /**
     * Flattens a batch into one Events payload. App and device details are read once per call and
     * shared by all events. Each input event becomes one EventInfo in the same order, and a fresh
     * random UUID becomes the request id.
     */
    @SuppressLint("SimpleDateFormat")
    fun buildEvents(eventList: List<AVLEventInfo>): Events {
        // appInfo
        val appId = DeviceInfoProvider.instance.getAppId()
        val appName = DeviceInfoProvider.instance.getAppName()
        val appVersion = DeviceInfoProvider.instance.getAppVersion()
        val channel = DeviceInfoProvider.instance.getChannel()
        val appInfo = AppInfo(appId, appName, appVersion, channel)
        // deviceInfo
        val mac = DeviceInfoProvider.instance.getMac()
        val imei = DeviceInfoProvider.instance.getImei()
        val aid = DeviceInfoProvider.instance.getAid()
        val idfa = IdfaProvider.instance.getIdfa()
        val androidId = DeviceInfoProvider.instance.getAndroidId()
        val idss = IDs(null, aid, null, imei, androidId, idfa, mac)
        val os = DeviceInfoProvider.instance.getOs()
        val osVersion = DeviceInfoProvider.instance.getOsVersion()
        val model = DeviceInfoProvider.instance.getModel()
        val manufacturer = DeviceInfoProvider.instance.getManufacturer()
        val brand = DeviceInfoProvider.instance.getBrand()
        val screenHeight = DeviceInfoProvider.instance.getScreenHeight()
        val carrier = DeviceInfoProvider.instance.getCarrier()
        val language = DeviceInfoProvider.instance.getLanguage()
        val ppi = DeviceInfoProvider.instance.getPpi()
        val screenWidth = DeviceInfoProvider.instance.getScreenWidth()
        val platform = DeviceInfoProvider.instance.getPlatform()
        val deviceInfo= DeviceInfo(
            mOS = os, mOSVersion = osVersion, mIDs = idss,
            mModel = model,
            mManufacturer = manufacturer,
            mBrand = brand,
            mScreenHeight = screenHeight,
            mCarrier = carrier,
            mLanguage = language,
            mPlatform = platform,
            mPPI = ppi,
            mScreenWidth = screenWidth
        )
        // eventInfos
        val eventInfos: MutableList<EventInfo> = ArrayList()
        for (e in eventList) {
            val actionId = e.getActionId()
            val componentId = e.getComponentId()
            val pageId = e.getPageId()
            // Scene info is attached only when at least one of the three ids is non-empty. For
            // example, page "home" with an empty action and component gives SceneInfo("home", "",
            // ""), while three empty ids give null.
            var sceneInfo: SceneInfo? = if (actionId.isNotEmpty() || componentId.isNotEmpty() || pageId.isNotEmpty()) SceneInfo(pageId, componentId, actionId) else null
            var extraInfo: Map<String, String>? = null
            // A null or empty extra map stays null; otherwise its entries are copied into a new
            // HashMap.
            if (e.getExtraInfo() != null && !e.getExtraInfo()!!.isEmpty()) {
                val config: MutableMap<String, String> = HashMap()
                for (map in e.getExtraInfo()!!.entries) {
                    config[map.key] = map.value
                }
                extraInfo = config
            }
            val connectionType = e.getConnectionType()
            val eventId = e.getEventId()
            val timeStamp = e.getTimeStamp()
            // eventId!! throws NullPointerException for an event without an id. The exception
            // leaves buildEvents, so nothing from that batch is logged.
            eventInfos.add(EventInfo(connectionType, eventId!!, extraInfo, null, sceneInfo, timeStamp))
        }
        // requestId: random UUID
        val uuid = UUID.randomUUID()
        val reqId = uuid.toString()
        return Events(appInfo, deviceInfo, eventInfos, true,reqId)
    }

    /**
     * Turns the batch into a single log whose "events" field holds the Gson JSON of the payload,
     * and queues it on mClient, which must already be initialized. It then reports status 2 with
     * the isLogProducerResultOk value returned by addLog. The send outcome arrives separately
     * through the callback set in clientUpload.
     */
    private fun addLog(list: List<AVLEventInfo>, iClient: IUploaderCallback? = null) {
        // 构建日志
        val events = buildEvents(list)
        // create a log
        val log = Log()
        // add content to log
        log.putContent("events", Gson().toJson(events))
        val logProductResult = mClient.addLog(log, 1)
        Logger.log(TAG, "aliyun addLog result: " +
                "logProductResult.isLogProducerResultOk = " + logProductResult.isLogProducerResultOk )
        iClient?.onUploadResult(2, logProductResult.isLogProducerResultOk, "", "", 0, 0)
    }

    // 上报一个埋点数据的接口
    override fun uploadEvent(eventInfo: AVLEventInfo, iClient: IUploaderCallback) {
        // Wraps the single event in a one-element list so it takes the same path as a batch.
        val list = ArrayList<AVLEventInfo>()
        list.add(eventInfo)
        uploadEvents(list, iClient)
    }

    @Synchronized
    override fun uploadEvents(eventList: List<AVLEventInfo>, iClient: IUploaderCallback) {
        Logger.log(TAG, "uploadEvent")
        // 上报数据，首先判断tracker的client是否初始化
        if (!this::mClient.isInitialized) {
            // 若未完成初始化，则初始化
            if(!setup()) {
                Logger.log(TAG, "please init aliyun logger client first")
                return
            }
            clientUpload(eventList, iClient)
        } else {
            // 若完成初始化，则直接发送
            addLog(eventList, iClient)
        }
    }


}
