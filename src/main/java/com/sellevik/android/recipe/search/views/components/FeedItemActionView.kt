/*
 * Shows like and bookmark icons for one recipe and connects each icon to a presenter that observes
 * a lifecycle. bind must run before the listener setters, because those only reach the presenters
 * that exist when they are called. Rebinding releases the old pair and builds new presenters on
 * the same icon views.
 */
package com.sellevik.android.recipe.search.views.components

import android.arch.lifecycle.Lifecycle
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.torvera.home.R
import com.sellevik.android.recipe.search.data.models.Recipe
import com.sellevik.android.recipe.search.puree.logs.RecipeBookmarkLog
import com.sellevik.android.recipe.search.puree.logs.RecipeLikeLog
import com.sellevik.android.recipe.search.view_components.bookmark.BookmarkIconView
import com.sellevik.android.recipe.search.view_components.bookmark.BookmarkPresenter
import com.sellevik.android.recipe.search.view_components.like.LikeIconView
import com.sellevik.android.recipe.search.view_components.like.LikeRecipePresenter

class FeedItemActionView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These are null until the first bind. They are kept so that the next bind can release them.
     */
    private var likePresenter : LikeRecipePresenter? = null
    private var bookmarkPresenter : BookmarkPresenter? = null

    init {
        FrameLayout.inflate(context, R.layout.list_item_feed_action, this)
    }

    /**
     * Each call builds new presenters and registers them with the lifecycle. The fields then point
     * at the new pair, and earlier presenters are first removed from the lifecycle and released.
     */
    fun bind(recipe: Recipe, lifecycle: Lifecycle) {
        // The previous pair is released before the new presenters take over the same icon views.
        likePresenter?.let { lifecycle.removeObserver(it); it.onDestroy() }
        bookmarkPresenter?.let { lifecycle.removeObserver(it); it.onDestroy() }
        likePresenter = LikeRecipePresenter(
                recipe,
                findViewById<LikeIconView>(R.id.iconLike),
                true,
                RecipeLikeLog.EventRef.HOME)
                .also { lifecycle.addObserver(it) }
        bookmarkPresenter = BookmarkPresenter(
                recipe,
                RecipeBookmarkLog.EventRef.HOME,
                findViewById<BookmarkIconView>(R.id.iconBookmark),
                true)
                .also { lifecycle.addObserver(it) }
    }

    /**
     * The listener goes only to the current like presenter. A call before bind does nothing. A
     * later bind creates a presenter without this listener, so set it again after each bind.
     */
    fun setOnLikeAfterClickListener(listener: (Boolean) -> Unit) {
        likePresenter?.setOnLikeChanged(listener)
    }

    /**
     * The same rule applies here: the listener must be set again after every bind.
     */
    fun setOnBookmarkAfterClickListener(listener: (Boolean) -> Unit) {
        bookmarkPresenter?.setOnBookmarkChanged(listener)
    }
}
