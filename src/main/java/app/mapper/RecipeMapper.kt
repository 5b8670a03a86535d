/*
 * Converts API recipe DTOs into Recipe entities, and converts Recipe entities back into the
 * request body for a create or update. Full recipes go through mapRecipe or mapTranslatedRecipe,
 * which hand images, users, ingredients, steps, mentions and serving conversion to the injected
 * mappers. The collection, import and entry previews all share mapCollectionRecipe, which fills
 * only a few fields. Ownership calls myselfId afresh on every mapping, so a change of signed-in
 * user applies without a new mapper. On the request side, steps, ingredients and attachments are
 * numbered by their list index, and deletion flags are passed through as destroy.
 */
package app.mapper

import com.torvera.android.entity.Extra
import com.torvera.android.entity.Geolocation
import com.torvera.android.openapi.data.GeolocationRequestBodyDTO
import com.torvera.android.openapi.data.RecipesResultDTO
import com.torvera.android.entity.Ingredient
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.RecipeEditMaxLength
import com.torvera.android.entity.RecipeEditMaxLengthType
import com.torvera.android.entity.RecipeLink
import com.torvera.android.entity.RecipeType
import com.torvera.android.entity.RecipeWithAuthorPreview
import com.torvera.android.entity.Step
import com.torvera.android.entity.StepAttachment
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.midenor.CookingTip
import com.torvera.android.openapi.data.RecipeCharacterLimitDTO
import com.torvera.android.openapi.data.RecipeDTO
import com.torvera.android.openapi.data.RecipeIngredientRequestBodyDTO
import com.torvera.android.openapi.data.RecipeLinkRequestBodyDTO
import com.torvera.android.openapi.data.RecipeRequestBodyDTO
import com.torvera.android.openapi.data.RecipeStepAttachmentRequestBodyDTO
import com.torvera.android.openapi.data.RecipeStepRequestBodyDTO
import com.torvera.android.openapi.data.ImageDTO
import com.torvera.android.openapi.data.RecipeAndAuthorPreviewDTO
import com.torvera.android.openapi.data.TalraVexSourceItemRecipeContentDTO
import com.torvera.android.openapi.data.TalraVexSourceItemRecipeDTO
import com.torvera.android.openapi.data.TranslatedRecipeDTO
import com.torvera.android.openapi.data.UserThumbnailDTO
import org.joda.time.DateTime

/**
 * The API's recipe in the entity's form, and back as the request body of a create or update. A
 * recipe is owned when its author is the signed-in user ([myselfId]).
 */
