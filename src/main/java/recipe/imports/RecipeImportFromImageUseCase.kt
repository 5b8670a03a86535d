/*
 * Uploads the images behind a list of content URIs for a recipe import and returns the import's
 * id. It first asks the repository for as many presigned upload URLs as there are URIs and logs
 * the start with the resulting import id. Then, on the IO dispatcher, it reads each URI's bytes,
 * display name and MIME type through the ContentResolver and uploads them concurrently. Only when
 * every upload reports success does it notify the repository of completion; any failure throws
 * instead.
 */
package recipe.imports

import analytics.Analytics
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import app.recipe.importing.RecipeImportRepository
import com.torvera.android.entity.ids.RecipeImportId
import com.torvera.mobile.kmp.RecipeCreationMenuLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class RecipeImportFromImageUseCase(
  private val recipeImportRepository: RecipeImportRepository,
  private val analytics: Analytics,
  private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

  /**
   * Loads the whole image into memory, and returns null when the resolver yields no stream.
   */
  private fun Context.readImageBytes(uri: Uri): ByteArray? {
    return contentResolver.openInputStream(uri)?.use {
      it.readBytes()
    }
  }

  private fun Context.readDisplayName(uri: Uri): String? {
    return contentResolver.query(uri, null, null, null, null)?.use {
      it.moveToFirst()
      val columnIndex = it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
      it.getString(columnIndex)
    }
  }

  private fun Context.readMimeType(uri: Uri): String? {
    return contentResolver.getType(uri)
  }

  /**
   * Uploads the given images and returns the [RecipeImportId] of the import.
   */
  suspend operator fun Context.invoke(uris: List<Uri>): RecipeImportId = withContext(ioDispatcher) {
    val signedUrls = recipeImportRepository.signatureImages(uris.size)
    // A null result is still logged, with a null id, before error() throws an
    // IllegalStateException.
    if (signedUrls == null) {
      analytics.log(RecipeCreationMenuLog.textToRecipeStart(null))
      error("Failed to get S3 presigned URLs")
    }
    analytics.log(RecipeCreationMenuLog.textToRecipeStart(signedUrls.importId.value))
    // Each presigned URL is paired with the URI at the same index. All jobs run in the withContext
    // scope, so an exception in one cancels the rest and is rethrown by awaitAll.
    val jobs = signedUrls.presignedUrls.mapIndexed { index, presignedUrl ->
      async {
        // All three values are read before any of them is checked.
        val bytes = readImageBytes(uris[index])
        val name = readDisplayName(uris[index])
        val mimeType = readMimeType(uris[index])
        if (bytes == null) throw IllegalArgumentException("Bytes are null")
        if (name == null) throw IllegalArgumentException("File name is null")
        if (mimeType == null) throw IllegalArgumentException("Mime type is null")
        recipeImportRepository.uploadImage(
          signature = presignedUrl,
          imageBytes = bytes,
          fileName = name,
          mediaType = mimeType,
        )
      }
    }
    // A single false from uploadImage fails the whole import, and the completion notification is
    // then skipped.
    val allSucceeded = jobs.awaitAll().all { it }
    if (!allSucceeded) throw IllegalArgumentException("Some images failed to upload.")
    recipeImportRepository.notifyImageUploadCompleted(signedUrls.importId)
    signedUrls.importId
  }

}
