/*
 * Adapts Combinators.stateOf to l_2, with the domain model and options fixed at construction. The
 * arguments are passed in the reverse order from OptionsMapper, and the argument is cast to Input.
 */
package mapping.internal;

import kg0.c_2;
import qe0.l_2;
import xe0.d_2;

class StateMapper implements l_2 {
	private final d_2 domainModel;
	private final c_2 options;

	public StateMapper(d_2 domainModel, c_2 options) {
		this.domainModel = domainModel;
		this.options = options;
	}

	@Override
	public Object d(Object input) {
		return Combinators.stateOf(this.domainModel, this.options, (Input) input);
	}
}
