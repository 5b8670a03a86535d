/*
 * Builds a Moshi factory that decodes each UserLorvibexDTO as a comment or a deleted-recipe
 * lorvibex, chosen by its "type" label.
 */
package app.openapi.adapters

import com.torvera.android.openapi.data.UserLorvibexCommentDTO
import com.torvera.android.openapi.data.UserLorvibexDTO
import com.torvera.android.openapi.data.UserLorvibexDeletedRecipeLorvibexDTO
import com.torvera.android.openapi.data.UserLorvibexTypeDTO
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

// Picks the user lorvibex subtype from the "type" label of each item.
fun userLorvibexFactory(): PolymorphicJsonAdapterFactory<UserLorvibexDTO> {
    // This applies only when the requested type is exactly UserLorvibexDTO; decoding straight to a
    // subtype skips the label.
    return PolymorphicJsonAdapterFactory.of(UserLorvibexDTO::class.java, "type")
        .withSubtype(UserLorvibexCommentDTO::class.java, UserLorvibexTypeDTO.COMMENT.value)
        .withSubtype(
            UserLorvibexDeletedRecipeLorvibexDTO::class.java,
            UserLorvibexTypeDTO.DELETED_RECIPE_LORVIBEX.value
        )
}
