/*
 * Draws the saved-recipes home screen widget from a WidgetState2 value. updateWidgets picks a
 * layout for the state, then the render helpers fill the header and append child image views into
 * the container. The result is pushed to every widget id read at construction. Recipe images are
 * fetched with Coil synchronously, one at a time, and ImageLoadCallback writes each into its child
 * view before that child is attached. Click targets come from WidgetPendingIntentFactory, which is
 * handed the state being drawn in all but the login-required case.
 */
package app.savedrecipes.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.coil.withRecipeImageSquare
import app.savedrecipes.widget.WidgetState2.LessThanThreeSaved
import app.savedrecipes.widget.WidgetState2.LoadingState
import app.savedrecipes.widget.WidgetState2.LoginRequiredState
import app.savedrecipes.widget.WidgetState2.SavedRecipes
import app.savedrecipes.widget.WidgetState2.UnavailableState
import app.savedrecipes.widget.WidgetState2.ZeroSaved
import app.savedrecipes.widget.model.SavedRecipeImage
import app.util2.LocaleContextWrapper
import coil3.Image
import coil3.executeBlocking
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.transformations
import coil3.target.Target
import coil3.toBitmap
import coil3.transform.RoundedCornersTransformation
import com.torvera.android.widget.savedrecipes.SavedRecipesAppWidget
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import widget.R
import widget.WidgetPendingIntentFactory

