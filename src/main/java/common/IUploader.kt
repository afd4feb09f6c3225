package common

import com.cyroza.modules.lib_eventtrack.AVLEventInfo

/**
 * Sends tracked events to the log service.
 */
interface IUploader {
    fun uploadEvent(eventInfo: AVLEventInfo, iClient: IUploaderCallback)

    fun uploadEvents(eventList: List<AVLEventInfo>, iClient: IUploaderCallback)
}
