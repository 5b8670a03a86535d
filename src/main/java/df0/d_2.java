/*
 * Builds a fixed, ordered set of kg0.b_2 ids once, at class load, and hands it out through the
 * singleton a; both accessors return that same set.
 */
package df0;

import ce0.u_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class d_2 {
    public static final d_2 a = new d_2();
    private static final Set<kg0.b_2> b;

    static {
        // Maps every number type, then adds three further names, and turns each into an id.
        Iterable<m_2> iterable = (Iterable) m_2.NUMBER_TYPES;
        Collection collection = new ArrayList<>(u_2.y(iterable, 10));
        for (m_2 type : iterable) {
            collection.add(p_2.c(type));
        }
        Iterable names = u_2.K0(u_2.K0(u_2.K0(collection, p_2.a_2.h.m()), p_2.a_2.j.m()), p_2.a_2.s.m());
        // LinkedHashSet drops duplicate ids while keeping the order in which the names were added.
        LinkedHashSet<kg0.b_2> set = new LinkedHashSet<>();
        kg0.b_2.a_2 idFactory = kg0.b_2.d;
        for (kg0.c_2 name : (Iterable<kg0.c_2>) names) {
            set.add(idFactory.c(name));
        }
        b = set;
    }

    private d_2() {}

    public final Set<kg0.b_2> a() {
        return b;
    }

    /**
     * Returns the very same set instance as a(), not a separate copy.
     */
    public final Set<kg0.b_2> b() {
        return b;
    }
}
