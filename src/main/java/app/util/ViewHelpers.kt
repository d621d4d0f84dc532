@file:JvmName("ViewHelpers")

package app.util

import android.widget.SeekBar
import app.extensions.setColorTint

/** Tints a seek bar from a colour selector resource; the same tint as [setColorTint]. */
fun applyThumbSelector(seekBar: SeekBar, selectorRes: Int) = seekBar.setColorTint(selectorRes)
