package app.database;

/**
 * Database functions implementation
 */
public final class DaoImpl implements Dao {
    
    public final l.v.b notificationInsertAdapter;
    public final l.v.b soundInsertAdapter;
    public final l.v.b viewConfigInsertAdapter;
    public final l.v.i deleteSoundsStatement;
    public final l.v.f database;

    public DaoImpl(l.v.f roomDatabase) {
        this.database = roomDatabase;
        notificationInsertAdapter = new l.v.b(database) {
            @Override
            public void d(l.x.a.f.e statement, Object obj) {
                NotificationConfigData notificationConfigData = (NotificationConfigData) obj;
                // Bind indexes 1 to 5 follow the column order in the INSERT text below; changing
                // one means changing the other.
                statement.c.bindLong(1, notificationConfigData.notificationId);
                // Null Integers and Strings are bound as SQL NULL, which the read job turns back
                // into null.
                if (notificationConfigData.iconResource == null) {
                    statement.c.bindNull(2);
                } else {
                    statement.c.bindLong(2, (long) notificationConfigData.iconResource.intValue());
                }
                if (notificationConfigData.iconColor == null) {
                    statement.c.bindNull(3);
                } else {
                    statement.c.bindLong(3, (long) notificationConfigData.iconColor.intValue());
                }
                if (notificationConfigData.title == null) {
                    statement.c.bindNull(4);
                } else {
                    statement.c.bindString(4, notificationConfigData.title);
                }
                if (notificationConfigData.subtext == null) {
                    statement.c.bindNull(5);
                } else {
                    statement.c.bindString(5, notificationConfigData.subtext);
                }
            }
    
            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `playview_notification_data`(`notificationId`,`icon_resource`,`icon_color`,`title`,`subtext`) VALUES (?,?,?,?,?)";
            }
        };
        soundInsertAdapter = new l.v.b(database) {
            @Override
            public void d(l.x.a.f.e statement, Object obj) {
                SoundDefaultConfigData soundDefaultConfigData = (SoundDefaultConfigData) obj;
                // Together with nullif(?, 0) in the SQL, a soundId of 0 becomes NULL, so SQLite
                // picks a new row id.
                statement.c.bindLong(1, soundDefaultConfigData.soundId);
                if (soundDefaultConfigData.name == null) {
                    statement.c.bindNull(2);
                } else {
                    statement.c.bindString(2, soundDefaultConfigData.name);
                }
                statement.c.bindLong(3, (long) soundDefaultConfigData.resourceInt);
                statement.c.bindLong(4, (long) soundDefaultConfigData.volume);
                // The boolean is stored as 1 or 0; the read job treats any nonzero value as true.
                statement.c.bindLong(5, (long) (soundDefaultConfigData.enabled ? 1 : 0));
                statement.c.bindLong(6, (long) soundDefaultConfigData.iconDrawable);
                statement.c.bindLong(7, (long) soundDefaultConfigData.uiTitle);
                statement.c.bindLong(8, soundDefaultConfigData.delayBeforeFirstRepeatDefault);
                statement.c.bindLong(9, soundDefaultConfigData.delayBeforeOtherRepeatsDefault);
            }
    
            @Override
            public String b() {
                // OR ABORT means inserting a soundId that already exists fails instead of
                // replacing that row.
                return "INSERT OR ABORT INTO `playview_sound_default_config_data`(`soundId`,`name`,`resource_int`,`volume`,`enabled`,`iconDrawable`,`uiTitle`,`delayBeforeFirstRepeatDefault`,`delayBeforeOtherRepeatsDefault`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }
        };
        viewConfigInsertAdapter = new l.v.b(database) {
            @Override
            public void d(l.x.a.f.e statement, Object obj) {
                ViewConfigData viewConfigData = (ViewConfigData) obj;
                // There is no nullif here, so viewConfigId is stored as given, and OR REPLACE
                // overwrites any row with the same id.
                statement.c.bindLong(1, (long) viewConfigData.viewConfigId);
                statement.c.bindLong(2, (long) viewConfigData.bottomViewColor);
                statement.c.bindLong(3, (long) viewConfigData.itemColor);
                statement.c.bindLong(4, (long) viewConfigData.textColor);
                statement.c.bindLong(5, (long) viewConfigData.playButtonColor);
            }
    
            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `playview_viewconfig_data`(`viewConfigId`,`bottomViewColor`,`itemColor`,`textColor`,`playButtonColor`) VALUES (?,?,?,?,?)";
            }
        };
        // This statement has no WHERE clause and removes every sound row in one go.
        deleteSoundsStatement = new l.v.i(database) {
            @Override
            public String b() {
                return "DELETE FROM playview_sound_default_config_data";
            }
        };
    }
    
}
