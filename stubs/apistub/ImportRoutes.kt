// Stand-in (README: Stand-ins): the API stand-in's recipe imports (RecipeImportApi) and the presigned upload URLs they
// hand out (/uploads/<key>). The backend's recipe extraction is not rebuilt: a finished import becomes a draft of the
// importing user (a text's first line the title, its other lines the steps; the first photo the recipe's image; a
// video gives an empty draft), and a "recipe import completed" inbox item names it.
package apistub

import apistub.ApiStandIn.ApiError
import com.torvera.android.openapi.data.ChimeNotificationTypeDTO
import com.torvera.android.openapi.data.GarsaFenImagesRequestBodyDTO
import com.torvera.android.openapi.data.GarsaFenTextsRequestBodyDTO
import com.torvera.android.openapi.data.GarsaFenVideosRequestBodyDTO
import com.torvera.android.openapi.data.ImageDTO
import com.torvera.android.openapi.data.InboxItemDTO
import com.torvera.android.openapi.data.InboxItemRecipeImportDTO
import com.torvera.android.openapi.data.RecipeImportImageResultDTO
import com.torvera.android.openapi.data.RecipeImportImageResultResultDTO
import com.torvera.android.openapi.data.RecipeImportTextResultDTO
import com.torvera.android.openapi.data.RecipeImportTextResultResultDTO
import com.torvera.android.openapi.data.RecipeImportVideoCompleteRequestBodyDTO
import com.torvera.android.openapi.data.RecipeImportVideoResultDTO
import com.torvera.android.openapi.data.RecipeImportVideoResultResultDTO
import com.torvera.android.openapi.data.RecipeImportVideoResultResultUploadsInnerDTO
import com.torvera.android.openapi.data.RecipeImportVideoResultResultUploadsInnerPresignedUrlsInnerDTO
import com.torvera.android.openapi.data.RecipeImportVideoResumeRequestBodyDTO
import com.torvera.android.openapi.data.RecipeImportVideoResumeResultDTO
import com.torvera.android.openapi.data.RecipeImportVideoResumeResultResultDTO
import com.torvera.android.openapi.data.RecipeImportVideoResumeResultResultUploadsInnerDTO
import com.torvera.android.openapi.data.RecipeRequestBodyDTO
import com.torvera.android.openapi.data.RecipeStepRequestBodyDTO
import java.net.URI
import java.util.UUID

class RecipeImport(val id: Int, val userId: Int, val sourceType: String, val createdAt: String) {
    /** The upload keys handed out, in order. */
    val keys = mutableListOf<String>()
    /** The draft the finished import became. */
    var recipeId: Int? = null
}

/** Upload part size of a video import. */
private const val CHUNK_SIZE = 5 * 1024 * 1024

private fun ApiStandIn.Call.presignedUrl(key: String) = URI("${server.baseUrl}/uploads/$key")

private fun ApiStandIn.Call.ownImport(kind: String): RecipeImport =
    store.imports[pathInt("recipe_import_id")]?.takeIf { it.userId == user().id && it.sourceType == kind }
        ?: throw ApiError(404, "not_found", "No import of yours")

private fun ApiStandIn.Call.newImport(kind: String): RecipeImport =
    RecipeImport(store.newId(), user().id, kind, store.now()).also { store.imports[it.id] = it }

/** The video parts of an upload, each with its presigned URL ("<upload>.<part>"). */
private fun ApiStandIn.Call.partUrls(uploadId: String, parts: Iterable<Int>) = parts.map {
    RecipeImportVideoResultResultUploadsInnerPresignedUrlsInnerDTO(it, presignedUrl("$uploadId.$it"))
}

/** Turns a finished import into a draft of its user and tells the user in the inbox. */
private fun StandInStore.finish(import: RecipeImport, title: String?, steps: List<String>, image: ImageDTO?) {
    val recipe = StandInStore.Recipe(newId(), import.userId, now())
    applyRecipe(
        recipe,
        RecipeRequestBodyDTO(
            title, null, null, null, null, null, null, null, null,
            steps.mapIndexed { index, step -> RecipeStepRequestBodyDTO(null, step, index, emptyList(), emptyList(), false) },
            emptyList(), emptyList(), emptyList(),
        ),
    )
    recipe.image = image
    recipes[recipe.id] = recipe
    import.recipeId = recipe.id
    val importer = user(import.userId)
    // the inbox item is the system's, sent to the importer
    inbox += StandInStore.InboxEntry(
        newId(), importer.id, importer.id, InboxItemDTO.Action.RECIPE_IMPORT_COMPLETED, InboxItemDTO.TargetType.RECIPE_IMPORT,
        ChimeNotificationTypeDTO.RECIPE_IMPORT_COMPLETED, recipe.id, title, now(),
    ) {
        InboxItemRecipeImportDTO("recipe_import", import.id, import.sourceType, InboxItemRecipeImportDTO.State.COMPLETED,
            import.createdAt, recipe.updatedAt)
    }
}

