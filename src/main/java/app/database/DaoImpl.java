/*
 * Implements Dao on a Room database. Each instance builds one insertion adapter per config table
 * and one shared delete statement for the sound table. These members are public so the job classes
 * can use them. Each Dao method wraps this object in a new DatabaseManager, builds the matching
 * job and calls its invokeSuspend directly. The job then casts the manager's database field to
 * DaoImpl to reach the adapters, the statement and the RoomDatabase.
 */
package app.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import kotlin.Unit;

/**
 * Database functions implementation
 */
public final class DaoImpl implements Dao {
    
    /**
     * Writes a NotificationConfigData with INSERT OR REPLACE, so a row that conflicts on an
     * existing key is overwritten instead of failing.
     */
    public final EntityInsertionAdapter notificationInsertAdapter;
    /**
     * Writes a SoundDefaultConfigData with INSERT OR ABORT, so a conflicting row makes the insert
     * throw instead of replacing the stored one.
     */
    public final EntityInsertionAdapter soundInsertAdapter;
    /**
     * Writes a ViewConfigData with INSERT OR REPLACE, so saving a conflicting row overwrites the
     * stored one.
     */
    public final EntityInsertionAdapter viewConfigInsertAdapter;
    /**
     * Reusable DELETE for the sound table; each user must acquire it and release it afterwards so
     * the next caller can reuse it.
     */
    public final SharedSQLiteStatement deleteSoundsStatement;
    /**
     * Database the adapters run against; the jobs also open, mark and end their transactions on
     * it.
     */
    public final RoomDatabase database;

    public DaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        notificationInsertAdapter = new EntityInsertionAdapter(database) {
            // Fields are bound by 1-based position in the column order of createQuery. The two
            // nullable Integers and the two Strings become SQL NULL when absent, and non-null
            // Integers are widened to long.
            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                NotificationConfigData notificationConfigData = (NotificationConfigData) obj;
                statement.bindLong(1, notificationConfigData.notificationId);
                if (notificationConfigData.iconResource == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, (long) notificationConfigData.iconResource.intValue());
                }
                if (notificationConfigData.iconColor == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, (long) notificationConfigData.iconColor.intValue());
                }
                if (notificationConfigData.title == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, notificationConfigData.title);
                }
                if (notificationConfigData.subtext == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, notificationConfigData.subtext);
                }
            }
    
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `playview_notification_data`(`notificationId`,`icon_resource`,`icon_color`,`title`,`subtext`) VALUES (?,?,?,?,?)";
            }
        };
        soundInsertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                SoundDefaultConfigData soundDefaultConfigData = (SoundDefaultConfigData) obj;
                // soundId is bound as given; the query's nullif decides whether it reaches the
                // table as NULL.
                statement.bindLong(1, soundDefaultConfigData.soundId);
                if (soundDefaultConfigData.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, soundDefaultConfigData.name);
                }
                statement.bindLong(3, (long) soundDefaultConfigData.resourceInt);
                statement.bindLong(4, (long) soundDefaultConfigData.volume);
                // The boolean is stored as 1 or 0, and GetSoundsConfigDataJob reads any nonzero
                // value back as true.
                statement.bindLong(5, (long) (soundDefaultConfigData.enabled ? 1 : 0));
                statement.bindLong(6, (long) soundDefaultConfigData.iconDrawable);
                statement.bindLong(7, (long) soundDefaultConfigData.uiTitle);
                statement.bindLong(8, soundDefaultConfigData.delayBeforeFirstRepeatDefault);
                statement.bindLong(9, soundDefaultConfigData.delayBeforeOtherRepeatsDefault);
            }
    
            @Override
            public String createQuery() {
                // nullif(?, 0) sends a soundId of 0, the value the defaults constructor gives, as
                // NULL instead of an explicit 0.
                return "INSERT OR ABORT INTO `playview_sound_default_config_data`(`soundId`,`name`,`resource_int`,`volume`,`enabled`,`iconDrawable`,`uiTitle`,`delayBeforeFirstRepeatDefault`,`delayBeforeOtherRepeatsDefault`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }
        };
        viewConfigInsertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                ViewConfigData viewConfigData = (ViewConfigData) obj;
                // All five fields are plain ints, so no null checks are needed; each is widened to
                // long.
                statement.bindLong(1, (long) viewConfigData.viewConfigId);
                statement.bindLong(2, (long) viewConfigData.bottomViewColor);
                statement.bindLong(3, (long) viewConfigData.itemColor);
                statement.bindLong(4, (long) viewConfigData.textColor);
                statement.bindLong(5, (long) viewConfigData.playButtonColor);
            }
    
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `playview_viewconfig_data`(`viewConfigId`,`bottomViewColor`,`itemColor`,`textColor`,`playButtonColor`) VALUES (?,?,?,?,?)";
            }
        };
        // Wraps the DELETE so its compiled statement can be reused between acquire and release
        // calls.
        deleteSoundsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM playview_sound_default_config_data";
            }
        };
    }

    // Each call runs the body of its job at once on the calling thread; DatabaseManager moves the
    // calls to the IO dispatcher.
    @Override
    public NotificationConfigData getNotificationConfig() {
        // Returns the row with the highest notificationId, or null when the table is empty; the
        // job returns Object, so the result is cast here.
        return (NotificationConfigData) new GetNotificationDataJob(new DatabaseManager(this), null).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public List<SoundDefaultConfigData> getAllSounds() {
        // Returns every sound row; an empty table gives an empty list, not null.
        return (List<SoundDefaultConfigData>) new GetSoundsConfigDataJob(new DatabaseManager(this), null).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public ViewConfigData getViewConfig() {
        // Returns the row with the highest viewConfigId, or null when the table is empty.
        return (ViewConfigData) new GetViewConfigDataJob(new DatabaseManager(this), null).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public void insertNotificationConfig(NotificationConfigData notificationConfigData) {
        // The job runs the insert in its own transaction, and a conflicting row is replaced.
        new InsertNotificationConfigJob(new DatabaseManager(this), notificationConfigData, null).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public void insertViewConfig(ViewConfigData viewConfigData) {
        // The job runs the insert in its own transaction, and a conflicting row is replaced.
        new InsertViewConfigJob(new DatabaseManager(this), viewConfigData, null).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public void eraseSoundsTable() {
        // The job deletes every sound row inside one transaction, so a failure leaves the table
        // unchanged.
        new EraseSoundsTableJob(new DatabaseManager(this), null).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public void insertSoundConfig(SoundDefaultConfigData soundDefaultConfigData) {
        // The job inserts one row in its own transaction; a key conflict makes the insert throw
        // and rolls that transaction back.
        new InsertSoundConfigJob(new DatabaseManager(this), soundDefaultConfigData, null).invokeSuspend(Unit.INSTANCE);
    }
}
