/*
 * Hosts a recipe collection screen that shows either a tabbed ViewPager2 or a single list
 * fragment, chosen by the type in the navigation arguments. onViewCreated first wires the
 * activity's toolbar, then picks and fills one of the two content roots, then observes the view
 * model's recipe count. The options menu creates the SearchView, keeps it in searchView, and sends
 * every text change to the view model as a SearchQueryChanged action. The count observer can only
 * refresh the hint once that SearchView exists. The collection type picks the toolbar title and
 * the search hint.
 */
package com.torvera.android.recipe.list.host

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.torvera.android.entity.RecipeCollectionParams
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayoutMediator
import com.torvera.android.recipe.R
import com.torvera.android.recipe.collection.RecipeCollectionListFragment
import com.torvera.android.recipe.collection.RecipeCollectionType
import com.torvera.android.recipe.collection.collectionType
import com.torvera.android.recipe.collection.viewmodel.RecipeCollectionListAction
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecipeCollectionHostFragment : Fragment() {

    private val navArgs: RecipeCollectionHostFragmentArgs by navArgs()
    private val viewModel by viewModel<RecipeCollectionHostViewModel>()
    private val disposables = CompositeDisposable()
    /**
     * Null until onCreateOptionsMenu runs or when the menu has no SearchView; count updates that
     * arrive while it is null change nothing.
     */
    private var searchView: SearchView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_recipe_collection_host, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        when (val type = navArgs.recipeCollectionParams.type) {
            is RecipeCollectionParams.Type.TabHost -> showTabs(type)
            else -> showRecipeCollectionList()
        }
        observeRecipeCount()
    }

    private fun observeRecipeCount() {
        viewModel.recipeCount.observe(viewLifecycleOwner) {
            // A null count is treated as 0. For SAVED, a count of 3 gives the plural hint built
            // with 3, and 0 or null gives the plain saved hint.
            searchView?.queryHint = buildSearchHint(it ?: 0)
        }
    }

    private fun setupToolbar() {
        (activity as? AppCompatActivity)?.let { activity ->
            val toolbar =
                activity.findViewById<MaterialToolbar>(R.id.recipeCollectionToolbar)
            activity.setSupportActionBar(toolbar)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // The up arrow enabled above is handled here: tapping it calls the activity's
            // onBackPressed.
            activity.findViewById<MaterialToolbar>(R.id.recipeCollectionToolbar)
                .setNavigationOnClickListener { this@RecipeCollectionHostFragment.activity?.onBackPressed() }
        }
        // Without this, onCreateOptionsMenu is not called, so no search view is created and
        // searches never reach the view model.
        setHasOptionsMenu(true)
        updateToolbarTitle()
    }

    private fun updateToolbarTitle() {
        // The when is exhaustive over RecipeCollectionType with no else branch, so a new type will
        // not compile here or in buildSearchHint until it gets a branch.
        val titleResId = when (navArgs.recipeCollectionParams.collectionType()) {
            RecipeCollectionType.COOKED, RecipeCollectionType.MY_PUBLIC -> R.string.recipe_collection_title_recipes
            RecipeCollectionType.SAVED -> R.string.recipe_collection_title_saved
            RecipeCollectionType.MY_DRAFT -> R.string.recipe_collection_title_drafts
        }
        // through the action bar, whose own title the activity's would replace once it is created
        (activity as? AppCompatActivity)?.supportActionBar?.title = getString(titleResId)
    }

    private fun showRecipeCollectionList() {
        requireView().findViewById<View>(R.id.recipeCollectionTabsRoot).visibility = View.GONE
        requireView().findViewById<View>(R.id.recipeCollectionListRoot).visibility = View.VISIBLE

        // replace rather than add, so the list container holds only one list fragment.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.recipeCollectionListRoot,
                RecipeCollectionListFragment.newInstance(navArgs.recipeCollectionParams)
            )
            .commit()
    }

    private fun showTabs(tabHost: RecipeCollectionParams.Type.TabHost) {
        val adapter = RecipeCollectionTabsAdapter(navArgs.recipeCollectionParams, tabHost.tabs, this)
        requireView().findViewById<View>(R.id.recipeCollectionTabsRoot).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.recipeCollectionListRoot).visibility = View.GONE
        val viewPager = requireView().findViewById<ViewPager2>(R.id.recipeCollectionViewPager).also { v ->
            v.adapter = adapter
            // ViewPager2 keeps two pages on each side of the current one created, so nearby tabs
            // keep their state while swiping.
            v.offscreenPageLimit = 2
        }
        // tabPosition can return null when the default tab is not among the tabs, which leaves the
        // pager on its first page. This runs before the mediator attaches, so the tab layout
        // selects the page set here.
        adapter.tabPosition(tabHost.defaultTab)?.let { position ->
            viewPager.setCurrentItem(position, false)
        }

        // One tab is created per adapter page, and each is titled from the string resource that
        // adapter.tabTitle returns for its position.
        TabLayoutMediator(requireView().findViewById(R.id.recipeCollectionTabLayout), viewPager) { tab, position ->
            tab.text = getString(adapter.tabTitle(position))
        }.attach()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_recipe_collection_host, menu)
        // Null if the menu item is missing or its action view is not a SearchView.
        val searchView = menu.findItem(R.id.menuItemSearch)?.actionView as? SearchView
        searchView?.apply {
            // This starts with a count of 0, so a SAVED screen shows the plain hint until the
            // observer delivers a nonzero count.
            queryHint = buildSearchHint()
            // Lets the expanded search field fill the whole toolbar width instead of SearchView's
            // default maximum.
            this.maxWidth = Integer.MAX_VALUE
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Submitting is not handled here; filtering already happens on each text change
                // below.
                override fun onQueryTextSubmit(query: String) = false
                override fun onQueryTextChange(newText: String): Boolean {
                    viewModel.onAction(RecipeCollectionListAction.SearchQueryChanged(newText))
                    return true
                }
            })
        }
        // Assigned even when null, so a rebuilt menu with no SearchView also drops the old
        // reference.
        this.searchView = searchView
    }

    private fun buildSearchHint(recipeCount: Int = 0): String {
        return when (navArgs.recipeCollectionParams.collectionType()) {
            RecipeCollectionType.COOKED -> getString(R.string.search_cooked_recipes)
            RecipeCollectionType.SAVED -> if (recipeCount == 0) {
                getString(R.string.search_saved_recipes)
            } else {
                // Only SAVED uses the count: with 1 the quantity string is picked for one, and the
                // count is also passed as the format argument.
                resources.getQuantityString(R.plurals.search_saved_recipes_with_count, recipeCount, recipeCount)
            }
            RecipeCollectionType.MY_DRAFT, RecipeCollectionType.MY_PUBLIC -> getString(R.string.search)
        }
    }
}
