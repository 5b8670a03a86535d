/*
 * Internal wrappers that forward byte reads, writes and hex parsing to UuidCodec, plus random
 * filling from the shared SecureRandom.
 */
package uuid

internal fun Long.writeLongBytes(dst: ByteArray, dstOffset: Int, startIndex: Int, endIndex: Int) {
    UuidCodec.writeLong(this, dst, dstOffset, startIndex, endIndex)
}

internal fun ByteArray.readLongBytes(index: Int): Long = UuidCodec.readLong(this, index)

/**
 * Overwrites every byte of destination, and an empty array is left unchanged.
 */
internal fun fillRandomBytes(destination: ByteArray) {
    SecureRandomSource.getSecureRandom().nextBytes(destination)
}

internal fun parseHexString(hexString: String): Uuid = UuidCodec.parseHex(hexString)

internal fun parseHexDashString(hexDashString: String): Uuid = UuidCodec.parseHexDash(hexDashString)
