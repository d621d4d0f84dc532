// Stand-in for Google Mobile Ads (not served in a version with this API): only the members the app calls.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
