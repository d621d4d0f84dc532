/*
 * Declares the storage calls for three kinds of config: a single notification config, a single
 * view config, and a sound-defaults table that can be erased and refilled.
 */
package app.database;

import java.util.List;

/**
 * Interface for Dao implementations
 */
public interface Dao {
    NotificationConfigData getNotificationConfig();

    List<SoundDefaultConfigData> getAllSounds();

    ViewConfigData getViewConfig();

    void insertNotificationConfig(NotificationConfigData notificationConfigData);

    void insertViewConfig(ViewConfigData viewConfigData);

    void eraseSoundsTable();

    void insertSoundConfig(SoundDefaultConfigData soundDefaultConfigData);
}
