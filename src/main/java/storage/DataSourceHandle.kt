package storage

/**
 * A readable source of media bytes, handed to `media.HandleMediaDataSource` (Android's `MediaDataSource` over it).
 */
interface DataSourceHandle {
    /** Its length in bytes, or -1 when unknown. */
    fun size(): Long

    /** Reads up to [size] bytes at [position] into [buffer] from [offset]; -1 at the end of the data. */
    fun read(position: Long, buffer: ByteArray, offset: Int, size: Int): Int

    fun close()
}
