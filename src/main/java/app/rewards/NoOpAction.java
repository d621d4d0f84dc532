package app.rewards;

/**
 * Shared action that does nothing, for callers that need an action but have no work.
 */
public final class NoOpAction extends o.w.c.j implements o.w.b.a {
	public static final NoOpAction instance = new NoOpAction();

	public NoOpAction() {
		super(0); }

	@Override
	public Object invoke() {
		return o.r.a; }
}
