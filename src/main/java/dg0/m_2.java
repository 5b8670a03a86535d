/*
 * The shared instance z implements qe0.a_2 with an invoke that returns n_2.d().
 */
package dg0;

class m_2 implements qe0.a_2 {
    public static final m_2 z = new m_2();

    public m_2() {}

    @Override
    public Object invoke() {
        return n_2.d();
    }
}
