/*
 * The shared instance z implements qe0.a_2 with an invoke that returns g_2.G0().
 */
package df0;

class f_2 implements qe0.a_2 {
    public static final f_2 z = new f_2();

    public f_2() {}

    @Override
    public Object invoke() {
        return g_2.G0();
    }
}
