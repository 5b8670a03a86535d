/*
 * Defers a call to Pipelines.singleValue on a fixed source, repeating it on every invoke.
 */
package mapping.internal;

import qe0.a_2;

class SingleValueThunk implements a_2 {
	private final Pipelines source;

	public SingleValueThunk(Pipelines source) {
		this.source = source;
	}

	@Override
	public Object invoke() {
		return Pipelines.singleValue(this.source);
	}
}
