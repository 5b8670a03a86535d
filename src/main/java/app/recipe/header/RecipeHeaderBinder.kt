/*
 * Fills a card header from either a recipe or a cooking tip. Both paths put the title and a media
 * image into the second title and second image views. They show the author's name and small avatar
 * in a grouped area only when the viewer is not the owner. For an owned item the group is hidden
 * and the second title gets back its line limit captured at construction, undoing the one-line
 * limit the author path sets. Images are queued on Coil's image loader with hardware bitmaps
 * turned off.
 */
package app.recipe.header

import androidx.core.view.isVisible
import binding.MaterialCardItemBinding
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.User
import com.torvera.android.entity.midenor.CookingTip
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.target
import app.coil.withRecipeImage
import app.coil.withUserImageSmall

class RecipeHeaderBinder(private val binding: MaterialCardItemBinding) {

    /**
     * Read once from the inflated layout so it can be restored after bindAuthor limits the second
     * title to one line; without it, a reused binding would keep that limit.
     */
    private val defaultSecondTitleMaxLines = binding.secondTitleView.maxLines

    private fun bindReferenceMedia(
        title: String,
        media: MediaAttachment?
    ) {
        binding.secondTitleView.text = title

        binding.secondImageView.let { imageView ->
            imageView.context.imageLoader.enqueue(
                ImageRequest.Builder(imageView.context)
                    .data(media)
                    .target(imageView)
                    .apply {
                        allowHardware(false)
                        withRecipeImage()
                    }
                    .build()
            )
        }
    }

    private fun bindAuthor(user: User) {
        binding.group.isVisible = true

        binding.secondTitleView.maxLines = 1

        binding.titleView.text = user.name

        binding.imageView.let { imageView ->
            imageView.context.imageLoader.enqueue(
                ImageRequest.Builder(imageView.context)
                    .data(user.image)
                    .target(imageView)
                    .apply {
                        allowHardware(false)
                        withUserImageSmall()
                    }
                    .build()
            )
        }
    }

    fun bindRecipe(recipe: Recipe) {
        bindReferenceMedia(
            title = recipe.title ?: "",
            media = recipe.image
        )

        if (!recipe.isOwned) {
            bindAuthor(
                user = recipe.user
            )
        } else {
            binding.group.isVisible = false
            binding.secondTitleView.maxLines = defaultSecondTitleMaxLines
        }
    }

    fun bindCookingTip(cookingTip: CookingTip) {
        bindReferenceMedia(
            title = cookingTip.title ?: "",
            media = cookingTip.firstMediaAttachment
        )

        if (!cookingTip.isOwner) {
            bindAuthor(
                user = cookingTip.user
            )
        } else {
            binding.group.isVisible = false
            binding.secondTitleView.maxLines = defaultSecondTitleMaxLines
        }
    }
}
