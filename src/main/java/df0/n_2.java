/*
 * Holds an h0_2 given at construction; invoke returns o_2.f applied to it.
 */
package df0;

import gf0.h0_2;

class n_2 implements qe0.a_2 {
    private final h0_2 z;

    public n_2(h0_2 z) {
        this.z = z;
    }

    @Override
    public Object invoke() {
        return o_2.f(z);
    }
}
