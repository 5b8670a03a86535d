/*
 * Hosts one result tab. onCreate attaches a RecipeSearchPresenter as a lifecycle observer, the
 * presenter hands over a LiveData of paginator states through showResults, and each state goes to
 * RecipeSearchAdapter. The adapter binds the rows and asks for the next page when the last row
 * binds. The tab subclass decides the search type. A buy tap starts billing, and its result
 * returns to the presenter through the subscriptionChanges subject.
 */
package com.torvera.android.search.recipeSearch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.shared.core.entity.SearchType
import billing2.BillingRequestData
import com.shared.android.common.paging.paginator.PaginatorState
import com.torvera.android.entity.Bookmark
import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.SearchGuide
import com.torvera.android.entity.premium.billing.TorveraSku
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.logger.SearchEventSource
import com.torvera.android.premium.billing.OptionalSkuDetail
import com.torvera.android.premiumbilling.BillingActivity
import com.torvera.android.search.R
import com.torvera.android.search.recipeSearch.items.SearchItem
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import com.torvera.mobile.kmp.type.FindMethod
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.runBlocking
import navigation.Destinations
import org.koin.android.ext.android.get
import premium.paywall3.GetSkuDetailsUseCase

/**
 * A result tab of the legacy search (`SearchActivity`): the recipes of its query that `RecipeSearchPresenter` pages in,
 * newest first or by popularity (`isPopularity`), with the search guides in their place. A recipe opens the recipe
 * view; the popularity preview's button buys the plan (`BillingActivity`), after which the results load again.
 */
abstract class RecipeSearchFragment : Fragment(), RecipeSearchPresenter.View, SearchGuidesHolder {
    /**
     * Given to the presenter by onRemoveSubscription; onActivityResult emits true after a
     * successful purchase and false otherwise, and RemoveSubscriptionConsumer reloads only on
     * true.
     */
    private val subscriptionChanges = PublishSubject.create<Boolean>()
    private val adapter = RecipeSearchAdapter(::openRecipe, ::buy)
    /**
     * Kept because the presenter may deliver results before the view exists, and each rebuilt view
     * must observe them again.
     */
    private var results: LiveData<PaginatorState<SearchItem>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter gets the fragment's own lifecycle, so each fragment instance builds a new
        // presenter and a new set of dependencies.
        lifecycle.addObserver(RecipeSearchPresenter(this, RecipeSearchPresenterDependencies(), lifecycle))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_recipe_search_results, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.recipeSearchResultsList).also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        // Observes results that arrived while there was no view, and does so again each time the
        // view is rebuilt.
        results?.let(::observe)
    }

    /**
     * A missing keyword argument gives an empty query rather than null.
     */
    override fun getQuery(): String = requireArguments().getString(KEYWORD).orEmpty()

    override fun showResults(liveData: LiveData<PaginatorState<SearchItem>>) {
        results = liveData
        // viewLifecycleOwner throws when there is no view, so observation waits for onViewCreated
        // in that case.
        if (view != null) observe(liveData)
    }

    private fun observe(liveData: LiveData<PaginatorState<SearchItem>>) = liveData.observe(viewLifecycleOwner) { state ->
        adapter.submit(state)
        view?.findViewById<View>(R.id.recipeSearchResultsProgress)?.isVisible = state.isLoading
    }

    /** Nothing asks the tab for its bookmarks (the presenter gets them from the search's answers). */
    override fun getBookmarks(): List<Bookmark> = emptyList()

    override fun getSearchType() = if (isPopularity()) SearchType.POPULARITY else SearchType.RECENT

    override fun onRemoveSubscription(): PublishSubject<Boolean> = subscriptionChanges

    /**
     * Blocks the subscribing thread on the suspend use case. With no plans, firstOrNull gives
     * null, which yields an OptionalSkuDetail without a plan; a thrown error surfaces through the
     * Single.
     */
    override fun getSkuDetail(): Single<OptionalSkuDetail> =
        Single.fromCallable { OptionalSkuDetail(runBlocking { get<GetSkuDetailsUseCase>()() }.firstOrNull()) }

    /**
     * Throws if the argument is absent or of another type; argumentsOf always stores a
     * SearchEventSource here.
     */
    override fun getSearchSource() = requireArguments().getSerializable(FIND_METHOD) as SearchEventSource

    override fun showSearchGuides(guides: List<SearchGuide>) = adapter.showGuides(guides)

    private fun openRecipe(recipe: Recipe) {
        val bundle = RecipeViewBundle(
            recipeId = recipe.id,
            recipe = recipe,
            legacyFindMethod = LegacyFindMethod.RECIPE_SEARCH,
            findMethod = FindMethod.RECIPE_SEARCH,
        )
        startActivity(NavWrapperActivity.createIntent(requireContext(), Destinations.recipeView, bundleOf("recipeViewBundle" to bundle)))
    }

    private fun buy(sku: TorveraSku) {
        // No subscription offer applies, and the purchase is attributed to the premium popularity
        // tab.
        val request = BillingRequestData(sku.skuId, applyingSubscriptionOfferId = null, via = LegacyVia.PREMIUM_POPULAR_TAB)
        // Started for a result so that onActivityResult can recognise it by REQUEST_PURCHASE.
        startActivityForResult(BillingActivity.createIntent(requireContext(), request), REQUEST_PURCHASE)
    }

    @Deprecated("The purchase's result comes back here as the tab started it.")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are ignored. A cancelled or failed purchase emits false, which
        // leaves the shown results as they are.
        if (requestCode == REQUEST_PURCHASE) subscriptionChanges.onNext(resultCode == Activity.RESULT_OK)
    }

    companion object {
        const val KEYWORD = "keyword"
        const val FIND_METHOD = "find_method"
        const val MYSELF = "myself"
        private const val REQUEST_PURCHASE = 12

        fun argumentsOf(keyword: String, findMethod: SearchEventSource, myself: CurrentUser) =
            bundleOf(KEYWORD to keyword, FIND_METHOD to findMethod, MYSELF to myself)
    }
}

