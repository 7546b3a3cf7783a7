/*
 * Pairs an owner with a task; dispose passes that same task to removeCallbacks on the owner's a
 * field.
 */
package Fi;

import Ei.M_2;

public final class c implements M_2 {
	public final e a;
	public final Runnable b;

	public c(e owner, Runnable task) {
		this.a = owner;
		this.b = task;
	}

	@Override
	public final void dispose() {
		a.a.removeCallbacks(b);
	}
}
