/*
 * Field-free l_2 adapter that casts its argument to d_2 and returns Mappers.stateFor of it, so the
 * INSTANCE serves every caller.
 */
package mapping.internal;

import qe0.l_2;
import xe0.d_2;

class ToStateMapper implements l_2 {
	public static final ToStateMapper INSTANCE = new ToStateMapper();

	public ToStateMapper() {
	}

	@Override
	public Object d(Object kClass) {
		return Mappers.stateFor((d_2) kClass);
	}
}