/** The newest recipes first. */
class NewestRecipeSearchFragment : RecipeSearchFragment() {
    override fun isPopularity() = false

    companion object {
        fun newInstance(keyword: String, findMethod: SearchEventSource, myself: CurrentUser) =
            NewestRecipeSearchFragment().apply { arguments = argumentsOf(keyword, findMethod, myself) }
    }
}

/** The most popular recipes first: the premium service's (a preview of them and the plan for anybody else). */
class PopularRecipeSearchFragment : RecipeSearchFragment() {
    override fun isPopularity() = true

    companion object {
        fun newInstance(keyword: String, findMethod: SearchEventSource, myself: CurrentUser) =
            PopularRecipeSearchFragment().apply { arguments = argumentsOf(keyword, findMethod, myself) }
    }
}

/** The rows of a result tab: recipes (their titles), the premium preview, the search guides; the last row loads on. */
class RecipeSearchAdapter(
    private val onRecipe: (Recipe) -> Unit,
    private val onBuy: (TorveraSku) -> Unit,
) : RecyclerView.Adapter<RecipeSearchAdapter.Holder>() {
    /**
     * Null until the first submit; until then the item count is 0 and binding returns early.
     */
    private var state: PaginatorState<SearchItem>? = null
    private var guides: List<SearchGuide> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun submit(state: PaginatorState<SearchItem>) {
        this.state = state
        // Each new paginator state rebinds every row, so nothing here diffs the old and new lists.
        notifyDataSetChanged()
    }

    fun showGuides(guides: List<SearchGuide>) {
        this.guides = guides
        notifyDataSetChanged()
    }

    /**
     * The Guides row is one of the paginator's items, so showGuides changes only that row's text,
     * never the count.
     */
    override fun getItemCount() = state?.items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_recipe_search_result, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val state = state ?: return
        val title = holder.itemView.findViewById<TextView>(R.id.recipeSearchResultTitle)
        val button = holder.itemView.findViewById<TextView>(R.id.recipeSearchResultButton)
        // Rows are recycled, so the button and the click listener are reset on each bind;
        // otherwise a recipe row could keep an old buy button or another row's click.
        button.isVisible = false
        holder.itemView.setOnClickListener(null)
        when (val item = state.items[position]) {
            is SearchItem.RecipeItem -> {
                title.text = item.recipe.title
                title.isVisible = true
                holder.itemView.setOnClickListener { onRecipe(item.recipe) }
            }
            is SearchItem.PremiumPreview -> {
                val context = holder.itemView.context
                // The text is formatted with the number of preview images; the buy button shows
                // only when the preview carries a plan.
                title.text = context.getString(R.string.recipe_search_premium_preview, item.images.size)
                title.isVisible = true
                item.sku?.let { sku ->
                    button.isVisible = true
                    button.setOnClickListener { onBuy(sku) }
                }
            }
            SearchItem.Guides -> {
                title.text = guides.joinToString(" · ") { it.suggestion }
                // An empty guide list hides the text but keeps the row in place.
                title.isVisible = guides.isNotEmpty()
            }
        }
        // Binding the last row asks this state's paginator for the next page. The request is
        // posted so that it runs after the bind rather than during it.
        if (position == state.items.size - 1) holder.itemView.post { state.loadNext() }
    }
}
