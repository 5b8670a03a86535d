/*
 * Captures one m_2 at construction; invoke passes it to m_2.m and returns the result.
 */
package df0;

class l_2 implements qe0.a_2 {
    private final m_2 z;

    public l_2(m_2 z) {
        this.z = z;
    }

    @Override
    public Object invoke() {
        return m_2.m(z);
    }
}
