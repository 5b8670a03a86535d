/*
 * Holds one process-wide SecureRandom that every caller shares.
 */
package uuid

import java.security.SecureRandom

/**
 * 内部安全随机源。
 */
internal object SecureRandomSource {
    private val secureRandom = SecureRandom()

    fun getSecureRandom(): SecureRandom = secureRandom
}
