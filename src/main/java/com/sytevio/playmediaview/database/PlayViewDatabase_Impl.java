/*
 * Room's generated database class. createOpenHelper hands RoomOpenHelper a schema version 1
 * delegate that creates the three tables, drops them, and on open stores the database and starts
 * invalidation tracking. The tracker, the drop and clearAllTables all iterate the same TABLES
 * array, so the table list is kept in one place. getDao builds a single DaoImpl lazily and shares
 * it across threads.
 */
package com.sytevio.playmediaview.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.Dao;
import app.database.DaoImpl;

/**
 * Room's implementation of {@link PlayViewDatabase}: the schema of the three tables that the SQL
 * in app.database reads and writes. Room.databaseBuilder loads it by name.
 */
public final class PlayViewDatabase_Impl extends PlayViewDatabase {
    /**
     * This list must match the tables that createAllTables makes; a table missing from it would
     * not be dropped, cleared or observed for changes.
     */
    private static final String[] TABLES = {"playview_notification_data", "playview_sound_default_config_data", "playview_viewconfig_data"};
    /**
     * Passed as both the identity hash and the legacy hash. RoomOpenHelper compares it with the
     * hash stored when the database was created, so changing it without a migration makes opening
     * an existing database fail.
     */
    private static final String IDENTITY_HASH = "playview_database_v1";

    /**
     * volatile so that a thread reading dao outside the lock in getDao sees a fully built DaoImpl.
     */
    private volatile Dao dao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version; a database on disk at another version goes through Room's
        // migration handling instead of createAllTables.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            protected void createAllTables(SupportSQLiteDatabase db) {
                // Only in this table are columns other than the key nullable: icon, colour, title
                // and subtext may all be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `playview_notification_data` (`notificationId` INTEGER NOT NULL, `icon_resource` INTEGER, `icon_color` INTEGER, `title` TEXT, `subtext` TEXT, PRIMARY KEY(`notificationId`))");
                // soundId is AUTOINCREMENT, so rows inserted without an id get increasing ids, and
                // ids of deleted rows are not reused.
                db.execSQL("CREATE TABLE IF NOT EXISTS `playview_sound_default_config_data` (`soundId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `resource_int` INTEGER NOT NULL, `volume` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `iconDrawable` INTEGER NOT NULL, `uiTitle` INTEGER NOT NULL, `delayBeforeFirstRepeatDefault` INTEGER NOT NULL, `delayBeforeOtherRepeatsDefault` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `playview_viewconfig_data` (`viewConfigId` INTEGER NOT NULL, `bottomViewColor` INTEGER NOT NULL, `itemColor` INTEGER NOT NULL, `textColor` INTEGER NOT NULL, `playButtonColor` INTEGER NOT NULL, PRIMARY KEY(`viewConfigId`))");
            }

            @Override
            protected void dropAllTables(SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                // mDatabase must be set before the tracker is initialised on the same connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The factory from the Room configuration builds the real helper under the configured
        // name; RoomOpenHelper is the callback that runs create, open and version checks.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, TABLES);
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // All deletes share one transaction: if any DELETE throws, endTransaction runs without
        // setTransactionSuccessful and nothing is cleared.
        beginTransaction();
        try {
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public Dao getDao() {
        // Double-checked locking: the unlocked check skips synchronisation once dao exists, and
        // the second check inside the lock stops two threads from each building a DaoImpl.
        if (dao == null) {
            synchronized (this) {
                if (dao == null) {
                    dao = new DaoImpl(this);
                }
            }
        }
        return dao;
    }
}
