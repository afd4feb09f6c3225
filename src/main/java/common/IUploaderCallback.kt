package common

/**
 * Result of an upload. type 1 is the network send result, type 2 says whether the log was queued.
 */
interface IUploaderCallback {
    fun onUploadResult(
        type: Int, success: Boolean, reqId: String?, errorMessage: String?, logBytes: Int, compressedBytes: Int
    )
}
