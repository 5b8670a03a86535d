/*
 * Adapts Pipelines.firstArg to the one-argument l_2 interface. It binds a fixed e_2 source and
 * casts each argument to Input.
 */
package mapping.internal;

import gf0.e_2;
import qe0.l_2;

class FirstArgFunction implements l_2 {
	private final e_2 source;

	public FirstArgFunction(e_2 source) {
		this.source = source;
	}

	@Override
	public Object d(Object input) {
		return Pipelines.firstArg(this.source, (Input) input);
	}
}
