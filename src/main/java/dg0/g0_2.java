/*
 * Contract of six operations mapping gf0.e_2 owners and t0_2 types to strings, types or T.
 */
package dg0;

import typesystem.notnull.t0_2;

import java.util.Collection;

public interface g0_2<T> {
    t0_2 a(t0_2 type);

    void b(t0_2 type, gf0.e_2 owner);

    String c(gf0.e_2 owner);

    T d(gf0.e_2 owner);

    t0_2 e(Collection<t0_2> types);

    String f(gf0.e_2 owner);
}
