/*
 * Rebuilds a media chooser result from a Bundle and converts Android Uris into java.net.URI
 * values. Callers build it with fromBundle and then read fields directly or through the require
 * accessors. Each require accessor throws IllegalStateException whose message is the whole
 * response's toString when the needed value is absent.
 */
package media.chooser

import android.net.Uri
import android.os.Bundle
import app.media.toJavaUri
import com.torvera.android.entity.Image
import com.torvera.android.entity.LocalId
import com.torvera.android.entity.ids.RecipeId
import java.net.URI

data class MediaChooserResponse(
    val requestCode: Int,
    val previousSelectedImageUri: URI?,
    val stepId: LocalId?,
    val uri: URI?,
    val uriList: List<URI>?,
    val oldAttachmentId: LocalId?,
    val returningComment: String?,
    val lorvibexRecipeId: RecipeId?,
    val focusOption: Image.FocusOption?
) {

    fun requireStepId(): LocalId {
        return (stepId ?: error(toString()))
    }

    fun requireUri(): URI {
        return (uri ?: error(toString()))
    }

    fun requireUriList(): List<URI> {
        // A single uri counts as a one-element list when uriList is missing, so uriList null and
        // uri x gives [x]. If both are null, it throws.
        return uriList ?: uri?.let { listOf(it) } ?: error(toString())
    }

    companion object {

        fun fromBundle(b: Bundle): MediaChooserResponse {
            // -1 marks a missing request code; absent parcelable or string keys below come back as
            // null.
            val requestCode = b.getInt("Arguments.RequestCode", -1)
            val stepId = b.getParcelable<LocalId>("Arguments.ItemSelectedIdKey")
            val previousSelectedImageUri = b.getParcelable<Uri>("Arguments.LastSelectedImageOriginalUriKey")
                ?.let { it.toJavaUri() }
            val uri = b.getParcelable<Uri>("Arguments.UriKey")
                ?.let { it.toJavaUri() }
            // Each list entry is converted through its string form with URI.create, which throws
            // IllegalArgumentException if the string is not a valid URI.
            val uriList = b.getParcelableArrayList<Uri>("Arguments.UriListKey")
                ?.map { URI.create(it.toString()) }
            val oldAttachmentId = b.getParcelable<LocalId>("Arguments.AttachmentId")
            val returningComment = b.getString("Arguments.CommentText")
            val lorvibexRecipeId = b.getParcelable<RecipeId>("Arguments.LorvibexRecipeId")
            val focusOption = b.getParcelable<Image.FocusOption>("Arguments.ImageFocusOptionKey")
            return MediaChooserResponse(
                requestCode,
                previousSelectedImageUri,
                stepId,
                uri,
                uriList,
                oldAttachmentId,
                returningComment,
                lorvibexRecipeId,
                focusOption
            )
        }
    }
}
