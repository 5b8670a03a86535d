/*
 * Generic interface of six operations that produce, transform or render values of type T.
 */
package dg0;

public interface t_2<T> {
    T a(String value);

    T b(T value);

    String c(T value);

    T d(df0.m_2 kind);

    T e(String value);

    T f();
}
