package com.torvera.android.logger.data.events

// The logs of the legacy recipe view and its editor button, publish button and dialogs.

import com.google.gson.annotations.SerializedName
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.logger.LogEvent
import com.torvera.android.logger.LoggerComponent

/** Who and which recipe a log of the recipe view is about; set as the recipe is shown. */
data class LoggingParams(
    var userId: String? = null,
    var recipeId: String? = null,
    var findMethod: String? = null,
    var via: String? = null,
    var ref: String? = null
)

/** A tap on the recipe view that leads to editing: the edit button, or making another cook's recipe one's own. */
class RecipeEditLog(@SerializedName("recipe_id") val recipeId: String, @SerializedName("event") val event: Event) : LogEvent {
    constructor(recipeId: RecipeId, event: Event) : this(recipeId.value, event)

    enum class Event {
        @SerializedName("recipe.edit.tap") TAP_EDIT,
        @SerializedName("recipe.make_it_yours.tap") TAP_MAKE_IT_YOURS,
        @SerializedName("recipe.make_it_yours.confirm") CONFIRM_MAKE_IT_YOURS,
        @SerializedName("recipe.make_it_yours.cancel") CANCEL_MAKE_IT_YOURS
    }
}

/** A tap on a recipe's publish button. */
class RecipePublishLog(@SerializedName("recipe_id") val recipeId: String, @SerializedName("event") val event: Event) : LogEvent {
    constructor(recipeId: RecipeId, event: Event) : this(recipeId.value, event)

    enum class Event { @SerializedName("recipe.publish.tap") TAP_PUBLISH }
}

/** The screenshot dialog shown, with the screenshot it shows. */
class ScreenshotDialogShowLog(@SerializedName("screenshot_url") val screenshotUrl: String?) : LogEvent {
    @SerializedName("event") val event = "recipe.screenshot_dialog.show"
}

/** How long a recipe stayed on screen, from [start] to [stop], sent once per visit. */
class RecipeViewDurationLog(@SerializedName("screen") val screen: String) : LogEvent {
    @SerializedName("event") val event = "recipe.view_duration"
    @SerializedName("recipe_id") private var recipeId: String? = null
    @SerializedName("duration_ms") private var duration: Long = 0
    @Transient private var startedAt: Long = 0

    fun setRecipeId(recipeId: RecipeId?) {
        this.recipeId = recipeId?.value
    }

    fun start() {
        startedAt = System.currentTimeMillis()
    }

    fun stop() {
        if (startedAt > 0) duration = System.currentTimeMillis() - startedAt
        startedAt = 0
    }

    fun send() = LoggerComponent.log(this)
}
