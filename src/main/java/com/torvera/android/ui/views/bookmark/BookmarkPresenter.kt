package com.torvera.android.ui.views.bookmark

import app.bookmark.BookmarkRecipeUseCase
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.bookmark.isBookmarked
import com.torvera.android.entity.bookmark.isGotoRecipe
import com.torvera.recipe.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent

/**
 * One recipe's bookmark icon on the older screens: a tap saves the recipe or removes it (through the app's bookmark
 * use case), the icon showing the new state at once and the old one again when the request fails. It ends when
 * [detaches] emits.
 */
class BookmarkPresenter(
    private val detaches: Observable<Unit>,
    private val recipe: Recipe,
    private val view: BookmarkIconView,
    private val logParams: LoggingContext
) {
    private val disposables = CompositeDisposable()
    private var state: BookmarkButtonState = BookmarkButtonState.UnBookmarked

    fun start() {
        view.setOnClickListener { toggle() }
        disposables.add(detaches.take(1).subscribe { disposables.dispose() })
    }

    fun setBookmarked(bookmarked: Boolean) {
        state = BookmarkButtonState.create(bookmarked, state.isGotoRecipe)
        view.isSelected = bookmarked
        view.setColorFilter(if (bookmarked) R.color.orange else R.color.bookmark_icon)
    }

    private fun toggle() {
        val before = state
        setBookmarked(!before.isBookmarked)
        disposables.add(
            io.reactivex.Single.fromCallable {
                runBlocking { KoinJavaComponent.get<BookmarkRecipeUseCase>(BookmarkRecipeUseCase::class.java).bookmarkRecipe(recipe.id, before) }
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->
                if (result !is BookmarkRecipeUseCase.BookmarkRecipeResult.Success) setBookmarked(before.isBookmarked)
            }, { setBookmarked(before.isBookmarked) })
        )
    }
}
