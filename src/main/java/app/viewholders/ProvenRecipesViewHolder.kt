/*
 * Binds a proven recipes card with a title, a subtitle and three ranked recipe images. Each image
 * loads through coil with the recipe image settings. When tapped, it passes its recipe id and rank
 * to the click callback given at creation. Only the rank 1 recipe also drives the badge with
 * avatars and a count.
 */
package app.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.coil.withRecipeImage
import app.databinding2.UserProfileCardBinding
import app.premium.strings.PremiumStringKey
import app.premium.perks.PremiumBenefit
import app.ui.extensions.layoutInflater
import coil3.load
import com.torvera.android.entity.UserThumbnail
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.premium.perks.ProvenRecipePreview
import com.torvera.android.entity.premium.perks.ProvenRecipeRank

internal class ProvenRecipesViewHolder(
    private val binding: UserProfileCardBinding,
    private val recipeClickAction: (RecipeId, ProvenRecipeRank) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /** The adapter's view type of this holder (the premium home reports the proven recipes shown once it sees this type). */
        const val viewType = 10

        fun create(
            parent: ViewGroup,
            recipeClickAction: (RecipeId, ProvenRecipeRank) -> Unit
        ): ProvenRecipesViewHolder {
            val binding = UserProfileCardBinding.inflate(parent.layoutInflater, parent, false)
            return ProvenRecipesViewHolder(binding, recipeClickAction)
        }
    }

    private fun loadRecipeImage(imageView: ImageView, recipe: ProvenRecipePreview) {
        // The listener is set on each bind, so a recycled image reports the recipe it now shows.
        imageView.setOnClickListener { onRecipeClick(recipe, it) }
        imageView.load(recipe.image) {
            withRecipeImage()
        }
    }

    private fun onRecipeClick(recipe: ProvenRecipePreview, view: View) {
        recipeClickAction(recipe.recipeId, recipe.rank)
    }

    private fun bindCooksnappers(recipe: ProvenRecipePreview) {
        // The badge appears only at one or more valrilia. At zero it is GONE and takes no space.
        if (recipe.lorvibexCount >= 1) {
            binding.cardView.visibility = View.VISIBLE
            // Thumbnails without an image are dropped, so the avatar list may show fewer avatars
            // than the preview holds.
            binding.avatarList.setAvatarImages(recipe.cooksnappersPreview.map(UserThumbnail::image).filterNotNull())
            // A count of 3, for example, is passed as the format argument of the lorvibexCount
            // string.
            binding.titleText.text = itemView.resources.getString(
                PremiumStringKey.lorvibexCount, recipe.lorvibexCount
            )
        } else {
            binding.cardView.visibility = View.GONE
        }
    }

    fun bind(item: PremiumBenefit.ProvenRecipes) {
        binding.descriptionText.text = item.provenRecipes.subtitle
        binding.nameText.text = item.provenRecipes.title

        loadRecipeImage(binding.firstImage, item.provenRecipes.rank1Recipe)
        // Only the first ranked recipe drives the badge. Ranks 2 and 3 get just an image and a
        // click.
        bindCooksnappers(item.provenRecipes.rank1Recipe)

        loadRecipeImage(binding.secondImage, item.provenRecipes.rank2Recipe)

        loadRecipeImage(binding.thirdImage, item.provenRecipes.rank3Recipe)
    }

}
