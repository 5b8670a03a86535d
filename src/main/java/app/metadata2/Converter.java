/*
 * Declares a single-method contract that turns an h0_2 item key into an e_2 value.
 */
package app.metadata2;

import gf0.e_2;
import gf0.h0_2;

public interface Converter {

	e_2 convert(h0_2 itemKey);
}
