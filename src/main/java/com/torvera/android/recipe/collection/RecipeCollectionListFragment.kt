/*
 * Shows one recipe list inside a parent fragment that owns the search query and the recipe count.
 * The parent's view model, shared by owner, feeds each query to this list's own view model, whose
 * recipes fill a plain adapter and toggle the empty view. The count goes back to the parent only
 * from the resumed list, both when recipes arrive and when the list resumes.
 */
package com.torvera.android.recipe.collection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.navigation.actions.NavigationActions
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.RecipeCollectionParams
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.recipe.R
import com.torvera.android.recipe.list.host.RecipeCollectionHostViewModel
import com.torvera.mobile.kmp.type.FindMethod
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * One list of the recipe collection host: the recipes of its params, narrowed by the host's search box, whose hint
 * counts them; a recipe opens the recipe view.
 */
class RecipeCollectionListFragment : Fragment() {

    /**
     * Read on each access; it throws if the arguments lack params, so create the fragment through
     * newInstance.
     */
    private val params: RecipeCollectionParams
        get() = requireNotNull(requireArguments().getParcelable(ARG_PARAMS))

    private val viewModel: RecipeCollectionListViewModel by viewModel { parametersOf(params) }
    /**
     * Scoped to the parent fragment, so every list in the same host shares this instance and its
     * query.
     */
    private val hostViewModel: RecipeCollectionHostViewModel by viewModel(ownerProducer = { requireParentFragment() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_recipe_collection_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.recipeCollectionList)
        val empty = view.findViewById<View>(R.id.recipeCollectionEmpty)
        val adapter = RecipesAdapter(::openRecipe)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // Each query from the host reaches load, which skips a repeat of the last query once
        // recipes are loaded.
        hostViewModel.query.observe(viewLifecycleOwner) { viewModel.load(it) }
        viewModel.recipes.observe(viewLifecycleOwner) { recipes ->
            adapter.recipes = recipes.orEmpty()
            // Null means nothing is loaded or the load failed, so the empty view shows only for a
            // loaded empty list.
            empty.visibility = if (recipes?.isEmpty() == true) View.VISIBLE else View.GONE
            // Only the resumed list reports, so lists that are not in front do not overwrite the
            // host's count.
            if (recipes != null && isResumed) hostViewModel.onRecipeCountLoaded(recipes.size)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports already loaded recipes when this list comes to the front, since the observer
        // skipped reporting while the list was not resumed.
        viewModel.recipes.value?.let { hostViewModel.onRecipeCountLoaded(it.size) }
    }

    private fun openRecipe(recipe: Recipe) {
        findNavController().navigate(
            NavigationActions.toRecipeView(
                RecipeViewBundle(recipe.id, recipe, legacyFindMethod = LegacyFindMethod.YOU_TAB, findMethod = FindMethod.YOU_TAB)
            )
        )
    }

    private class RecipesAdapter(private val onClick: (Recipe) -> Unit) : RecyclerView.Adapter<RecipesAdapter.ViewHolder>() {
        var recipes: List<Recipe> = emptyList()
            set(value) {
                field = value
                // Replacing the list redraws every row, with no diffing.
                notifyDataSetChanged()
            }

        override fun getItemCount() = recipes.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_recipe_collection_list_recipe, parent, false)
        )

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val recipe = recipes[position]
            holder.title.text = recipe.title
            // The listener captures this row's recipe, and each rebind sets a new one, so recycled
            // rows open the right recipe.
            holder.itemView.setOnClickListener { onClick(recipe) }
        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.recipeCollectionRecipeTitle)
        }
    }

    companion object {
        private const val ARG_PARAMS = "recipeCollectionParams"

        /**
         * Arguments set here survive recreation, so params can be read again later.
         */
        fun newInstance(params: RecipeCollectionParams) = RecipeCollectionListFragment().apply {
            arguments = bundleOf(ARG_PARAMS to params)
        }
    }
}
