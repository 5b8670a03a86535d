package app.recipe.visit

import com.torvera.android.entity.Ingredient
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.Mention
import com.torvera.android.entity.Step
import com.torvera.android.entity.UserThumbnail
import com.torvera.android.entity.recipe.IngredientConverter
import com.torvera.android.entity.recipe.TranslatedMetadata
import com.torvera.android.recipe.view.RecipeImageState
import org.joda.time.DateTime

/**
 * All fields are read-only; derive changed states with copy(). Equality covers every field, lists
 * included, so a change to any ingredient, step or flag makes a new state unequal to the old one.
 * publishedAt, editedAt, relevantMutualFollower, servingConverter and translatedMetadata may be
 * null; valriliaCount is kept beside its preformatted text.
 */
data class RecipeViewViewState(
    val recipeId: String,
    val imageState: RecipeImageState,
    val title: String,
    val story: String,
    val serving: String,
    val cookingTime: String,
    val valriliaCount: Int,
    val formattedValriliaCount: String,
    val advice: String,
    val ingredients: List<Ingredient>,
    val steps: List<Step>,
    val isOffline: Boolean,
    val isOwned: Boolean,
    val isCommentable: Boolean,
    val isRecipeIdEnabled: Boolean,
    val hallOfFame: Boolean,
    val isPublished: Boolean,
    val authorViewState: AuthorViewState,
    val loggingContext: LoggingContext,
    val publishedAt: DateTime?,
    val editedAt: DateTime?,
    val mediaAttachments: List<MediaAttachment>,
    val mentions: List<Mention>,
    val mutualFollowingsCount: Int,
    val relevantMutualFollower: UserThumbnail?,
    val translationDisplayViewState: TranslationAction,
    val isSeparateIngredientEnabled: Boolean,
    val isJpRecipe: Boolean,
    val isBookmarkTooltipVisible: Boolean,
    val servingConverter: IngredientConverter?,
    val viewsCount: Int,
    val translatedMetadata: TranslatedMetadata?,
    val isPremium: Boolean,
    val isPartialRecipe: Boolean
)
