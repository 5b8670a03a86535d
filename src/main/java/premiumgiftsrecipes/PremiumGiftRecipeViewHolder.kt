/*
 * Draws a gift collection's recipes as cards. Factory inflates a card and binds a recipe to it,
 * sending card and author taps to the view model as actions. PremiumGiftRecipeItemDiffCallback
 * tells a list adapter which cards changed.
 */
package premiumgiftsrecipes

import adapters.ListItemViewHolderFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.premium.gifts.PremiumGiftRecipe
import imageloader.ImageLoader
import premiumgifts.PremiumGiftsViewModel
import premiumgiftsview.PremiumGiftsViewAction

/** A gift collection's recipe card: its image, title and author; the card opens the recipe, the author his profile. */
class PremiumGiftRecipeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val image: ImageView = view.findViewById(R.id.giftRecipeImageView)
    val title: TextView = view.findViewById(R.id.giftRecipeTitleTextView)
    val author: TextView = view.findViewById(R.id.giftRecipeAuthorTextView)

    class Factory(
        private val viewModel: PremiumGiftsViewModel,
        private val imageLoader: ImageLoader
    ) : ListItemViewHolderFactory<PremiumGiftRecipe, PremiumGiftRecipeViewHolder> {

        // Inflated with attachToRoot false because the RecyclerView attaches the card itself.
        override fun create(parent: ViewGroup) = PremiumGiftRecipeViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_premium_gift_recipe, parent, false)
        )

        override fun bind(holder: PremiumGiftRecipeViewHolder, item: PremiumGiftRecipe) = with(holder) {
            title.text = item.title
            author.text = item.user.name
            imageLoader.load(item.image).into(image)
            // Both listeners are set on every bind, so a recycled card dispatches the recipe it
            // now shows.
            itemView.setOnClickListener { viewModel.dispatch(PremiumGiftsViewAction.RecipeClicked(item)) }
            // The author's view takes its own taps, so tapping the name opens the profile instead
            // of the recipe.
            author.setOnClickListener { viewModel.dispatch(PremiumGiftsViewAction.AuthorClicked(item)) }
        }
    }
}

object PremiumGiftRecipeItemDiffCallback : DiffUtil.ItemCallback<PremiumGiftRecipe>() {
    /**
     * The same recipe id means the same card; equality of the whole recipe then decides whether it
     * rebinds.
     */
    override fun areItemsTheSame(oldItem: PremiumGiftRecipe, newItem: PremiumGiftRecipe) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: PremiumGiftRecipe, newItem: PremiumGiftRecipe) = oldItem == newItem
}
