/*
 * Lets a caller pick one of the signed-in user's bookmarked recipes from a plain text list. The
 * first page is fetched by running the suspend use case under runBlocking inside an Rx callable,
 * threaded by uiSchedulers. The subscription is disposed along with the view. The chosen bookmark
 * is handed back through the hosting activity's result, under the companion's keys.
 */
package com.torvera.android.bookmark

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.user.bookmark.GetBookmarkedRecipesForCurrentUserUseCase
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.Bookmark
import com.torvera.android.entity.Recipe
import com.torvera.android.network.http.HttpErrorMessages
import com.torvera.android.ui.commons.views.helpers.ToastHelper
import core.app.base.network.rx.schedulers.uiSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object BookmarkedRecipesFragmentFactory {
    /**
     * Only hands out a new fragment; no arguments are passed in.
     */
    fun create(): Fragment = BookmarkedRecipesFragment()
}

/**
 * The signed-in user's saved recipes (their first page); a tap ends the hosting activity with the recipe's id and its
 * position in the list as its result.
 */
class BookmarkedRecipesFragment : Fragment(R.layout.fragment_bookmarked_recipes), KoinComponent {
    /**
     * Kept so that onDestroyView can cancel a load that is still in flight.
     */
    private var load: Disposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.bookmarkedRecipesList)
        list.layoutManager = LinearLayoutManager(requireContext())
        // runBlocking holds the callable's thread until page 1 arrives. A failure goes to the
        // error callback and is shown as a toast built from the HTTP error messages.
        load = Observable.fromCallable { runBlocking { get<GetBookmarkedRecipesForCurrentUserUseCase>().getBookmarkedRecipes(1).result } }
            .uiSchedulers()
            .subscribe({ list.adapter = BookmarkAdapter(it) }, { ToastHelper.show(requireContext(), HttpErrorMessages.getErrorMessage(resources, it)) })
    }

    override fun onDestroyView() {
        // Disposing first keeps a late result from setting an adapter or calling requireContext
        // after the view is gone.
        load?.dispose()
        super.onDestroyView()
    }

    private fun pick(bookmark: Bookmark, position: Int) {
        // The id is the bookmark's translatable content id, read whether or not that content is a
        // Recipe.
        val result = Intent().putExtra(RECIPE_ID_KEY, bookmark.translatablePreviewDetails.translatableContentId).putExtra(POSITION_KEY, position)
        requireActivity().setResult(Activity.RESULT_OK, result)
        requireActivity().finish()
    }

    private inner class BookmarkAdapter(private val bookmarks: List<Bookmark>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = bookmarks.size

        /**
         * The row layout's root must be a TextView, since binding casts itemView to one.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_bookmarked_recipe, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val bookmark = bookmarks[position]
            val recipe = bookmark.translatablePreviewDetails.translatableContent as? Recipe
            (holder.itemView as TextView).text = bookmark.translatablePreviewDetails.translatedTitle?.ifEmpty { null } ?: recipe?.title
            // The position is read at tap time, so it follows any later moves in the list.
            holder.itemView.setOnClickListener { pick(bookmark, holder.bindingAdapterPosition) }
        }
    }

    companion object {
        /**
         * Keys that the caller reads from the result intent.
         */
        const val RECIPE_ID_KEY = "recipeIdKey"
        const val POSITION_KEY = "positionKey"
    }
}
