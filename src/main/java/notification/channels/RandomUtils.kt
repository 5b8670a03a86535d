/*
 * Returns a random Int drawn from a newly created SecureRandom on each call.
 */
package notification.channels

import java.security.SecureRandom

internal object RandomUtils {
    fun nextRandomInt() = SecureRandom().nextInt()
}
