/*
 * Adapts Combinators.optionsOf to l_2, with the options and domain model fixed at construction.
 * Each call casts its argument to Input and forwards all three values.
 */
package mapping.internal;

import kg0.c_2;
import qe0.l_2;
import xe0.d_2;

class OptionsMapper implements l_2 {
	private final c_2 options;
	private final d_2 domainModel;

	public OptionsMapper(c_2 options, d_2 domainModel) {
		this.options = options;
		this.domainModel = domainModel;
	}

	@Override
	public Object d(Object input) {
		// An argument that is not an Input throws ClassCastException here, before Combinators is
		// reached.
		return Combinators.optionsOf(this.options, this.domainModel, (Input) input);
	}
}
