/*
 * Decides once, at construction, whether data collection is enabled. A value saved in preferences
 * wins; otherwise a boolean in the app manifest's meta-data is used; otherwise the answer is true.
 * On Android N and later, both the preferences file and the package lookup go through
 * device-protected storage, which can be read before the user unlocks the device.
 */
package app.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.firebase.events.Publisher;

public class DataCollectionConfig {

    /**
     * Only the constructor sets this, from isEnabled(), so later changes to preferences or the
     * manifest are not seen.
     */
    public boolean dataCollectionEnabled;
    public final Context context;

    public final SharedPreferences preferences;
    public final Publisher componentRegistry;

    private static final String DC_PERSISTENCE_PREFS_SUFFIX = "com.google.firebase.common.prefs:";
    private static final String DEFAULT_ENABLED_CONFIG_KEY =
            "firebase_data_collection_default_enabled";

    public DataCollectionConfig(
            final Context context,
            final String persistenceKey,
            final Publisher container) {
        this.context =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? context.createDeviceProtectedStorageContext()
                        : context;
        // The file name is the fixed prefix plus the persistence key, so key "abc" gives
        // "com.google.firebase.common.prefs:abc". MODE_PRIVATE keeps the file private to this app.
        this.preferences = this.context.getSharedPreferences(DC_PERSISTENCE_PREFS_SUFFIX + persistenceKey, Context.MODE_PRIVATE);
        this.componentRegistry = container;
        // Must come after context and preferences are assigned, because isEnabled() reads both.
        this.dataCollectionEnabled = isEnabled();
    }

    private boolean isEnabled() {
        // contains() is checked first so that a stored false is honoured; the default of true in
        // getBoolean is never reached here.
        if (this.preferences.contains(DEFAULT_ENABLED_CONFIG_KEY)) {
            return this.preferences.getBoolean(DEFAULT_ENABLED_CONFIG_KEY, true);
        } else {
            try {
                PackageManager pm = this.context.getPackageManager();
                ApplicationInfo metadata = null;
                // With no package manager, metadata stays null and the method falls through to
                // true.
                if (pm != null) {
                    metadata =
                            pm.getApplicationInfo(
                                    this.context.getPackageName(), PackageManager.GET_META_DATA);
                }
                if (metadata != null
                        && metadata.metaData != null
                        && metadata.metaData.containsKey(DEFAULT_ENABLED_CONFIG_KEY)) {
                    // Bundle.getBoolean gives false if the stored meta-data value is not a
                    // boolean.
                    return metadata.metaData.getBoolean(DEFAULT_ENABLED_CONFIG_KEY);
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
            // Reached when the package is not found, there is no meta-data, or the key is absent.
            // All three cases count as enabled.
            return true;
        }
    }

}
