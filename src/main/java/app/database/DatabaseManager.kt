/*
 * Moves app settings between the Dao and in-memory config objects. Three suspend readers fetch
 * stored rows and build a NotificationConfig, a ColorTheme or a list of SoundConfig, and
 * saveBundleToDb writes all three back. Every Dao call runs inside withContext(Dispatchers.IO), so
 * callers can use these from main-thread coroutines. The readers and the writer share only the
 * database field, and the sound column pairing must match in both directions.
 */
package app.database

import app.media.NotificationConfig
import app.sound.ColorTheme
import app.sound.SoundConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DatabaseManager(@JvmField var database: Dao) {

    suspend fun getNotificationDataConfigFromDatabase(): NotificationConfig? {
        val result = withContext(Dispatchers.IO) {
            database.getNotificationConfig()
        }

        // The return inside also leaves the whole function, so a found row becomes a
        // NotificationConfig and only a null row reaches the final return null.
        result?.also { notify ->
            return NotificationConfig(
                notify.iconResource,
                notify.iconColor,
                notify.title,
                notify.subtext,
                null, 16
            )
        }
        return null
    }

    suspend fun getSoundsFromDatabase() : ArrayList<SoundConfig> {
        val result = withContext(Dispatchers.IO) {
            database.getAllSounds()
        }

        // Column-to-field pairing here must mirror saveBundleToDb, e.g. titleResId reads
        // iconDrawable, which saveBundleToDb fills from titleResId.
        return result.map { sound ->
            SoundConfig(
                name = sound.name,
                resourceId = sound.resourceInt,
                volume = sound.volume,
                enabled = sound.enabled,
                iconResId = sound.uiTitle,
                titleResId = sound.iconDrawable,
                delayBeforeFirstRepeat = sound.delayBeforeFirstRepeatDefault,
                delayBeforeOtherRepeats = sound.delayBeforeOtherRepeatsDefault
            )
        } as ArrayList<SoundConfig>
    }

    suspend fun getViewConfigFromDatabase(): ColorTheme? {
        val result = withContext(Dispatchers.IO) {
            database.getViewConfig()
        }

        // Same pattern as the notification reader: a null row falls through to return null.
        result?.also { view ->
            return ColorTheme(
                view.bottomViewColor,
                view.itemColor,
                view.textColor,
                view.playButtonColor
            )
        }
        return null
    }

    suspend fun saveBundleToDb(notificationData: NotificationConfig, viewConfig: ColorTheme, sounds: List<SoundConfig>) {
        val notificationConfigData = NotificationConfigData(
            1,// To keep only one entry
            notificationData.iconResource,
            notificationData.iconColor,
            notificationData.title,
            notificationData.subtext
        )
        withContext(Dispatchers.IO) {
            database.insertNotificationConfig(notificationConfigData)
        }

        val viewConfigData = ViewConfigData(
            1,// To keep only one entry
            viewConfig.backgroundColor,
            viewConfig.thumbSelector,
            viewConfig.trackSelector,
            viewConfig.accentColor
        )
        withContext(Dispatchers.IO) {
            database.insertViewConfig(viewConfigData)
        }

        // Clearing the table before inserting means the stored sounds end up as exactly the given
        // list, and an empty list leaves the table empty.
        withContext(Dispatchers.IO) {
            database.eraseSoundsTable()
        }

        for (sound in sounds) {
            // Each row gets id 0L, and titleResId is passed before iconResId, the argument order
            // that getSoundsFromDatabase reads back crosswise.
            val soundData = SoundDefaultConfigData(
                0L,
                sound.name,
                sound.resourceId,
                sound.volume,
                sound.enabled,
                sound.titleResId,
                sound.iconResId,
                sound.delayBeforeFirstRepeat,
                sound.delayBeforeOtherRepeats,
                1
            )
            // Each sound gets its own IO switch, so the inserts run one by one in list order.
            withContext(Dispatchers.IO) {
                database.insertSoundConfig(soundData)
            }
        }
    }


}
