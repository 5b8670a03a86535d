/*
 * Interface extending c_2, and through it n0_2, without adding members.
 */
package df0;

public interface h_2 extends c_2 {}
