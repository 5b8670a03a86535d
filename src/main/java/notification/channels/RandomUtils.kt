package notification.channels

import java.security.SecureRandom

/**
 * Builds a new SecureRandom per call. The result spans the whole Int range, negatives included.
 */
internal fun nextRandomInt() = SecureRandom().nextInt()
