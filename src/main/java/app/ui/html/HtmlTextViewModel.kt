/*
 * Sets a TextView's text from an HTML string, makes its links tappable and applies app colors
 * taken from the application context.
 */
package app.ui.html

import android.app.Application
import android.content.Context
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.lifecycle.AndroidViewModel
import com.sytevio.oceansoundsforsleep.R

class HtmlTextViewModel(application: Application) : AndroidViewModel(application) {

    fun setHtmlText(textView: TextView, message: String) {
        val context: Context = getApplication<Application>()

        textView.isClickable = true
        // Without LinkMovementMethod, the link spans from Html.fromHtml would show but would not
        // respond to taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        // The overload that takes a flag exists from API 24 (N), and older devices use the
        // single-argument form.
        textView.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(
                message,
                Html.FROM_HTML_MODE_LEGACY
            )
        } else Html.fromHtml(
            message
        )

        textView.setTextColor(context.getColorStateList(R.color.light_gray_low_alpha))
        textView.setLinkTextColor(context.getColorStateList(R.color.white))
    }
}
