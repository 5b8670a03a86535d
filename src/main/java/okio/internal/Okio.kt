/*
 * Holds okio's logger and spots Android getsockname failures reported as AssertionError.
 */
package okio.internal

import java.util.logging.Logger

internal val logger: Logger = Logger.getLogger("okio.Okio")

internal fun AssertionError.isAndroidGetsocknameError(): Boolean {
    return cause != null && message?.contains("getsockname failed") ?: false
}
