/*
 * Lays out one control per SoundConfig inside a vertical container, three controls to a horizontal
 * row. Each control stacks a toggle button above its title and a volume SeekBar. The button shows
 * the config's icon, bright when checked and faded when not. The method returns an InstrumentViews
 * for each control in input order, so callers can wire listeners to the button, the seek bar and
 * the text block.
 */
package app.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

import app.sound.ColorTheme;
import app.sound.InstrumentViews;
import app.sound.SoundConfig;
import app.util.ViewHelpers;
import kotlin.collections.CollectionsKt;

public final class ButtonGridBuilder {
    public Context context;

    public ButtonGridBuilder(Context context) {
        this.context = context;
    }


    /**
     * Builds the button rows in the given layout
     *
     * @param soundConfig Holds resource values of the track
     * @param viewConfig  holds style values for this build
     * @param rows        layout to which the button rows are added
     * @return InstrumentViews, referencing a view item
     */
    public final List<InstrumentViews> buildButtonRows(List<SoundConfig> soundConfig, ColorTheme viewConfig, LinearLayout rows) {

        final List<InstrumentViews> interfaceItems = new ArrayList<>();
        // Groups the configs into rows of three; the last group holds the remainder, so seven
        // configs give rows of 3, 3 and 1, and an empty list adds no rows and returns an empty
        // list.
        List<List<SoundConfig>> buttonLists = CollectionsKt.chunked(soundConfig, 3);

        for (List<SoundConfig> list : buttonLists) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins and the 170 and 250 sizes below are raw pixels, not density-independent
            // units.
            layoutParams.bottomMargin = 60;
            layoutParams.weight = 1f;
            LinearLayout linearLayout = new LinearLayout(this.context);
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

            for (SoundConfig config : list) {
                LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                ToggleButton button = new ToggleButton(this.context);
                button.setLayoutParams(new ViewGroup.LayoutParams(170, 170));
                int buttonRes = config.getIconResId();
                StateListDrawable drawable = new StateListDrawable();
                drawable.setExitFadeDuration(100);

                Drawable selectedDrawable = context.getDrawable(buttonRes);
                if (selectedDrawable != null) {
                    selectedDrawable.setTint(Color.parseColor("#fbfbfb"));
                }
                // StateListDrawable uses the first state that matches, so checked must be added
                // before checkable, since a checked toggle is also checkable. The reverse order
                // would always show the faded icon.
                drawable.addState(new int[]{android.R.attr.state_checked}, selectedDrawable);

                Drawable unselectedDrawable = context.getDrawable(buttonRes);
                if (unselectedDrawable != null) {
                    // The same near-white color at alpha 0x4C, about 30 percent opacity, marks the
                    // unchecked state.
                    unselectedDrawable.setTint(Color.parseColor("#4CFBFBFB"));
                }
                drawable.addState(new int[]{android.R.attr.state_checkable}, unselectedDrawable);

                // the default state uses the unselected drawable
                drawable.addState(new int[]{}, unselectedDrawable);

                button.setBackground(drawable);

                String offText = "";
                // Clearing the on, off and current text keeps the toggle from drawing any label
                // over its icon.
                button.setTextOff(offText);
                button.setTextOn(offText);
                button.setText(offText);

                final int trackSelectorRes = viewConfig.trackSelector;

                TextView textView = new TextView(context);
                textView.setText(textView.getContext().getString(config.getTitleResId()));
                // The text color comes from a color state list, so the title can change with view
                // state as the theme's selector defines.
                textView.setTextColor(textView.getContext().getColorStateList(trackSelectorRes));
                textView.setGravity(Gravity.CENTER_HORIZONTAL);

                final int seekBarThumb = viewConfig.thumbSelector;

                SeekBar seekBar = new SeekBar(this.context);
                seekBar.setLayoutParams(new LinearLayout.LayoutParams(250, LinearLayout.LayoutParams.WRAP_CONTENT));
                seekBar.setMax(100);
                // Range 0 to 100, starting at the midpoint.
                seekBar.setProgress(50);
                ViewHelpers.applyThumbSelector(seekBar, seekBarThumb);

                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                textParams.weight = 1f;
                LinearLayout verticalLinearTextLayout = new LinearLayout(this.context);
                verticalLinearTextLayout.setLayoutParams(textParams);
                verticalLinearTextLayout.setOrientation(LinearLayout.VERTICAL);
                verticalLinearTextLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                verticalLinearTextLayout.addView(textView);
                verticalLinearTextLayout.addView(seekBar);

                // cellParams is reused for both spacers, so the spacers and the cell share the row
                // width equally, each taking one third of it.
                cellParams.weight = 1f;
                LinearLayout verticalLinearLayout = new LinearLayout(this.context);
                verticalLinearLayout.setLayoutParams(cellParams);
                verticalLinearLayout.setOrientation(LinearLayout.VERTICAL);
                verticalLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                verticalLinearLayout.addView(button);
                verticalLinearLayout.addView(verticalLinearTextLayout);

                // Added as each cell is built, so the returned list follows the order of
                // soundConfig.
                interfaceItems.add(new InstrumentViews(verticalLinearTextLayout, seekBar, button));

                Space space = new Space(this.context);
                space.setLayoutParams(cellParams);
                Space space2 = new Space(this.context);
                space2.setLayoutParams(cellParams);
                linearLayout.addView(space);
                linearLayout.addView(verticalLinearLayout);
                linearLayout.addView(space2);
            }
            // The row is attached only after all its cells are added, one row per chunk.
            rows.addView(linearLayout);
        }

        return interfaceItems;
    }

}
