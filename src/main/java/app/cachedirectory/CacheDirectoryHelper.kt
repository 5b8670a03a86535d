/*
 * Creates empty files in the app's cache directory or a named subdirectory of it, on a dispatcher
 * that defaults to IO; createFile resolves the directory through getOrCreateDirectory first.
 */
package app.cachedirectory

import android.content.Context
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheDirectoryHelper(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend fun createFile(fileName: String, destinationDirectoryName: String? = null): File = withContext(dispatcher) {
        val directory = getOrCreateDirectory(destinationDirectoryName)
        val file = File(directory, fileName)
        // An existing file is deleted first so that createNewFile makes a fresh empty file instead
        // of returning false and keeping the old contents.
        if (file.isFile) {
            file.delete()
        }
        file.createNewFile()
        file
    }

    fun getOrCreateDirectory(destinationDirectoryName: String?): File =
        if (destinationDirectoryName.isNullOrEmpty()) {
            context.cacheDir!!
        } else {
            File(context.cacheDir, destinationDirectoryName)
                .also { if (it.isDirectory.not()) it.mkdir() }
        }
}
