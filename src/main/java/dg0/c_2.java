/*
 * Shared instance whose invoke casts its inputs to g_2 and a0_2 and returns d_2.N of them.
 */
package dg0;

class c_2 implements qe0.p_2 {
    public static final c_2 z = new c_2();

    public c_2() {}

    @Override
    public Object invoke(Object first, Object second) {
        return d_2.N((g_2) first, (a0_2) second);
    }
}