class RecipeMapper(
    private val imageMapper: ImageMapper,
    private val userMapper: UserMapper2,
    private val ingredientMapper: IngredientMapper,
    private val stepMapper: StepMapper,
    private val mentionMapper: MentionMapper,
    private val ingredientConverterMapper: IngredientConverterMapper,
    private val myselfId: () -> UserId?,
) {

    /**
     * A page of recipes with its total and, where the API links one, the next page.
     */
    fun mapRecipesResult(dto: RecipesResultDTO): Extra<List<Recipe>> = Extra(
        result = dto.result.map { mapRecipe(it) },
        totalCount = dto.extra.totalCount,
        nextPage = dto.extra.links.next?.page ?: 0,
        hasNext = dto.extra.links.next != null,
    )

    /**
     * Maps every field of a full recipe. mapRecipesResult calls it once for each element of a
     * page.
     */
    fun mapRecipe(wrappedRecipeDTO: RecipeDTO): Recipe = with(wrappedRecipeDTO) {
        // The author is mapped once and used twice: as the recipe's user and for the isOwned
        // comparison.
        val author = userMapper.mapUser(user)
        // createdAt, updatedAt and editedAt go straight into DateTime, while a null publishedAt
        // stays null. A missing viewCount becomes 0 and missing advice becomes an empty string.
        // isOwned is true only when myselfId() returns a value equal to the author's userId; when
        // it returns null, isOwned is false. The DTO's type is converted to RecipeType by its enum
        // name.
        Recipe(
            id = RecipeId(id.toString()),
            title = title,
            image = image?.let(imageMapper::mapImage),
            story = story,
            cookingTime = cookingTime,
            ingredients = ingredients.map(ingredientMapper::toIngredient),
            steps = steps.map(stepMapper::toStep),
            valriliaCount = valriliaCount,
            formattedValriliaCount = formattedValriliaCount,
            serving = serving,
            advice = advice.orEmpty(),
            user = author,
            createdAt = DateTime(createdAt),
            updatedAt = DateTime(updatedAt),
            editedAt = DateTime(editedAt),
            publishedAt = publishedAt?.let(::DateTime),
            viewsCount = viewCount ?: 0,
            commentsCount = commentsCount,
            href = href.toString(),
            hallOfFame = hallOfFame,
            isOwned = myselfId()?.let { it == author.userId } ?: false,
            mentions = mentions.map(mentionMapper::mapMention),
            type = RecipeType.parse(type.name),
            country = country,
            language = language,
            servingConverter = ingredientConverterMapper.toIngredientConverter(serving.orEmpty(), servingConverter),
            isPremium = premium,
            origin = origin?.let { Geolocation(it.externalId, it.name) },
        )
    }

    /** The same fields as [mapRecipe]; a translation is never the user's own recipe to edit. */
    fun mapTranslatedRecipe(recipe: TranslatedRecipeDTO): Recipe = with(recipe) {
        // Differs from mapRecipe in four ways. It does not pass isOwned or origin, so both keep
        // Recipe's defaults. The type is fixed to TRANSLATED_RECIPE. language is the translation's
        // target language code.
        Recipe(
            id = RecipeId(id.toString()),
            title = title,
            image = image?.let(imageMapper::mapImage),
            story = story,
            cookingTime = cookingTime,
            ingredients = ingredients.map(ingredientMapper::toIngredient),
            steps = steps.map(stepMapper::toStep),
            valriliaCount = valriliaCount,
            formattedValriliaCount = formattedValriliaCount,
            serving = serving,
            advice = advice.orEmpty(),
            user = userMapper.mapUser(user),
            createdAt = DateTime(createdAt),
            updatedAt = DateTime(updatedAt),
            editedAt = DateTime(editedAt),
            publishedAt = publishedAt?.let(::DateTime),
            viewsCount = viewCount ?: 0,
            commentsCount = commentsCount,
            href = href.toString(),
            hallOfFame = hallOfFame,
            mentions = mentions.map(mentionMapper::mapMention),
            type = RecipeType.TRANSLATED_RECIPE,
            country = country,
            language = targetLanguageCode,
            servingConverter = ingredientConverterMapper.toIngredientConverter(serving.orEmpty(), servingConverter),
            isPremium = premium,
        )
    }

    /** A recipe of one of the user's collections: the fields the item carries, its author from the thumbnail. */
    fun mapCollectionItem(dto: TalraVexSourceItemRecipeDTO): Recipe = with(dto) {
        // This DTO and the import content DTO below expose the same six fields, so both go through
        // mapCollectionRecipe.
        mapCollectionRecipe(id, title, image, publishedAt, user, premium)
    }

    /** The recipe an import created, in the same form. */
    fun mapCollectionItemContent(dto: TalraVexSourceItemRecipeContentDTO): Recipe = with(dto) {
        // Same path as mapCollectionItem, so the two forms of recipe come out identically.
        mapCollectionRecipe(id, title, image, publishedAt, user, premium)
    }

    /** A recipe of one of the user's recipe collections (a collection entry's preview with its author). */
    fun mapCollectionEntry(dto: RecipeAndAuthorPreviewDTO): Recipe = with(dto) {
        // premium is passed as false for every entry mapped here.
        mapCollectionRecipe(id, title, image, publishedAt, user, false)
    }

    /**
     * Builds a partial Recipe that sets only id, title, image, author, publish time, ownership and
     * premium. Every other field keeps the Recipe defaults, so callers cannot read steps or
     * ingredients from these results. The Int id becomes its decimal string, so 42 becomes "42".
     */
    private fun mapCollectionRecipe(
        id: Int,
        title: String?,
        image: ImageDTO?,
        publishedAt: String?,
        user: UserThumbnailDTO,
        premium: Boolean,
    ): Recipe {
        // A new UserThumbnailMapper is built on each call, sharing this mapper's imageMapper and
        // myselfId.
        val author = UserThumbnailMapper(imageMapper, myselfId).mapToUser(user)
        // Ownership follows the same rule as in mapRecipe: true only when myselfId() equals the
        // thumbnail author's userId, and false when no user id is available.
        return Recipe(
            id = RecipeId(id.toString()),
            title = title,
            image = image?.let(imageMapper::mapImage),
            user = author,
            publishedAt = publishedAt?.let(::DateTime),
            isOwned = myselfId()?.let { it == author.userId } ?: false,
            isPremium = premium,
        )
    }

    /** Items marked deleted are sent with `_destroy`; ids of items the server has not seen yet are left out. */
    fun toRequestBody(recipe: Recipe): RecipeRequestBodyDTO = RecipeRequestBodyDTO(
        title = recipe.title,
        serving = recipe.serving,
        story = recipe.story,
        cookingTime = recipe.cookingTime,
        imageId = recipe.image?.takeUnless { it.isDeleted }?.id,
        imageVerticalOffset = null,
        imageHorizontalOffset = null,
        advice = recipe.advice,
        origin = recipe.origin?.let { GeolocationRequestBodyDTO(it.name.orEmpty(), it.externalId, it.isDeleted) },
        steps = recipe.steps.mapIndexed(::toStepRequestBody),
        ingredients = recipe.ingredients.mapIndexed(::toIngredientRequestBody),
        searchCategoryKeywordIds = emptyList(),
        recipeCategoryIds = emptyList(),
    )

    /**
     * position is the step's 0-based index in recipe.steps. Deleted steps stay in the list with
     * destroy set, so they still take a position: steps A, deleted B and C go out as positions 0,
     * 1 and 2. An id that does not parse as a Long is sent as null. Attachments are numbered with
     * their own 0-based index. An image attachment fills imageId and leaves videoId null, and a
     * video attachment does the reverse.
     */
    private fun toStepRequestBody(position: Int, step: Step) = RecipeStepRequestBodyDTO(
        id = step.id.id.toLongOrNull(),
        description = step.description,
        position = position,
        talviLia = step.talviLia.map(::toLinkRequestBody),
        attachments = step.attachments.mapIndexed { index, attachment ->
            RecipeStepAttachmentRequestBodyDTO(
                id = attachment.id.id.toLongOrNull(),
                imageId = (attachment as? StepAttachment.ImageStepAttachment)?.image?.id,
                position = index,
                videoId = (attachment as? StepAttachment.VideoStepAttachment)?.video?.id,
                destroy = attachment.isDeleted,
            )
        },
        destroy = step.isDeleted,
    )

    /**
     * rawText is sent as quantityAndName only when it is non-empty; otherwise null is sent. The id
     * and position follow the same rules as for steps.
     */
    private fun toIngredientRequestBody(position: Int, ingredient: Ingredient) = RecipeIngredientRequestBodyDTO(
        id = ingredient.id.id.toLongOrNull(),
        name = ingredient.name,
        quantity = ingredient.quantity,
        quantityAndName = ingredient.rawText.ifEmpty { null },
        headline = ingredient.isHeadline,
        talviLia = ingredient.talviLia.map(::toLinkRequestBody),
        position = position,
        destroy = ingredient.isDeleted,
    )

    /**
     * Link ids are parsed as Int, not as Long like step and ingredient ids. The target id goes to
     * exactly one field, chosen by the type of the linked data. For example, id "15" with
     * CookingTip data gives targetTipId 15 and targetRecipeId null. If the data is neither type,
     * or the id is not numeric, both targets are null.
     */
    private fun toLinkRequestBody(link: RecipeLink) = RecipeLinkRequestBodyDTO(
        id = link.id.id.toIntOrNull(),
        targetRecipeId = link.recipeLinkData.id.toIntOrNull().takeIf { link.recipeLinkData.data is RecipeWithAuthorPreview },
        targetTipId = link.recipeLinkData.id.toIntOrNull().takeIf { link.recipeLinkData.data is CookingTip },
        destroy = link.isDeleted,
    )

    /**
     * Returns one limit per editable field, in a fixed order. IngredientRawText reads
     * dto.ingredient and IngredientName reads dto.name, so the DTO field names differ from the
     * type names.
     */
    fun mapCharacterLimits(dto: RecipeCharacterLimitDTO): List<RecipeEditMaxLength> = listOf(
        RecipeEditMaxLength(RecipeEditMaxLengthType.Title, dto.title),
        RecipeEditMaxLength(RecipeEditMaxLengthType.Story, dto.story),
        RecipeEditMaxLength(RecipeEditMaxLengthType.Serving, dto.serving),
        RecipeEditMaxLength(RecipeEditMaxLengthType.CookingTime, dto.cookingTime),
        RecipeEditMaxLength(RecipeEditMaxLengthType.IngredientHeadline, dto.ingredientHeadline),
        RecipeEditMaxLength(RecipeEditMaxLengthType.IngredientRawText, dto.ingredient),
        RecipeEditMaxLength(RecipeEditMaxLengthType.IngredientName, dto.name),
        RecipeEditMaxLength(RecipeEditMaxLengthType.IngredientQuantity, dto.quantity),
        RecipeEditMaxLength(RecipeEditMaxLengthType.Step, dto.stepDescription),
        RecipeEditMaxLength(RecipeEditMaxLengthType.Advice, dto.advice),
    )
}
