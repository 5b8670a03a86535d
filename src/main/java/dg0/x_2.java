/*
 * Declares a source that exposes a string, a kg0.b_2 id and an eg0.a_2, and passes byte data to
 * two visitor kinds. Five nested visitor interfaces follow. Several visitor methods return another
 * visitor, for example a_2.e returns a b_2 and b_2.c returns an a_2, so callbacks nest inside one
 * another.
 */
package dg0;

import gf0.g1_2;

public interface x_2 {
    String b();

    void c(d_2 visitor, byte[] data);

    kg0.b_2 d();

    eg0.a_2 e();

    void f(c_2 visitor, byte[] data);

    interface a_2 {
        void a();

        void b(kg0.f_2 name, kg0.b_2 id, kg0.f_2 value);

        a_2 c(kg0.f_2 name, kg0.b_2 id);

        void d(kg0.f_2 name, Object value);

        b_2 e(kg0.f_2 name);

        void f(kg0.f_2 name, pg0.f_2 value);
    }

    interface b_2 {
        void a();

        void b(kg0.b_2 id, kg0.f_2 name);

        a_2 c(kg0.b_2 id);

        void d(pg0.f_2 value);

        void e(Object value);
    }

    interface c_2 {
        void a();

        a_2 c(kg0.b_2 id, g1_2 source);
    }

    interface d_2 {
        c_2 a(kg0.f_2 name, String signature, Object value);

        e_2 b(kg0.f_2 name, String signature);
    }

    interface e_2 extends c_2 {
        a_2 b(int index, kg0.b_2 id, g1_2 source);
    }
}
