/*
 * When the user confirms the privacy dialog, this records consent in the given preferences and
 * then asks the system for microphone permission on behalf of the given activity.
 */
package app.consent;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.core.app.ActivityCompat;

public final class PrivacyConsentClickListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public final SharedPreferences preferences;


    public PrivacyConsentClickListener(SharedPreferences preferences, Activity activity) {
        this.preferences = preferences;
        this.activity = activity;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // apply() writes in the background, so the click does not block. Consent is saved before
        // the permission request, so it stays saved even if the user then denies microphone
        // access.
        this.preferences.edit().putBoolean("privacyPolicyConsent", true).apply();
        // 225 is the request code that the activity's permission-result callback receives for this
        // request.
        ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.RECORD_AUDIO}, 225);
    }
}
