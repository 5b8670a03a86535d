/*
 * Marker interface whose Empty implementation has one shared instance and a private constructor.
 */
package contracts;

public interface Constants {

    final class Empty implements Constants {

        public static final Empty instance = new Empty();

        private Empty() {}
    }
}
