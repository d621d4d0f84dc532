package app.extensions

import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

/** Runs [action] on each direct child of this group, in order; what it returns is ignored. */
fun ViewGroup.forEach(action: (View) -> Any?) {
    for (index in 0 until childCount) action(getChildAt(index))
}

/** Tints the thumb and the progress track with the colour (or colour selector) resource [colorRes]. */
fun SeekBar.setColorTint(colorRes: Int) {
    // One state list serves both, so the thumb and the track always change colour together.
    val tint = context.getColorStateList(colorRes)
    thumbTintList = tint
    progressTintList = tint
}
