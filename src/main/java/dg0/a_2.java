/*
 * Bound to one d_2; d casts its argument to x_2 and returns d_2.O of both.
 */
package dg0;

class a_2 implements qe0.l_2 {
    private final d_2 z;

    public a_2(d_2 z) {
        this.z = z;
    }

    @Override
    public Object d(Object value) {
        return d_2.O(z, (x_2) value);
    }
}
