// Stand-in for the view accessors that the retired Kotlin Android Extensions plugin generated for
// the layout activity_sleep_advice: each view id of the layout read as a property of the activity.
package kotlinx.android.synthetic.main.activity_sleep_advice

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import com.sytevio.oceansoundsforsleep.sleepingAdvice.R

/**
 * Looks the view up on every read; the plugin cached views.
 */
val Activity.toolbar2: Toolbar
    get() = findViewById(R.id.toolbar2)
