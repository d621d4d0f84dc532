/*
 * Exercises RetryBackoff's timing after response codes, RetryResult's builder default, and the
 * order in which DataCollectionConfig settles its enabled flag. The backoff test feeds codes to
 * one instance in turn, so its failure count carries from step to step. The data collection test
 * first adds manifest metadata and then a stored preference to the same application, and builds a
 * fresh config after each change.
 */
package app.network

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import app.datacollection.DataCollectionConfig
import app.network.backoff.RetryBackoff
import app.network.backoff.RetryResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Retry backoff and result, and the data collection flag. */
@RunWith(RobolectricTestRunner::class)
class LibraryRulesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun successResetsTransientFailuresBackOffBrieflyOtherFailuresForADay() {
        val backoff = RetryBackoff()
        assertTrue(backoff.canRetry())
        for (code in listOf(429, 503)) {
            val before = System.currentTimeMillis()
            backoff.updateForResponseCode(code)
            // After the first code the count is 1, so the delay must fall within 2^1 + 1000 = 1002
            // ms of the clock reading taken before the call. After the second code the bound is
            // 1004 ms.
            assertTrue(backoff.nextRetryTime - before in 0..(Math.pow(2.0, backoff.failureCount.toDouble()).toLong() + 1000))
        }
        assertEquals(2, backoff.failureCount)
        // A 404 clears the failure count and lets a retry go ahead at once.
        backoff.updateForResponseCode(404)
        assertEquals(0, backoff.failureCount)
        assertTrue(backoff.canRetry())

        backoff.updateForResponseCode(403)
        // The 1000 ms of slack covers the time between the update and this reading of the clock.
        assertTrue(backoff.nextRetryTime - System.currentTimeMillis() > RetryBackoff.LONG_BACKOFF_MILLIS - 1000)
        assertFalse(backoff.canRetry())
    }

    @Test
    fun retryResultBuilderDefaultsTheDelayToZero() {
        val result = RetryResult.builder().setStatus(RetryResult.Status.AUTH_ERROR).setMessage("denied").build()
        assertEquals(listOf(RetryResult.Status.AUTH_ERROR, "denied", 0L), listOf(result.status, result.message, result.retryDelayMillis))
    }

    @Test
    fun dataCollectionTakesThePreferenceThenManifestMetaDataThenTrue() {
        val key = "firebase_data_collection_default_enabled"
        assertTrue(DataCollectionConfig(app, "a", null).dataCollectionEnabled)

        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData = Bundle().apply { putBoolean(key, false) }
        // Confirms the package manager now returns the shadowed metadata before the config reads
        // it.
        assertEquals(false, app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData.getBoolean(key, true))
        assertFalse(DataCollectionConfig(app, "a", null).dataCollectionEnabled)

        // The preference sits in device-protected storage, in a file whose suffix "a" matches the
        // name passed to the config. It outranks the manifest's false.
        app.createDeviceProtectedStorageContext().getSharedPreferences("com.google.firebase.common.prefs:a", Context.MODE_PRIVATE)
            .edit().putBoolean(key, true).commit()
        assertTrue(DataCollectionConfig(app, "a", null).dataCollectionEnabled)
    }
}
