/*
 * Saves the catalog's notification config, colour theme and sounds through a DatabaseManager built
 * on the singleton database's DAO. It then reads each one back and compares it field by field, and
 * finally saves a shorter sound list to check that it replaces the first. closeDatabase after each
 * test closes the singleton and clears it, so the next test opens its own.
 */
package app.database

import app.closeDatabase
import app.sounds.InstrumentCatalog
import com.sytevio.playmediaview.database.PlayViewDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The configs that the home screen saves come back from the Room database as they went in. */
@RunWith(RobolectricTestRunner::class)
class DatabaseRoundTripTest {
    /**
     * JUnit creates a new instance for each test, so this runs again per test and, after the
     * previous teardown, gets a freshly opened database.
     */
    private val manager = DatabaseManager(PlayViewDatabase.getInstance(RuntimeEnvironment.getApplication()).getDao())

    @After
    fun tearDown() = closeDatabase()

    @Test
    fun savedConfigsReadBackAndAnotherSaveReplacesTheSounds() = runBlocking {
        val theme = InstrumentCatalog.colorTheme
        manager.saveBundleToDb(InstrumentCatalog.notificationConfig, theme, InstrumentCatalog.sounds)

        assertEquals(InstrumentCatalog.notificationConfig.title, manager.getNotificationDataConfigFromDatabase()!!.title)
        val readTheme = manager.getViewConfigFromDatabase()!!
        // Comparing lists means a failure shows all four theme values side by side.
        assertEquals(listOf(theme.backgroundColor, theme.thumbSelector, theme.trackSelector, theme.accentColor),
            listOf(readTheme.backgroundColor, readTheme.thumbSelector, readTheme.trackSelector, readTheme.accentColor))
        val sounds = manager.getSoundsFromDatabase()
        // Eight fields of each sound are compared in catalog order, so the read also has to keep
        // the order in which sounds were saved.
        assertEquals(InstrumentCatalog.sounds.map { listOf(it.name, it.resourceId, it.volume, it.enabled, it.iconResId, it.titleResId, it.delayBeforeFirstRepeat, it.delayBeforeOtherRepeats) },
            sounds.map { listOf(it.name, it.resourceId, it.volume, it.enabled, it.iconResId, it.titleResId, it.delayBeforeFirstRepeat, it.delayBeforeOtherRepeats) })

        // Saving just the first two sounds leaves exactly two rows, so a save replaces the stored
        // sound list instead of adding to it.
        manager.saveBundleToDb(InstrumentCatalog.notificationConfig, theme, InstrumentCatalog.sounds.take(2))
        assertEquals(2, manager.getSoundsFromDatabase().size)
    }
}
