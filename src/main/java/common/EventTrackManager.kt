package common

import app.ads.Config
import app.ads.ConfigManager

/**
 * Entry point of event tracking: hands out the tracking config (log service project, store,
 * endpoint and keys, cache and block rules).
 */
class EventTrackManager private constructor() {

    fun getConfig(): Config? = ConfigManager.getConfig()

    companion object {
        @JvmStatic
        val instance: EventTrackManager by lazy { EventTrackManager() }
    }
}
