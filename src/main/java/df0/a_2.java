/*
 * The shared instance z implements qe0.a_2 with an invoke that returns b_2.a_2.a().
 */
package df0;

class a_2 implements qe0.a_2 {
    public static final a_2 z = new a_2();

    public a_2() {}

    @Override
    public Object invoke() {
        return b_2.a_2.a();
    }
}
