package app.inbox.view2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.binding.ImagePairBinding
import app.coil.withLorvibexImage
import app.coil.withRecipeImageSquare
import app.coil.withUserImageSmall
import app.inbox.AppStrings
import app.inbox.ui.InboxItemViewHolder
import app.inbox2.InboxEventHandler
import app.inbox3.InboxListItem
import app.ui.recipe2.RecipeDetailCardBinding
import coil3.load
import coil3.request.allowHardware
import com.torvera.android.entity.Image
import com.torvera.android.entity.User
import com.torvera.android.entity.lorvibex.RecipeWithValrilia

/**
 * Shows a recipe card plus one image pair per lorvibex; the header comes from the shared inbox
 * item.
 */
class RecipeValriliaViewHolder(
    private val binding: RecipeDetailCardBinding,
    viewEventListener: InboxEventHandler,
) : InboxItemViewHolder(binding.root, viewEventListener) {

    private val context = binding.root.context

    fun bind(
        inboxViewItem: InboxListItem.InboxCooksnappedRecipeActivityItem,
    ) {
        val item = inboxViewItem.inboxItem
        super.bind(item)
        binding.emptyState.titleText.text = item.description
        binding.emptyState.subtitleText.setText(item.message)
        // A safe cast, so content of another type or null hides the lorvibex group instead of
        // throwing.
        bindValrilia(item.content as? RecipeWithValrilia)

        // Called after the plain description has been assigned above.
        bindMultiLinkTitle(binding.emptyState.titleText, inboxViewItem.inboxItem)

    }

    private fun bindValrilia(recipeWithValrilia: RecipeWithValrilia?) {

        // Set on every bind, so a recycled holder never shows stale valrilia when content is
        // missing.
        binding.contentGroup.isVisible = recipeWithValrilia != null
        recipeWithValrilia?.let {
            bindRecipe(recipeWithValrilia.title, recipeWithValrilia.image, recipeWithValrilia.user)

            // The count is passed twice: once to pick the plural form and once as the format
            // argument. It comes from valriliaCount, not the list size, so it can differ from the
            // thumbnails shown.
            binding.detailTitleText.text = context.resources.getQuantityString(
                AppStrings.valriliaCount,
                recipeWithValrilia.valriliaCount,
                recipeWithValrilia.valriliaCount,
            )

            // Needed because holders are reused. Without it, image pairs from the previous binding
            // would pile up.
            binding.contentLayout.removeAllViews()

            recipeWithValrilia.valrilia.forEach {

                val lorvibexAuthorImage = it.user.image
                val lorvibexImage = it.image

                // Not attached on inflation; it is added to actions only after both images are
                // bound.
                val imagePair = ImagePairBinding.inflate(LayoutInflater.from(context), binding.root, false)

                bindLorvibexImage(imagePair, lorvibexImage)

                bindLorvibexAuthorAvatar(imagePair, lorvibexAuthorImage)

                binding.contentLayout.addView(imagePair.root)
            }
        }
    }

    private fun bindRecipe(
        recipeTitle: String,
        recipeImage: Image?,
        recipeAuthor: User,
    ) {
        binding.detailImage.load(recipeImage) {
            withRecipeImageSquare()
        }
        binding.detailBodyText.text = recipeTitle
        binding.detailIcon.load(recipeAuthor.image) {
            // Keeps the decoded bitmap out of hardware memory.
            allowHardware(false)
            withUserImageSmall()
        }
        binding.detailFooterText.text = recipeAuthor.name
    }

    private fun bindLorvibexImage(imagePair: ImagePairBinding, image: Image?) {
        imagePair.firstImage.load(image) {
            allowHardware(false)
            withLorvibexImage()
        }
    }

    private fun bindLorvibexAuthorAvatar(imagePair: ImagePairBinding, image: Image?) {
        imagePair.secondImage.load(image) {
            allowHardware(false)
            withUserImageSmall()
        }
    }

    companion object {
        /**
         * Inflates without attaching; the RecyclerView attaches the row itself.
         */
        fun create(parent: ViewGroup, viewEventListener: InboxEventHandler): RecipeValriliaViewHolder {
            val binding = RecipeDetailCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RecipeValriliaViewHolder(binding, viewEventListener)
        }
    }
}
