/*
 * Empty generic class with a type parameter T and no members.
 */
package dg0;

public class q_2<T> {}
