package app.database

import app.media.NotificationConfig
import app.sound.ColorTheme
import app.sound.SoundConfig
import j.a.n0
import kotlinx.coroutines.withContext

class DatabaseManager(var database: Dao) {

    suspend fun getNotificationDataConfigFromDatabase(): NotificationConfig? {
        val result = withContext(n0.b_3) {
            database.getNotificationConfig()
        }

        // Returns the mapped config from inside the lambda; a null row skips to the null return.
        result?.also { notify ->
            return NotificationConfig(
                notify.iconResource,
                notify.iconColor,
                notify.title,
                notify.subtext
            )
        }
        return null
    }

    suspend fun getSoundsFromDatabase() : ArrayList<SoundConfig> {
        val result = withContext(n0.b_3) {
            database.getAllSounds()
        }

        // Column-to-field pairing here must mirror saveBundleToDb, e.g. volumeLevel reads
        // iconDrawable, which saveBundleToDb fills from volumeLevel.
        return result.map { sound ->
            SoundConfig(
                name = sound.name,
                startDelay = sound.resourceInt,
                duration = sound.volume,
                isLooping = sound.enabled,
                iconResId = sound.uiTitle,
                volumeLevel = sound.iconDrawable,
                startTimeMs = sound.delayBeforeFirstRepeatDefault,
                endTimeMs = sound.delayBeforeOtherRepeatsDefault
            )
        } as ArrayList<SoundConfig>
    }

    suspend fun getViewConfigFromDatabase(): ColorTheme? {
        val result = withContext(n0.b_3) {
            database.getViewConfig()
        }

        result?.also { view ->
            return ColorTheme(
                view.bottomViewColor,
                view.itemColor,
                view.playButtonColor,
                view.textColor
            )
        }
        return null
    }

    /**
     * Each write runs in its own withContext block, so the steps are not atomic; a failure partway
     * leaves earlier writes in place.
     */
    suspend fun saveBundleToDb(notificationData: NotificationConfig, viewConfig: ColorTheme, sounds: List<SoundConfig>) {
        val notificationConfigData = NotificationConfigData(
            id = 1,// To keep only one entry
            iconResource = notificationData.iconResource,
            iconColor = notificationData.iconColor,
            title = notificationData.title,
            subtext = notificationData.subtext
        )
        withContext(n0.b_3) {
            database.insertNotificationConfig(notificationConfigData)
        }

        val viewConfigData = ViewConfigData(
            1,// To keep only one entry
            viewConfig.backgroundColor,
            viewConfig.thumbSelector,
            viewConfig.trackSelector,
            viewConfig.accentColor
        )
        withContext(n0.b_3) {
            database.insertViewConfig(viewConfigData)
        }

        // The table is cleared before inserting, so afterwards it holds only the given list; an
        // empty list leaves it empty.
        withContext(n0.b_3) {
            database.eraseSoundsTable()
        }

        // Rows are inserted one at a time in list order, each switching context separately.
        for (sound in sounds) {
            val soundData = SoundDefaultConfigData(
                name = sound.name,
                resourceInt = sound.startDelay,
                volume = sound.duration,
                iconDrawable = sound.volumeLevel,
                uiTitle = sound.iconResId,
                delayBeforeFirstRepeatDefault = sound.startTimeMs,
                delayBeforeOtherRepeatsDefault = sound.endTimeMs
            )
            withContext(n0.b_3) {
                database.insertSoundConfig(soundData)
            }
        }
    }


}