/** Only the keys an import handed out take uploads. */
private fun ApiStandIn.Call.checkUploadKey() {
    val key = path("key")
    if (store.imports.values.none { import -> import.keys.any { key == it || key.startsWith("$it.") } }) {
        throw ApiError(403, "forbidden", "Not a presigned URL")
    }
}

fun ApiStandIn.importRoutes() {
    route("POST", "recipe_imports/texts") {
        val text = body(GarsaFenTextsRequestBodyDTO::class.java).text
        val lines = text.lines().map { it.trim() }.filter { it.isNotEmpty() }
        if (lines.isEmpty()) throw ApiError(422, "invalid", "An empty text")
        val import = newImport("text")
        store.finish(import, lines.first(), lines.drop(1), null)
        RecipeImportTextResultDTO(RecipeImportTextResultResultDTO(import.id))
    }
    route("POST", "recipe_imports/images") {
        val count = body(GarsaFenImagesRequestBodyDTO::class.java).imageCount
        if (count < 1) throw ApiError(422, "invalid", "No images")
        val import = newImport("images")
        repeat(count) { import.keys += UUID.randomUUID().toString() }
        RecipeImportImageResultDTO(RecipeImportImageResultResultDTO(import.id, import.keys.map { presignedUrl(it) }))
    }
    route("PUT", "recipe_imports/images/{recipe_import_id}/upload_completed") {
        val import = ownImport("images")
        val photos = import.keys.mapNotNull { key ->
            store.files[key]?.let { ImageDTO(ImageDTO.Type.IMAGES_SLASH_IMAGE, key, store.fileUrl(key), null) }
        }
        if (photos.isEmpty()) throw ApiError(422, "invalid", "Nothing was uploaded")
        photos.forEach { store.images[it.id] = it }
        store.finish(import, null, emptyList(), photos.first())
        Unit
    }
    route("POST", "recipe_imports/videos") {
        val sizes = body(GarsaFenVideosRequestBodyDTO::class.java).videoSizes
        if (sizes.isEmpty()) throw ApiError(422, "invalid", "No videos")
        val import = newImport("videos")
        val uploads = sizes.map { size ->
            val uploadId = UUID.randomUUID().toString().also { import.keys += it }
            val parts = ((size + CHUNK_SIZE - 1) / CHUNK_SIZE).toInt().coerceAtLeast(1)
            RecipeImportVideoResultResultUploadsInnerDTO(uploadId, "imports/${import.id}/$uploadId", CHUNK_SIZE,
                partUrls(uploadId, 1..parts))
        }
        RecipeImportVideoResultDTO(RecipeImportVideoResultResultDTO(import.id, uploads))
    }
    route("POST", "recipe_imports/videos/{recipe_import_id}/upload_resumed") {
        ownImport("videos")
        val uploads = body(RecipeImportVideoResumeRequestBodyDTO::class.java).uploads.map { upload ->
            val done = (1..upload.totalParts).filter { "${upload.uploadId}.$it" in store.files }
            RecipeImportVideoResumeResultResultUploadsInnerDTO(upload.uploadId, upload.s3Key, done,
                partUrls(upload.uploadId, (1..upload.totalParts) - done.toSet()))
        }
        RecipeImportVideoResumeResultDTO(RecipeImportVideoResumeResultResultDTO(uploads))
    }
    route("PUT", "recipe_imports/videos/{recipe_import_id}/upload_completed") {
        val import = ownImport("videos")
        val missing = body(RecipeImportVideoCompleteRequestBodyDTO::class.java).uploads.flatMap { upload ->
            upload.parts.filter { "${upload.uploadId}.${it.partNumber}" !in store.files }
        }
        if (missing.isNotEmpty()) throw ApiError(422, "invalid", "Parts were not uploaded")
        store.finish(import, null, emptyList(), null)
        Unit
    }

    // the presigned URLs: a form post with a file part (photos) or the raw bytes of a part (videos, answered with an ETag)
    route("POST", "uploads/{key}") {
        checkUploadKey()
        val (type, bytes) = parts()["file"] ?: throw ApiError(422, "invalid", "No file part")
        store.files[path("key")] = StandInStore.StoredFile(bytes, type)
        Unit
    }
    route("PUT", "uploads/{key}") {
        checkUploadKey()
        store.files[path("key")] = StandInStore.StoredFile(body, contentType ?: "application/octet-stream")
        ApiStandIn.Reply(200, ByteArray(0), ApiStandIn.JSON, mapOf("ETag" to "\"${body.contentHashCode().toUInt()}\""))
    }
}
