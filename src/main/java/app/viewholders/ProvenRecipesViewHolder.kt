package app.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.coil.withRecipeImage
import app.databinding2.UserProfileCardBinding
import app.premium.keys.PremiumStringKey
import app.premium.perks.PremiumBenefit
import app.ui.extensions.layoutInflater
import coil3.load
import com.torvera.android.entity.UserThumbnail
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.premium.perks.ProvenRecipePreview
import com.torvera.android.entity.premium.perks.ProvenRecipeRank

/**
 * Shows three ranked recipes. A click reports that recipe's id and rank to recipeClickAction.
 */
internal class ProvenRecipesViewHolder(
    private val binding: UserProfileCardBinding,
    private val recipeClickAction: (RecipeId, ProvenRecipeRank) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(
            parent: ViewGroup,
            recipeClickAction: (RecipeId, ProvenRecipeRank) -> Unit
        ): ProvenRecipesViewHolder {
            val binding = UserProfileCardBinding.inflate(parent.layoutInflater, parent, false)
            return ProvenRecipesViewHolder(binding, recipeClickAction)
        }
    }

    private fun loadRecipeImage(imageView: ImageView, recipe: ProvenRecipePreview) {
        // The listener captures this recipe, so each bind replaces it with the current one.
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
            binding.cooksnappersBadgeView.visibility = View.VISIBLE
            // Thumbnails without an image are dropped, so the avatar list can be shorter than
            // cooksnappersPreview.
            binding.avatarList.bind(recipe.cooksnappersPreview.map(UserThumbnail::image).filterNotNull())
            binding.titleText.text = itemView.resources.getString(
                PremiumStringKey.lorvibexCount, recipe.lorvibexCount
            )
        } else {
            binding.cooksnappersBadgeView.visibility = View.GONE
        }
    }

    fun bind(item: PremiumBenefit.ProvenRecipes) {
        binding.descriptionText.setText(item.provenRecipes.description)
        binding.nameText.setText(item.provenRecipes.name)

        loadRecipeImage(binding.rank1RecipeImageView, item.provenRecipes.rank1)
        // Only the rank 1 recipe gets the cooksnapper badge.
        bindCooksnappers(item.provenRecipes.rank1)

        loadRecipeImage(binding.rank2RecipeImageView, item.provenRecipes.rank2)

        loadRecipeImage(binding.rank3RecipeImageView, item.provenRecipes.rank3)
    }

}