class SavedRecipesWidgetRenderer(
    private val pureContext: Context,
    private val widgetPendingIntentFactory: WidgetPendingIntentFactory
) : KoinComponent {

    /**
     * Resolved through Koin with pureContext as its parameter. Every resource lookup, string,
     * image loader and the AppWidgetManager below go through this wrapper rather than pureContext.
     */
    private val context: LocaleContextWrapper by inject { parametersOf(pureContext) }

    private val appWidgetManager = AppWidgetManager.getInstance(context)

    private val componentName = ComponentName(
        context,
        SavedRecipesAppWidget::class.java
    )

    /**
     * Read once when the renderer is built, so widgets placed after that are not updated by this
     * instance. An empty array makes updateWidgets do nothing.
     */
    private val allWidgetIds = appWidgetManager.getAppWidgetIds(componentName)

    private val packageName = context.packageName

    /**
     * Appends a child that shows a bundled drawable and fires pendingIntent on tap. It serves as
     * the leading action tile in the zero-saved and saved layouts and as the trailing add-more
     * tile in the less-than-three layout.
     */
    private fun addImageItem(
        remoteViews: RemoteViews,
        @DrawableRes imageResId: Int,
        pendingIntent: PendingIntent,
    ) {
        val remoteView = RemoteViews(packageName, R.layout.widget_recipe_image)
        remoteView.setImageViewResource(R.id.image, imageResId)
        remoteView.setOnClickPendingIntent(R.id.image, pendingIntent)
        remoteViews.addView(R.id.container, remoteView)
    }

    private fun addRecipeItems(
        recipeData: List<SavedRecipeImage>,
        remoteViews: RemoteViews,
        type: WidgetState2,
    ) {
        // Each recipe gets its own child view, and its image loads through an ImageLoadCallback
        // before the widget is updated.
        recipeData.forEach { imageData ->
            val remoteView = RemoteViews(packageName, R.layout.widget_recipe_image)

            // Both dimensions are read per recipe in pixels: the image size bounds the request,
            // and the radius feeds the rounded-corner transformation.
            val radius = context.resources.getDimensionPixelSize(R.dimen.widget_corner_radius)
            val imageSize = context.resources.getDimensionPixelSize(R.dimen.widget_image_size)

            // The callback holds only this child's RemoteViews, so whichever of onStart, onSuccess
            // or onError Coil calls writes its bitmap into this child alone.
            val imageLoadListener = ImageLoadCallback(remoteView, R.id.image)
            val imageRequest = ImageRequest.Builder(context)
                .data(imageData.imageUrl)
                .withRecipeImageSquare()
                .size(imageSize)
                .transformations(RoundedCornersTransformation(radius.toFloat()))
                .target(imageLoadListener).build()

            // executeBlocking waits for the image, so the widget update below carries it.
            context.imageLoader.executeBlocking(imageRequest)
            remoteView.setOnClickPendingIntent(
                R.id.image,
                widgetPendingIntentFactory.getRecipePendingIntent(
                    context,
                    imageData.recipeId,
                    type
                )
            )
            // Children are appended in list order after whatever the caller already added, so the
            // caller's leading tile stays first.
            remoteViews.addView(R.id.container, remoteView)
        }
    }

    private fun setCount(remoteViews: RemoteViews, count: Int) {
        remoteViews.setTextViewText(R.id.count, count.toString())
    }

    /**
     * Placeholders get no click intent.
     */
    private fun addPlaceholders(remoteViews: RemoteViews, count: Int) {
        repeat(count) {
            val remoteView = RemoteViews(packageName, R.layout.widget_recipe_image)
            remoteView.setImageViewResource(R.id.image, R.drawable.widget_placeholder)
            remoteViews.addView(R.id.container, remoteView)
        }
    }

    private fun setTitle(remoteViews: RemoteViews, title: String) {
        remoteViews.setTextViewText(R.id.title, title)
    }

    /**
     * Shown when nothing is saved. The count text is replaced by an HTML message and the title is
     * blanked. The container gets the add button followed by feed recipe images, each of which
     * opens its recipe.
     */
    private fun renderZeroSaved(widgetId: Int, type: ZeroSaved) {
        val remoteView = RemoteViews(packageName, R.layout.widget_saved_recipes_content)
        val addRecipePendingIntent =
            widgetPendingIntentFactory.getInspirationPendingIntent(context, type)
        val accentColor = ContextCompat.getColor(context, R.color.widget_accent)
        // The accent color integer is passed as a format argument to the string resource. The
        // formatted text is then parsed as legacy-mode HTML into styled text for the count view.
        val coloredAddRecipeText =
            context.getString(R.string.widget_zero_saved_message, accentColor)
        val message = HtmlCompat.fromHtml(coloredAddRecipeText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        remoteView.setTextViewText(R.id.count, message)
        setTitle(remoteView, "")
        // Clearing first ensures the container holds only the children appended below.
        remoteView.removeAllViews(R.id.container)
        addImageItem(remoteView, R.drawable.widget_zero_add_button, addRecipePendingIntent)
        addRecipeItems(type.feedRecipeImages, remoteView, type)
        appWidgetManager.updateAppWidget(widgetId, remoteView)
    }

    private fun renderLessThanThree(widgetId: Int, state: LessThanThreeSaved) {
        val remoteView = RemoteViews(packageName, R.layout.widget_less_than_three_saved)
        val count = state.count
        val recipeData = state.savedRecipeImages
        setCount(remoteView, count)
        setTitle(remoteView, context.getString(R.string.widget_saved_recipes_title))
        remoteView.removeAllViews(R.id.container)
        // Fill the remaining slots up to three with placeholders
        when (count) {
            // Example: a count of 1 adds the recipe images and then two placeholders, and the
            // add-more tile appended after them gives four children. A count other than 1 or 2
            // adds neither, leaving only the add-more tile. The number of placeholders follows
            // count, not the list length.
            1 -> {
                addRecipeItems(recipeData, remoteView, state)
                addPlaceholders(remoteView, 2)
            }
            2 -> {
                addRecipeItems(recipeData, remoteView, state)
                addPlaceholders(remoteView, 1)
            }
        }
        val intent = widgetPendingIntentFactory.getInspirationPendingIntent(context, state)
        addImageItem(remoteView, R.drawable.widget_add_more, intent)
        appWidgetManager.updateAppWidget(widgetId, remoteView)
    }

    /**
     * Used for three or more saves. A bookmark tile linking to the saved tab leads, then one tile
     * follows for each saved image, in list order.
     */
    private fun renderSaved(widgetId: Int, state: SavedRecipes) {
        val remoteView = RemoteViews(packageName, R.layout.widget_saved_recipes_content)
        setCount(remoteView, state.count)
        setTitle(remoteView, context.getString(R.string.widget_saved_recipes_title))
        remoteView.removeAllViews(R.id.container)
        addImageItem(
            remoteView,
            R.drawable.widget_bookmark,
            widgetPendingIntentFactory.getSavedTabPendingIntent(context, state)
        )
        addRecipeItems(state.savedRecipeImages, remoteView, state)
        appWidgetManager.updateAppWidget(widgetId, remoteView)
    }

    /**
     * Only the button gets a click intent, which is built with UnavailableState.
     */
    private fun renderUnavailable(widgetId: Int) {
        val remoteView = RemoteViews(packageName, R.layout.widget_unavailable)
        remoteView.setOnClickPendingIntent(
            R.id.button,
            widgetPendingIntentFactory.getLoginPendingIntent(context, UnavailableState)
        )
        appWidgetManager.updateAppWidget(widgetId, remoteView)
    }

    /**
     * Every widget id receives the same state. The when is exhaustive over the sealed
     * WidgetState2, so a new subtype will not compile until it is handled here.
     */
    fun updateWidgets(type: WidgetState2) {
        allWidgetIds.forEach { widgetId ->
            when (type) {
                UnavailableState -> renderUnavailable(widgetId)
                is ZeroSaved -> renderZeroSaved(widgetId, type)
                is LessThanThreeSaved -> renderLessThanThree(widgetId, type)
                is SavedRecipes -> renderSaved(widgetId, type)
                // The login-required layout's empty view is made visible and, on tap, fires the
                // factory's widget update intent, which is not given a state.
                LoginRequiredState -> {
                    val remoteView = RemoteViews(packageName, R.layout.widget_login_required)
                    remoteView.setViewVisibility(R.id.empty, View.VISIBLE)
                    remoteView.setOnClickPendingIntent(
                        R.id.empty,
                        widgetPendingIntentFactory.getAppWidgetUpdatePendingIntent(context)
                    )
                    appWidgetManager.updateAppWidget(widgetId, remoteView)
                }
                LoadingState -> {
                    // The loading layout is pushed with no click intents.
                    val remoteView = RemoteViews(packageName, R.layout.widget_loading)
                    appWidgetManager.updateAppWidget(widgetId, remoteView)
                }
            }
        }
    }

    /**
     * A Coil Target that writes each image it receives into one image view of a RemoteViews. A
     * null image is passed on as a null bitmap.
     */
    class ImageLoadCallback(
        private val remoteViews: RemoteViews,
        @IdRes private val imageViewResId: Int
    ) : Target {

        private fun applyImage(image: Image?) {
            remoteViews.setImageViewBitmap(imageViewResId, image?.toBitmap())
        }

        override fun onError(error: Image?) = applyImage(error)

        override fun onSuccess(result: Image) = applyImage(result)

        /**
         * Each call records another bitmap action on the RemoteViews. onStart comes before
         * onSuccess or onError, so the final image is applied last.
         */
        override fun onStart(placeholder: Image?) = applyImage(placeholder)
    }
}
