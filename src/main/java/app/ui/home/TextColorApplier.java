/*
 * Kotlin one-argument function that sets the theme's track selector colour state list on a view if
 * it is a TextView, ignores other views, and returns Unit. A null view throws the Kotlin
 * null-parameter exception.
 */
package app.ui.home;

import android.view.View;
import android.widget.TextView;

import app.sound.ColorTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TextColorApplier extends Lambda implements Function1 {
  public final ConfigViewModel viewModel;

  public final ColorTheme themeColors;

  public TextColorApplier(ConfigViewModel viewModel, ColorTheme themeColors) {
    // Arity 1 for Kotlin's Lambda base class.
    super(1);
    this.viewModel = viewModel;
    this.themeColors = themeColors;
  }
  
  @Override
  public Object invoke(Object object) {
    View view = (View) object;
    if (view != null) {
      if (view instanceof TextView)
        ((TextView)view).setTextColor(viewModel.getApplication().getResources().getColorStateList(themeColors.trackSelector));
      return Unit.INSTANCE;
    } 
    Intrinsics.checkNotNullParameter(null, "view");
    throw null;
  }
}
