/*
 * Defers a call to Pipelines.value on a fixed source, repeating it on every invoke.
 */
package mapping.internal;

import qe0.a_2;

class ValueThunk implements a_2 {
	private final Pipelines source;

	public ValueThunk(Pipelines source) {
		this.source = source;
	}

	@Override
	public Object invoke() {
		return Pipelines.value(this.source);
	}
}
