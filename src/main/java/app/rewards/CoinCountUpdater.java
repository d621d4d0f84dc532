package app.rewards;

import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

/**
 * Shows the new coin count, then notifies value listeners with it, then runs completion actions,
 * in that order.
 */
public final class CoinCountUpdater extends o.w.c.j implements o.w.b.l {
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
		// Accepts any Number; a non-integer value is truncated by intValue before display.
		int coins = ((Number)value).intValue();
		label.setText(String.valueOf(coins));
		Iterator listeners = valueListeners.iterator();

		while(listeners.hasNext()) {
			((o.w.b.l)listeners.next()).invoke(Integer.valueOf(coins)); }

		Iterator actions = completionActions.iterator();

		while(actions.hasNext()) {
			((o.w.b.a)actions.next()).invoke(); }

		return o.r.a;
	}
}
