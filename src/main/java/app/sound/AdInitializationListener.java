/*
 * Ads SDK initialization listener that ignores the reported status; one static instance is shared
 * because the listener holds no state.
 */
package app.sound;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitializationListener implements OnInitializationCompleteListener {
	public static final AdInitializationListener instance = new AdInitializationListener();

	@Override
	public final void onInitializationComplete(InitializationStatus status) { }
}
