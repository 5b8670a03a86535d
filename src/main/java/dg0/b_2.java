/*
 * Shared instance whose invoke casts its inputs to g_2 and a0_2 and returns d_2.J of them.
 */
package dg0;

class b_2 implements qe0.p_2 {
    public static final b_2 z = new b_2();

    public b_2() {}

    @Override
    public Object invoke(Object first, Object second) {
        return d_2.J((g_2) first, (a0_2) second);
    }
}
