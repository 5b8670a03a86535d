/*
 * Defers a call to Pipelines.paired with a fixed Pipelines source and a_2 function, running it
 * again on every invoke.
 */
package mapping.internal;

import qe0.a_2;

class PairedThunk implements a_2 {
	private final Pipelines source;
	private final a_2 function;

	public PairedThunk(Pipelines source, a_2 function) {
		this.source = source;
		this.function = function;
	}

	@Override
	public Object invoke() {
		return Pipelines.paired(this.source, this.function);
	}
}
