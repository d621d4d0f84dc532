/*
 * Receives a new coin count, shows it in a text label and fans it out: every value listener gets
 * the count, then every completion action runs, each list in its own order.
 */
package app.rewards;

import android.widget.TextView;

import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CoinCountUpdater extends Lambda implements Function1 {
	public final TextView label;
	public final List valueListeners;
	public final List completionActions;

	public CoinCountUpdater(TextView label, List valueListeners, List completionActions) {
		super(1);
		this.label = label;
		this.valueListeners = valueListeners;
		this.completionActions = completionActions;
	}

	@Override
	public Object invoke(Object value) {
		// The argument must be a Number, or the cast fails; its value is cut to an int before it
		// is displayed and broadcast.
		int coins = ((Number)value).intValue();
		label.setText(String.valueOf(coins));
		Iterator listeners = valueListeners.iterator();

		while(listeners.hasNext()) {
			((Function1)listeners.next()).invoke(Integer.valueOf(coins)); }

		Iterator actions = completionActions.iterator();

		while(actions.hasNext()) {
			((Function0)actions.next()).invoke(); }

		return Unit.INSTANCE;
	}
}
