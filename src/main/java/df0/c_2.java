/*
 * Interface that extends n0_2 without adding any members.
 */
package df0;

import gf0.n0_2;

public interface c_2 extends n0_2 {}
