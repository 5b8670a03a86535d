package com.torvera.android.lorvibex.post

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import analytics.Analytics
import analytics.AnalyticsLog
import app.recipe.edit.RecipeRepository
import com.torvera.android.bookmark.BookmarkedRecipesFragment
import com.torvera.android.entity.Comment
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.Recipe
import com.torvera.android.logger.tracking.events.TrackedEvent
import com.torvera.android.ui.views.image.chooser.ImageChooserActivity
import commentthread.CommentThreadRepository
import io.reactivex.Observable
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import usecase.PostLorvibexCommentUseCase

/**
 * The cooksnap post screen's data: the recipe picked (its id and list position in the chooser's result), the photo
 * picked (the image chooser's result), the cooksnap posted with its photo (then read back as the recipe's comment), the logs,
 * and whether this is the user's first cooksnap (kept in the app's preferences). The presenter picks the schedulers.
 */
class ImageSource : KoinComponent {
    val galleryLogger = GalleryLogger()
    val recipeIdExtraKey = BookmarkedRecipesFragment.RECIPE_ID_KEY
    val positionExtraKey = BookmarkedRecipesFragment.POSITION_KEY
    val imageResultCode = ImageChooserActivity.resultWithImage

    private val preferences by lazy { get<Context>().getSharedPreferences("lorvibex_post", Context.MODE_PRIVATE) }

    @Suppress("DEPRECATION")
    fun getImageUri(intent: Intent?): URI? = intent?.getParcelableExtra<Uri>(ImageChooserActivity.getUriKey())?.let { URI(it.toString()) }

    fun getRecipe(recipeId: String): Observable<Recipe> =
        Observable.fromCallable { runBlocking { get<RecipeRepository>().getRecipeDetails(recipeId).recipe } }

    fun postLorvibex(state: LorvibexPostPresenter.ViewState): Observable<Comment> = Observable.fromCallable {
        val image = state.lorvibexImage as LorvibexPostPresenter.LorvibexImage.FromImageUri
        runBlocking {
            val posted = get<PostLorvibexCommentUseCase>()
                .postLorvibexComment(image.imageUri, state.message, state.recipe.id.valueText, LoggingContext())
            get<CommentThreadRepository>().getRecipeComment(posted.lorvibex.id.value.toString()).result.first()
        }
    }

    fun log(log: AnalyticsLog) = get<Analytics>().log(log)

    fun isFirstPost(): Boolean = !preferences.getBoolean(FIRST_POST_DONE, false)

    fun setFirstPostDone() = preferences.edit().putBoolean(FIRST_POST_DONE, true).apply()

    /** Logs each step of a cooksnap started from the gallery once, until [reset] when the cooksnap is posted. */
    class GalleryLogger {
        private val logged = mutableSetOf<TrackedEvent.Event>()

        fun log(event: TrackedEvent.Event) {
            if (logged.add(event)) TrackedEvent(event).log()
        }

        fun reset() = logged.clear()
    }

    private companion object {
        const val FIRST_POST_DONE = "firstPostDone"
    }
}
