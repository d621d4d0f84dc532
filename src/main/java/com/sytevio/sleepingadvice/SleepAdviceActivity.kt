/*
 * Shows the sleeping advice screen with a toolbar whose up arrow closes it; SplitCompat is
 * installed so the activity can use code and resources from an on-demand module.
 */
package com.sytevio.sleepingadvice

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.splitcompat.SplitCompat
import com.sytevio.oceansoundsforsleep.sleepingAdvice.R
import kotlinx.android.synthetic.main.activity_sleep_advice.*

class SleepAdviceActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sleep_advice)

        toolbar2.title = getString(R.string.sleeping_advice_headline)

        setSupportActionBar(toolbar2)
        // Shows the up arrow, whose clicks reach onOptionsItemSelected as android.R.id.home.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // Up only finishes this activity and returns true to mark the item handled; every
            // other item goes to the base class.
            item.itemId == android.R.id.home -> {
                finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }


    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Runs after the base context is attached, as SplitCompat requires.
        SplitCompat.installActivity(this)
    }
}
