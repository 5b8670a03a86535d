/*
 * Binds a paged list of trending items, one section layout each, and fills its title, subtitle,
 * image, "see more" button and horizontal inner carousel according to the item's kind. Taps and
 * carousel scrolls become events sent to TrendingContentViewModel.sendEvent. Each bind builds a
 * fresh inner adapter, either of recipe cards or of region chips. When a section holder is
 * recycled, its carousel's layout-manager state is saved under the adapter position and restored
 * the next time that position is bound, until reset clears the map.
 */
package trendingadapter

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.entity.trendingcontent.TrendingContent
import com.torvera.android.entity.trendingrecipes.TrendingRecipe
import com.torvera.android.trendingrecipes.R
import imageloader.ImageLoader
import trendingstate.TrendingContentEvent
import trendingviewer.TrendingContentViewModel

/** The event an item reports when it is scrolled into view, or null for an item that reports none (the banner). */
fun eventFor(item: TrendingContent, position: Int): TrendingContentEvent? =
    if (item is TrendingContent.InfoBanner) null else TrendingContentEvent.ItemShown(item, position)

/**
 * A trending screen's items, one section each: the info banner, a recipe carousel, the recipes of an object (with its
 * "see more"), the regions carousel. The carousels keep their scroll position while their section is recycled, until
 * [reset].
 */
