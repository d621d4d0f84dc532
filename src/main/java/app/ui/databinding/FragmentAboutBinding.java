/*
 * Holds typed references to the views of an About layout that is already inflated. bind casts the
 * given view to LinearLayout as the root and looks up the five text views below it by id; the
 * private constructor only stores what bind found, so bind is the one way to get an instance.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytevio.oceansoundsforsleep.R;

/**
 * View binding of fragment_about: its root and the five attribution texts.
 */
public final class FragmentAboutBinding {
    public final LinearLayout root;

    public final TextView sytevioTextView;

    public final TextView pianoMusicTextView;

    public final TextView iconsTextView;

    public final TextView soundsTextView;

    public final TextView imagesTextView;

    private FragmentAboutBinding(LinearLayout root, TextView sytevioTextView, TextView pianoMusicTextView, TextView iconsTextView, TextView soundsTextView, TextView imagesTextView) {
        this.root = root;
        this.sytevioTextView = sytevioTextView;
        this.pianoMusicTextView = pianoMusicTextView;
        this.iconsTextView = iconsTextView;
        this.soundsTextView = soundsTextView;
        this.imagesTextView = imagesTextView;
    }

    /** Wraps an inflated fragment_about view; it inflates nothing itself. */
    public static FragmentAboutBinding bind(View view) {
        // The view passed in must itself be the LinearLayout root, or the cast throws
        // ClassCastException; each text view is found by searching below that root by its id, in
        // the order the constructor takes them.
        return new FragmentAboutBinding((LinearLayout) view, view.findViewById(R.id.sytevioTextView), view.findViewById(R.id.pianoMusicTextView),
                view.findViewById(R.id.iconsTextView), view.findViewById(R.id.soundsTextView), view.findViewById(R.id.imagesTextView));
    }
}
