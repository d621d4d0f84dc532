/*
 * Starts MainActivity under Robolectric and walks the sound and music layouts to collect each
 * row's title and slider value. It prints these, along with the timer and gap text, to standard
 * output. It then asserts the row titles in order and the first sound's volume of 40.
 */
package com.sytevio.oceansoundsforsleep

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import android.widget.ToggleButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The README's start: MainActivity opens the home screen, printed row by row. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * Walks the layout depth first. A group holding exactly two children, a plain TextView and
     * then a SeekBar, counts as one row of title and progress and is not searched further.
     * ToggleButton is excluded because it is itself a TextView, so a toggle-and-slider pair is not
     * taken as a row. Groups of any other shape are searched child by child, and views that are
     * not groups are skipped.
     */
    private fun rows(layout: ViewGroup): List<Pair<String, Int>> {
        val found = mutableListOf<Pair<String, Int>>()
        fun walk(view: View) {
            if (view is ViewGroup) {
                val title = (0 until view.childCount).map { view.getChildAt(it) }
                if (title.size == 2 && title[0] is TextView && title[0] !is ToggleButton && title[1] is SeekBar)
                    found += (title[0] as TextView).text.toString() to (title[1] as SeekBar).progress
                else title.forEach(::walk)
            }
        }
        walk(layout)
        return found
    }

    @Test
    fun startShowsTheSoundAndMusicRows() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Drains posted work so the rows are filled in before they are read.
        shadowOf(Looper.getMainLooper()).idle()

        val sounds = rows(activity.findViewById(R.id.soundsLayout))
        val music = rows(activity.findViewById(R.id.musicLayout))
        println("Home screen of ${activity.getString(R.string.app_name)}")
        sounds.forEach { (title, volume) -> println("  sound  $title  volume $volume") }
        music.forEach { (title, volume) -> println("  music  $title  volume $volume") }
        println("  timer  ${activity.findViewById<TextView>(R.id.hourEt).text}:${activity.findViewById<TextView>(R.id.minEt).text}" +
            "  gap ${activity.findViewById<TextView>(R.id.seekGapDelayMs).text}")

        assertEquals(listOf("Waves", "High waves", "Sunwave", "Sea cave", "Seabirds", "Pier", "Thunder", "Rainforest", "Fire", "Noise", "Train", "City"),
            sounds.map { it.first })
        assertEquals(listOf("Synth", "Strings", "Bass"), music.map { it.first })
        assertEquals(40, sounds.first().second)
    }
}
