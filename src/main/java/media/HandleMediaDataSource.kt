/*
 * Adapts a DataSourceHandle to Android's MediaDataSource by forwarding close, size and positioned
 * reads straight to the handle.
 */
package media

import android.media.MediaDataSource
import storage.DataSourceHandle

class HandleMediaDataSource(private val handle: DataSourceHandle) : MediaDataSource() {
    override fun close() {
        handle.close()
    }

    override fun getSize(): Long = handle.size()

    /**
     * The handle's byte count is returned unchanged, so its end-of-data convention is what the
     * media framework sees.
     */
    override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
        return handle.read(position, buffer, offset, size)
    }
}
