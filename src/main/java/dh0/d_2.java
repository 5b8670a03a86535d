/*
 * The shared instance z implements qe0.a_2 with an invoke that returns e_2.o0().
 */
package dh0;

class d_2 implements qe0.a_2 {
    public static final d_2 z = new d_2();

    public d_2() {}

    @Override
    public Object invoke() {
        return e_2.o0();
    }
}
