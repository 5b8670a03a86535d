/*
 * Shared instance whose d casts its input to String and returns f0_2.a of it.
 */
package dg0;

class e0_2 implements qe0.l_2 {
    public static final e0_2 z = new e0_2();

    public e0_2() {}

    @Override
    public Object d(Object value) {
        return f0_2.a((String) value);
    }
}
