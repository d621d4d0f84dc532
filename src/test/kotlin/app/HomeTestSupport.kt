package app

import android.content.Context
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.sytevio.oceansoundsforsleep.MainActivity
import kotlinx.coroutines.Job
import com.sytevio.playmediaview.database.PlayViewDatabase
import com.sytevio.playmediaview.ui.HomeFragment
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer

/** Runs the main looper until [condition] holds; background work (IO, Default) gets real time. */
fun idleUntil(condition: () -> Boolean) {
    // At most 1000 rounds with a 10 ms sleep each, so roughly ten seconds of real time before
    // failing.
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    fail("condition not met in time")
}

/** MainActivity started as the launcher starts it, with [preferences] stored first; waits until the home screen is set up. */
fun startHome(preferences: Map<String, Any> = emptyMap()): ActivityController<MainActivity> {
    // Every media file reports a 1000 ms duration, so players can prepare under Robolectric.
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    val context = org.robolectric.RuntimeEnvironment.getApplication()
    // This file name matches the one MainActivity's getPreferences opens. commit writes
    // synchronously, so the values are in place before onCreate reads them.
    context.getSharedPreferences(MainActivity::class.java.simpleName, Context.MODE_PRIVATE).edit().apply {
        preferences.forEach { (key, value) ->
            when (value) {
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                else -> putString(key, value.toString())
            }
        }
    }.commit()
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    idleUntil { controller.get().isSetUp() }
    return controller
}

/** The resumed MainActivity, once its home screen is set up: after recreate() it is a new one. */
fun resumedHome(): MainActivity {
    var activity: MainActivity? = null
    idleUntil {
        activity = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).firstOrNull() as MainActivity?
        activity?.isSetUp() == true
    }
    return activity!!
}

/** The home screen's setup has run to its end (the view model outlives a recreate, so its flag alone does not tell). */
private fun MainActivity.isSetUp(): Boolean {
    val viewModel = home().viewModel ?: return false
    // Setup counts as finished only when no child job of the scope is still active.
    return viewModel.configLoaded && viewModel.scope.coroutineContext[Job]!!.children.none { it.isActive }
}

fun MainActivity.home(): HomeFragment =
    (supportFragmentManager.findFragmentById(com.sytevio.oceansoundsforsleep.R.id.navHostContainer) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment as HomeFragment

/** Closes the app's database, so the next test opens its own. */
fun closeDatabase() {
    // The private static instance is closed and cleared by reflection, so the next getInstance
    // call builds a fresh database.
    PlayViewDatabase::class.java.getDeclaredField("instance").apply {
        isAccessible = true
        (get(null) as PlayViewDatabase?)?.close()
        set(null, null)
    }
}