class TrendingContentAdapter(
    private val imageLoader: ImageLoader,
    private val viewModel: TrendingContentViewModel,
) : PagingDataAdapter<TrendingContent, TrendingContentAdapter.SectionHolder>(Diff) {

    // Keyed by adapter position, so a saved state belongs to whichever item later sits at that
    // position, not to the item itself.
    private val scrollStates = mutableMapOf<Int, Parcelable?>()

    // One holder type serves every section kind; binding shows or hides its views per item instead
    // of using separate view types.
    class SectionHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.list_item_trending_section, parent, false),
    ) {
        val image: ImageView = itemView.findViewById(R.id.sectionImageView)
        val title: TextView = itemView.findViewById(R.id.sectionTitleTextView)
        val subtitle: TextView = itemView.findViewById(R.id.sectionSubtitleTextView)
        // The horizontal layout manager is set once, when the holder is built, and stays across
        // rebinds.
        val carousel: RecyclerView = itemView.findViewById<RecyclerView>(R.id.sectionCarousel).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        val seeMore: Button = itemView.findViewById(R.id.sectionSeeMoreButton)
    }

    /** The first recipe the loaded page shows, which a share of the page goes with. */
    fun currentRecipe(): TrendingRecipe = snapshot().items.firstNotNullOf { recipes(it).firstOrNull() }

    /** Forgets the carousels' scroll positions (a refreshed page starts them over). */
    fun reset() = scrollStates.clear()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SectionHolder(parent)

    override fun onBindViewHolder(holder: SectionHolder, position: Int) {
        // PagingDataAdapter gives null for a placeholder that is not loaded yet; the holder is
        // then left as it was.
        val item = getItem(position) ?: return
        holder.title.text = when (item) {
            is TrendingContent.InfoBanner -> item.title
            is TrendingContent.RecipeCarousel -> item.title
            is TrendingContent.RecipesPerObject -> item.title
            is TrendingContent.RegionsCarousel -> item.title
            else -> null
        }
        // Only the banner and the per-object sections carry a subtitle; the view is hidden when
        // there is none, so a reused holder shows no stale text.
        val subtitle = (item as? TrendingContent.InfoBanner)?.subtitle ?: (item as? TrendingContent.RecipesPerObject)?.subtitle
        holder.subtitle.text = subtitle
        holder.subtitle.isVisible = subtitle != null
        // Taken in order from the banner image, the carousel title image, then the per-object
        // title image; a regions carousel yields null, so the view is hidden and nothing is
        // loaded.
        val image = (item as? TrendingContent.InfoBanner)?.image ?: (item as? TrendingContent.RecipeCarousel)?.titleImage
            ?: (item as? TrendingContent.RecipesPerObject)?.titleImage
        holder.image.isVisible = image != null
        image?.let { imageLoader.load(it).into(holder.image) }
        // The button shows only for a per-object section whose call to action is present.
        val callToAction = (item as? TrendingContent.RecipesPerObject)?.callToAction
        holder.seeMore.isVisible = callToAction != null
        holder.seeMore.text = callToAction?.title
        // The listener is set for every kind, but the cast holds because the button is visible
        // only for a per-object item.
        holder.seeMore.setOnClickListener {
            viewModel.sendEvent(TrendingContentEvent.SeeMoreClicked(item as TrendingContent.RecipesPerObject))
        }
        holder.carousel.isVisible = item !is TrendingContent.InfoBanner
        // The banner also gets a recipes adapter, which is empty because recipes() gives no
        // recipes for it, behind its hidden carousel.
        holder.carousel.adapter = if (item is TrendingContent.RegionsCarousel) RegionsAdapter(item) else RecipesAdapter(item)
        // Restored after the new adapter is attached, so the saved scroll position applies to this
        // item's list.
        holder.carousel.layoutManager?.onRestoreInstanceState(scrollStates[position])
        // Clearing first stops a reused holder from reporting scrolls for the item it showed
        // before.
        holder.carousel.clearOnScrollListeners()
        if (item is TrendingContent.RecipeCarousel) {
            holder.carousel.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // A dx of 0 means no horizontal movement, as in the call RecyclerView makes
                    // after a layout, so nothing is reported.
                    if (dx == 0) return
                    // canScrollHorizontally(1) is false once the carousel cannot move further
                    // right, i.e. its end is in view. Every real scroll sends an event, and the
                    // view model decides what gets logged once.
                    viewModel.sendEvent(TrendingContentEvent.CarouselScrolled(item, scrolledAll = !recyclerView.canScrollHorizontally(1)))
                }
            })
        }
    }

    override fun onViewRecycled(holder: SectionHolder) {
        // NO_POSITION means the item is no longer in the adapter; then no state is saved.
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) scrollStates[position] = holder.carousel.layoutManager?.onSaveInstanceState()
    }

    // Only the two recipe kinds carry recipes; every other kind gives an empty list, so
    // currentRecipe passes over it.
    private fun recipes(item: TrendingContent): List<TrendingRecipe> = when (item) {
        is TrendingContent.RecipeCarousel -> item.trendingRecipes
        is TrendingContent.RecipesPerObject -> item.trendingRecipes
        else -> emptyList()
    }

    private class CardHolder(parent: ViewGroup, layout: Int) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false),
    )

    // An inner class, so it can reach imageLoader, viewModel and recipes() of the outer adapter.
    private inner class RecipesAdapter(private val item: TrendingContent) : RecyclerView.Adapter<CardHolder>() {
        private val recipes = recipes(item)

        override fun getItemCount() = recipes.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            CardHolder(parent, R.layout.list_item_trending_recipe).apply {
                // Each card is given a fixed width from a dimension resource, so several cards fit
                // side by side in the carousel.
                itemView.layoutParams.width = parent.resources.getDimensionPixelSize(R.dimen.trending_content_card_width)
            }

        override fun onBindViewHolder(holder: CardHolder, position: Int) {
            val recipe = recipes[position]
            holder.itemView.findViewById<TextView>(R.id.recipeTitleTextView).text = recipe.title
            holder.itemView.findViewById<TextView>(R.id.authorNameTextView).text = recipe.user.name
            imageLoader.load(recipe.image).into(holder.itemView.findViewById<ImageView>(R.id.recipeImageView))
            // The event carries the section item as well as the recipe; the view model takes the
            // region, ingredient and related ids for its click log from that item.
            holder.itemView.setOnClickListener { viewModel.sendEvent(TrendingContentEvent.RecipeClicked(item, recipe)) }
        }
    }

    private inner class RegionsAdapter(private val item: TrendingContent.RegionsCarousel) : RecyclerView.Adapter<CardHolder>() {
        override fun getItemCount() = item.regions.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CardHolder(parent, R.layout.list_item_region_chip)

        override fun onBindViewHolder(holder: CardHolder, position: Int) {
            val region = item.regions[position]
            holder.itemView.findViewById<TextView>(R.id.regionNameTextView).text = region.countryName
            imageLoader.load(region.image).into(holder.itemView.findViewById<ImageView>(R.id.regionFlagImageView))
            // The event carries the chip's index within the carousel, which the click log records.
            holder.itemView.setOnClickListener { viewModel.sendEvent(TrendingContentEvent.RegionClicked(region, position)) }
        }
    }

    private object Diff : DiffUtil.ItemCallback<TrendingContent>() {
        /**
         * Items match by typeId. For recipe carousels and per-object sections the repository
         * builds it from type value and title, so type "A" with title "B" gives "A/B", and two
         * sections of one type differ by title.
         */
        override fun areItemsTheSame(oldItem: TrendingContent, newItem: TrendingContent) = oldItem.typeId == newItem.typeId
        override fun areContentsTheSame(oldItem: TrendingContent, newItem: TrendingContent) = oldItem == newItem
    }
}
