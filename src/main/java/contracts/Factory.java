/*
 * Single-method interface for producing a Contract.
 */
package contracts;

public interface Factory {

    Contract create();

}
