/*
 * Zero-argument function that only returns Unit; the static instance serves wherever a callback is
 * required but nothing should happen.
 */
package app.rewards;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda implements Function0 {
	public static final NoOpAction instance = new NoOpAction();

	public NoOpAction() {
		super(0); }

	@Override
	public Object invoke() {
		return Unit.INSTANCE; }
}
