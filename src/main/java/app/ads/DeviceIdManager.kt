/*
 * Keeps one device ID, an uppercase random UUID, in a memory cache, in an app-private file and in
 * a copy under the app's external files directory. getDeviceId tries the cache first, then the
 * private file (re-syncing the external copy), then migrates the external copy into the private
 * file, and finally generates a new ID and writes it to both places. A file counts only by its
 * first line, and only if that line splits into five parts on "-". The synchronized getDeviceId
 * guards the shared cachedId, and every other entry here goes through it.
 */
package app.ads

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.cyroza.modules.lib_ctxmgr.ApplicationContextManager
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.util.Locale
import java.util.UUID

/**
 * 设备ID管理工具类
 */
object DeviceIdManager {
    /**
     * 随机UUID文件名
     */
    private const val ID_FILE_NAME = ".iacovnfld."
    /**
     * 日志TAG
     */
    private const val TAG = "UUID"
    /**
     * 获取失败时返回的ID
     */
    private const val ERROR_ID = "ERROR_RANDOMID"
    
    /**
     * 随机UUID
     */
    private var cachedId: String = ""

    /**
     * 写文件
     */
    private fun writeFile(file: File, idContent: String?): Boolean {
        var pass = false
        // An existing file is deleted first so that createNewFile below can succeed; if the delete
        // fails, the method returns false without writing.
        if (file.exists() && !file.delete()) return pass
        val parent = file.parentFile
        if (null != parent && !parent.exists() && !parent.mkdirs()) return pass
        var writer: BufferedWriter? = null
        try {
            // pass becomes true only when the file was newly created and the write did not throw;
            // an error while closing does not reset it.
            if (file.createNewFile()) {
                writer = BufferedWriter(FileWriter(file))
                writer.write(idContent)
                pass = true
            }
        } catch (e: IOException) {
            Logger.e(TAG, "write file meet exception", e)
        } finally {
            if (null != writer) closeWriter(writer)
        }
        return pass
    }

    /**
     * 关闭流
     */
    private fun closeWriter(writer: BufferedWriter) {
        try {
            writer.close()
        } catch (e: IOException) {
            Logger.e(TAG, "close meets exception", e)
        } catch (e: NoSuchMethodError) {
            Logger.e(TAG, "Build.VERSION.SDK_INT = %d", Build.VERSION.SDK_INT)
            Logger.e(TAG, "close meets NoSuchMethodError", e)
        } catch (e: VerifyError) {
            Logger.e(TAG, "close meets VerifyError", e)
        }
    }

    /**
     * 关闭流
     */
    private fun closeReader(reader: BufferedReader) {
        try {
            reader.close()
        } catch (e: IOException) {
            Logger.e(TAG, e.toString())
        }
    }

    /**
     * 获取设备ID
     */
    @Synchronized
    fun getDeviceId(): String? {
        // 获取内存ID
        if (cachedId.isNotEmpty() && ERROR_ID != cachedId) return cachedId
        
        // dir is null when the external files directory is unavailable, and the later steps then
        // skip the external copy.
        val dir = getExternalDir(ApplicationContextManager.instance.context)
        val destFile = ApplicationContextManager.instance.context.getFileStreamPath(ID_FILE_NAME)
        
        // 获取缓存ID
        val id = readValidId(destFile)
        // readValidId returns "" for a missing or malformed file, so a non-empty id here has
        // already passed the five-part check.
        if (id.isNotEmpty()) {
            // 存放到外部存储
            syncIdToDir(id, dir)
            // 返回ID
            cachedId = id
            return id
        }
        
        // 从外部存储目录迁移ID
        migrateId(destFile, dir)
        // migrateId sets cachedId only when the external copy was valid; otherwise control falls
        // through to generating a new ID.
        if (cachedId.isNotEmpty() && ERROR_ID != cachedId) return cachedId
        
        // 生成一个新的
        val generatedId = generateId(destFile, dir)
        if (generatedId.isNotEmpty()) {
            cachedId = generatedId
            return cachedId
        }
        
        // ERROR_ID is returned but not cached, so the next call tries the whole lookup again.
        return ERROR_ID
    }

    /**
     * 获取补齐或截断为128个字符的设备ID
     */
    fun getPaddedDeviceId(): String {
        // For example, a 36-character UUID becomes 92 zeros followed by the UUID, and ERROR_ID (14
        // characters) gets 114 leading zeros.
        return padOrTruncate(getDeviceId(), 128)
    }

    /**
     * 存放ID到指定目录
     */
    private fun saveIdToDir(id: String?, dir: String?) {
        val out = File(dir, ID_FILE_NAME)
        writeFile(out, id)
    }

    /**
     * 从指定目录迁移ID文件
     */
    private fun migrateId(destFile: File, dir: String?) {
        if (TextUtils.isEmpty(dir)) return
        val file = File(dir, ID_FILE_NAME)
        val id = readValidId(file)
        if (!TextUtils.isEmpty(id)) {
            writeFile(destFile, id)
            cachedId = id
        }
    }

    /**
     * 读取文件第一行
     */
    private fun readFirstLine(filePath: String): String {
        var firstLine = ""
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader(filePath))
            // Any exception in this block, including one on a file with no line, ends in the catch
            // branch and yields an empty string, which isValidId rejects.
            firstLine = reader.readLine()
            reader.close()
        } catch (e: Exception) {
            firstLine = ""
        } finally {
            if (null != reader) closeReader(reader)
        }
        return firstLine
    }

    /**
     * 左侧补0或截断到指定长度
     */
    private fun padOrTruncate(str: String?, length: Int): String {
        // The format right-aligns str in a field of length characters with spaces, and the replace
        // turns those spaces into zeros; it would also turn any space inside str into a zero.
        return if (str!!.length > length) str.substring(0, length) else String.format("%" + length + "s", str)
            .replace(" ", "0")
    }

    /**
     * 获取合格ID
     */
    private fun readValidId(file: File): String {
        if (!file.exists()) return ""
        val id = readFirstLine(file.absolutePath)
        return if (isValidId(id)) id else ""
    }

    /**
     * 校验ID格式：以"-"分隔为5段
     */
    private fun isValidId(id: String?): Boolean {
        if (TextUtils.isEmpty(id)) return false
        val list = id!!.split("-")
        // Only the number of parts is checked, so "a-b-c-d-e" passes just as a standard UUID
        // string does.
        return list.size == 5
    }

    /**
     * 生成新的UUID
     */
    private fun generateId(destFile: File, dir: String?): String {
        val id = UUID.randomUUID().toString()
        if (TextUtils.isEmpty(id)) return ""
        val uuid = id.uppercase(Locale.getDefault())
        
        // The write results are ignored, so the ID is returned and cached even if neither file was
        // written.
        writeFile(destFile, uuid)
        if (!TextUtils.isEmpty(dir)) saveIdToDir(uuid, dir)
        
        return uuid
    }

    /**
     * 获取外部存储目录
     */
    private fun getExternalDir(context: Context): String? {
        val dir = context.getExternalFilesDir("")
        return if (null != dir && dir.exists()) dir.absolutePath else null
    }

    /**
     * 同步UUID到外部存储
     */
    private fun syncIdToDir(id: String, dir: String?) {
        if (TextUtils.isEmpty(dir)) return
        val file = File(dir, ID_FILE_NAME)
        val localId = readValidId(file)
        // The external copy is rewritten only when it is missing, malformed or different, which
        // avoids a write when it already matches.
        if (!(localId.isNotEmpty() && localId == id)) writeFile(file, id)
    }
}
