/*
 * Serves as both the presenter's view and the source of its input signals. Search text, forced
 * updates and row taps leave through PublishSubjects, and the paging LiveData arrives through
 * submitData. onCreate passes a single proxy to both the presenter and the page loader, and the
 * loader reads the current query back from this fragment for each page. The query field is the
 * state they share: it is set from the arguments, then replaced by every query that passes a
 * subscriber of getSearchQuerySignals. The adapter below draws the paginator's items and asks it
 * for more when the last row binds.
 */
package com.torvera.android.recipe.uncooked

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sellevik.android.recipe.search.restoftheworld.R
import com.shared.android.common.paging.paginator.PaginatorFactory
import com.shared.android.common.paging.paginator.PaginatorState
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import navigation.Destinations

/**
 * The saved recipes not cooksnapped yet, a page at a time, narrowed by the search field's query; a tapped recipe opens
 * the recipe view. Its presenter (UncookedRecipesPresenter) loads the pages and follows the queries and bookmarks.
 */
class UncookedRecipesFragment : Fragment(), UncookedRecipesPresenter.View {

    /**
     * A PublishSubject hands a value only to observers already subscribed, so anything sent before
     * a subscription is lost.
     */
    private val searchQueries = PublishSubject.create<String>()
    private val forceUpdates = PublishSubject.create<Unit>()
    private val openRecipeSignals = PublishSubject.create<Pair<UncookedRecipeItem, Int>>()
    /**
     * Each tapped row goes out as the item paired with its position.
     */
    private val adapter = UncookedRecipesAdapter { item, position -> openRecipeSignals.onNext(item to position) }
    private var data: LiveData<PaginatorState<UncookedRecipeItem>>? = null
    private var query: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        query = arguments?.getString(ARG_QUERY).orEmpty()
        // One proxy serves both the presenter and the page loader, so both see the same
        // cooksnapped-id set.
        val proxy = UncookedRecipesProxy()
        lifecycle.addObserver(
            UncookedRecipesPresenter(this, proxy, lifecycle, PaginatorFactory.create(UncookedRecipesPageLoader(proxy, this)))
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_uncooked_recipes, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.uncookedRecipesList).also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        // The observation is tied to the view's lifecycle owner; if submitData has not been called
        // yet, data is null and nothing is observed.
        data?.observe(viewLifecycleOwner) { adapter.submit(it) }
        view.findViewById<EditText>(R.id.uncookedRecipesSearch).apply {
            // The text is set before the listener is attached, so restoring it sends no query.
            setText(query)
            doAfterTextChanged { searchQueries.onNext(it.toString()) }
        }
        // the first load, for the query the screen opened with
        searchQueries.onNext(query)
    }

    /**
     * doOnNext stores each query in query as it passes to a subscriber, and getCurrentQuery and
     * the page loader then read it.
     */
    override fun getSearchQuerySignals(): Observable<String> = searchQueries.doOnNext { query = it }

    override fun getOnForceUpdateSignal(): Observable<Unit> = forceUpdates

    /**
     * The safe cast yields null for a missing argument or one of another type.
     */
    override fun getFindMethod(): FindMethod? = arguments?.getSerializable(ARG_FIND_METHOD) as? FindMethod

    override fun getOpenRecipeViewSignals(): Observable<Pair<UncookedRecipeItem, Int>> = openRecipeSignals

    override fun getCurrentQuery(): String = query

    override fun submitData(data: LiveData<PaginatorState<UncookedRecipeItem>>) {
        this.data = data
    }

    override fun openRecipe(recipe: Recipe) {
        val bundle = RecipeViewBundle(
            recipeId = recipe.id,
            recipe = recipe,
            legacyFindMethod = LegacyFindMethod.YOU_TAB_SAVED,
            findMethod = com.torvera.mobile.kmp.type.FindMethod.MYLIBRARY_TAB,
        )
        startActivity(NavWrapperActivity.createIntent(requireContext(), Destinations.recipeView, bundleOf("recipeViewBundle" to bundle)))
    }

    override fun showProgress() {
        // view is null before onCreateView and after the view is destroyed, and the call is then
        // dropped.
        view?.findViewById<View>(R.id.uncookedRecipesProgress)?.isVisible = true
    }

    override fun hideProgress() {
        view?.findViewById<View>(R.id.uncookedRecipesProgress)?.isVisible = false
    }

    override fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    companion object {
        private const val ARG_QUERY = "arg_query"
        private const val ARG_FIND_METHOD = "arg_find_method"

        /**
         * A null query opens with an empty search field, since onCreate reads it with orEmpty.
         */
        fun newInstance(query: String?, findMethod: FindMethod?) = UncookedRecipesFragment().apply {
            arguments = bundleOf(ARG_QUERY to query, ARG_FIND_METHOD to findMethod)
        }
    }
}

/** The uncooked recipes' rows (their titles); the last row shown asks for the next page. */
class UncookedRecipesAdapter(
    private val onClick: (UncookedRecipeItem, Int) -> Unit,
) : RecyclerView.Adapter<UncookedRecipesAdapter.Holder>() {
    private var state: PaginatorState<UncookedRecipeItem>? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun submit(state: PaginatorState<UncookedRecipeItem>) {
        this.state = state
        notifyDataSetChanged()
    }

    /**
     * The list has zero rows until the first state is submitted.
     */
    override fun getItemCount() = state?.items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_uncooked_recipe, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val state = state ?: return
        val item = state.items[position]
        holder.itemView.findViewById<TextView>(R.id.uncookedRecipeTitle).text = item.recipe.title
        holder.itemView.setOnClickListener { onClick(item, holder.bindingAdapterPosition) }
        // Binding the last row asks for the next page, posted so that it runs after this bind;
        // with 20 items, binding position 19 calls loadNext.
        if (position == state.items.size - 1) holder.itemView.post { state.loadNext() }
    }
}
