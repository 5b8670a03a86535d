/*
 * Lists the user's cooked recipes page by page, acting as the view its presenter drives. onCreate
 * seeds the query subject and registers the presenter as a lifecycle observer. The fragment
 * exposes the two subjects through searchQuerySignals and onForceUpdateSignals and receives paged
 * data in showPagedData, which onViewCreated then observes. The adapter asks for the next page
 * from its last bound row. A removal reported by the options sheet pushes a force update that
 * reloads the list.
 */
package com.torvera.android.recipe.cooked

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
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
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import core.shared.app.entity.CookedRecipe
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import navigation.Destinations

/**
 * The recipes the user cooksnapped, a page at a time, for the query of the search field (the one the screen opened
 * with first); an empty list or a failed load shows its state, a tapped recipe opens the recipe view, and a row's
 * options button its options sheet (CookedRecipeOptionsFragment), after whose removal the list loads again. Its
 * presenter (CookedRecipePresenter) loads the pages and follows the queries.
 */
class CookedRecipeFragment : Fragment(), CookedRecipePresenter.View {

    /**
     * A BehaviorSubject keeps the latest query, so a late subscriber still gets it and a recreated
     * search field can be refilled from it.
     */
    private val searchQueries = BehaviorSubject.create<String>()
    /**
     * Carries only reload signals; nothing is kept for late subscribers.
     */
    private val forceUpdates = PublishSubject.create<Unit>()
    private val adapter = CookedRecipesAdapter(::openRecipe, ::openOptions)
    /**
     * Set by showPagedData and observed in onViewCreated; if it is still null when the view is
     * created, nothing is observed for that view.
     */
    private var data: LiveData<PaginatorState<CookedRecipe>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeded before the presenter is created, so the first query is already waiting; a missing
        // argument becomes the empty query.
        searchQueries.onNext(arguments?.getString(ARG_QUERY).orEmpty())
        val proxy = CookedRecipeProxy()
        // One proxy goes to both the presenter and the page loader, so both work with the same
        // object.
        lifecycle.addObserver(
            CookedRecipePresenter(this, proxy, lifecycle, PaginatorFactory.create(CookedRecipePageLoader(proxy, this)))
        )
        // The options sheet is a child fragment, so its result arrives on childFragmentManager,
        // and each removal pushes one reload.
        childFragmentManager.setFragmentResultListener(CookedRecipeOptionsFragment.REMOVED, this) { _, _ -> forceUpdates.onNext(Unit) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_cooked_recipes, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.cookedRecipesList).also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        data?.observe(viewLifecycleOwner) { state ->
            adapter.submit(state)
            // Clears the empty and error states once there are items or a load is running.
            // PagedResultsObserver sets those states when the list ends empty or a load fails.
            if (state.items.isNotEmpty() || state.isLoading) showState(empty = false, error = false)
        }
        view.findViewById<EditText>(R.id.cookedRecipesSearch).apply {
            setText(searchQueries.value)
            // The watcher is added after setText, so restoring the text emits no repeated query;
            // each later edit emits the whole text.
            doAfterTextChanged { searchQueries.onNext(it.toString()) }
        }
    }

    override fun onDestroyView() {
        // Detaching the adapter lets the recycler view be released with the view, while the
        // adapter, held in a field, outlives it.
        view?.findViewById<RecyclerView>(R.id.cookedRecipesList)?.adapter = null
        super.onDestroyView()
    }

    override fun showPagedData(pagedData: LiveData<PaginatorState<CookedRecipe>>) {
        data = pagedData
    }

    override fun getFindMethod(): FindMethod? = arguments?.getSerializable(ARG_FIND_METHOD) as? FindMethod

    override fun onForceUpdateSignals(): Observable<Unit> = forceUpdates

    override fun searchQuerySignals(): Observable<String> = searchQueries

    override fun showEmptyState() = showState(empty = true, error = false)

    override fun showErrorState() = showState(empty = false, error = true)

    /**
     * Does nothing when there is no view, so calls that come after onDestroyView are ignored.
     */
    private fun showState(empty: Boolean, error: Boolean) {
        view?.findViewById<View>(R.id.cookedRecipesEmpty)?.isVisible = empty
        view?.findViewById<View>(R.id.cookedRecipesError)?.isVisible = error
    }

    private fun openRecipe(item: CookedRecipe) {
        val bundle = RecipeViewBundle(
            recipeId = item.recipe.id,
            recipe = item.recipe,
            legacyFindMethod = LegacyFindMethod.YOU_TAB,
            findMethod = com.torvera.mobile.kmp.type.FindMethod.MYLIBRARY_TAB,
        )
        startActivity(NavWrapperActivity.createIntent(requireContext(), Destinations.recipeView, bundleOf("recipeViewBundle" to bundle)))
    }

    /**
     * Shown on childFragmentManager, so its REMOVED result reaches the listener set in onCreate.
     */
    private fun openOptions(item: CookedRecipe) =
        CookedRecipeOptionsFragment.newInstance(item.recipe.id.value).show(childFragmentManager, OPTIONS_TAG)

    companion object {
        private const val OPTIONS_TAG = "cooked_recipe_options"
        private const val ARG_QUERY = "arg_query"
        private const val ARG_FIND_METHOD = "arg_find_method"

        fun newInstance(query: String, findMethod: FindMethod?) = CookedRecipeFragment().apply {
            // A null find method is stored as null and read back as null by getFindMethod.
            arguments = bundleOf(ARG_QUERY to query, ARG_FIND_METHOD to findMethod)
        }
    }
}

/** The cooked recipes' rows (their titles and options buttons); the last row shown asks for the next page. */
class CookedRecipesAdapter(
    private val onClick: (CookedRecipe) -> Unit,
    private val onOptionsClick: (CookedRecipe) -> Unit,
) : RecyclerView.Adapter<CookedRecipesAdapter.Holder>() {
    private var state: PaginatorState<CookedRecipe>? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun submit(state: PaginatorState<CookedRecipe>) {
        this.state = state
        notifyDataSetChanged()
    }

    override fun getItemCount() = state?.items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_cooked_recipe, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Nothing is bound before the first submit, and the count is zero until then anyway.
        val state = state ?: return
        val item = state.items[position]
        holder.itemView.findViewById<TextView>(R.id.cookedRecipeTitle).text = item.recipe.title
        holder.itemView.setOnClickListener { onClick(item) }
        holder.itemView.findViewById<View>(R.id.cookedRecipeOptions).setOnClickListener { onOptionsClick(item) }
        // Posted so the next page is requested after binding finishes. It uses the state captured
        // here, even if submit has replaced it since.
        if (position == state.items.size - 1) holder.itemView.post { state.loadNext() }
    }
}
