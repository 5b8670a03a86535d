/*
 * Converts a recipe entity tree into its DAO form for storage and back again. toRecipeDao walks
 * the recipe down through ingredients, steps, attachments and links, giving each list item a
 * 1-based position from its list order. toRecipe walks the DAO tree the other way and replaces
 * null fields with empty strings, false or empty lists. Both directions hand images, linked recipe
 * summaries and cooking tips to the three injected mappers. Link payloads and converter types that
 * the code does not recognise make either direction throw IllegalArgumentException.
 */
package app.recipe.edit

import android.os.Parcelable
import com.torvera.android.entity.Ingredient
import com.torvera.android.entity.LocalId
import com.torvera.android.entity.MerbowVideo
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.RecipeBasicInfo
import com.torvera.android.entity.RecipeLink
import com.torvera.android.entity.RecipeWithAuthorPreview
import com.torvera.android.entity.SortedQuantityAndName
import com.torvera.android.entity.Step
import com.torvera.android.entity.StepAttachment
import com.torvera.android.entity.midenor.CookingTip
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.recipe.IngredientConverter
import com.torvera.android.entity.talvilia.RecipeLinkData
import com.torvera.android.openapi.data.QuantityConverterTypeDTO
import com.torvera.android.repository.recipe.data.IngredientConverterDAO
import com.torvera.android.repository.recipe.data.IngredientDAO
import com.torvera.android.repository.recipe.data.RecipeDAO
import com.torvera.android.repository.recipe.data.RecipeLinkDAO
import com.torvera.android.repository.recipe.data.SortedQuantityAndNameDAO
import com.torvera.android.repository.recipe.data.StepAttachmentDAO
import com.torvera.android.repository.recipe.data.StepAttachmentDAO.MediaType
import com.torvera.android.repository.recipe.data.StepDAO
import com.torvera.android.repository.recipe.data.VideoDAO

/**
 * Keeps no state of its own besides the three injected mappers.
 */
class RecipeMapper(
    private val imageMapper: ImageMapper,
    private val mideNorMapper: CookingTipMapper,
    private val recipeBasicInfoDraftMapper: RecipeBasicInfoMapper
) {
    /**
     * Positions are 1-based and follow list order, so ingredients [salt, flour, egg] become
     * positions 1, 2 and 3. toRecipe does not read position back; it keeps the order of the DAO
     * lists. When there is no image, imageId falls back to an empty string, while step attachments
     * leave imageId null.
     */
    fun toRecipeDao(entity: Recipe): RecipeDAO {
        return RecipeDAO(
            id = entity.id.valueText,
            title = entity.title,
            serving = entity.serving,
            image = entity.image?.let { imageMapper.toImageDao(it) },
            imageId = entity.image?.id ?: "",
            story = entity.story,
            cookingTime = entity.cookingTime,
            ingredients = entity.ingredients.mapIndexed { index, ingredient -> toIngredientDao(ingredient, index + 1) },
            steps = entity.steps.mapIndexed { index, step -> toStepDao(step, index + 1) },
            advice = entity.advice,
            servingConverter = entity.servingConverter?.let { toIngredientConverterDao(it) }
        )
    }

    /**
     * Only the constant and uniform-scale subtypes are mapped; any other subtype throws. The two
     * branches copy the same fields and differ only in the type tag. sourceQuantity is not stored,
     * so toIngredientConverter later fills it again from the ingredient quantity or the recipe
     * serving.
     */
    private fun toIngredientConverterDao(ingredientConverter: IngredientConverter): IngredientConverterDAO {
        return when (ingredientConverter) {
            is IngredientConverter.IngredientConverterConstant -> IngredientConverterDAO(
                type = QuantityConverterTypeDTO.CONSTANT,
                format = ingredientConverter.format,
                amounts = ingredientConverter.amounts,
                firstAmountMin = ingredientConverter.firstAmountMin,
                firstAmountMax = ingredientConverter.firstAmountMax,
                step = ingredientConverter.step
            )
            is IngredientConverter.IngredientConverterUniformScale -> IngredientConverterDAO(
                type = QuantityConverterTypeDTO.UNIFORM_SCALE,
                format = ingredientConverter.format,
                amounts = ingredientConverter.amounts,
                firstAmountMin = ingredientConverter.firstAmountMin,
                firstAmountMax = ingredientConverter.firstAmountMax,
                step = ingredientConverter.step
            )
            else -> throw IllegalArgumentException("invalid ingredient converter type received $ingredientConverter")
        }
    }

    /**
     * The caller supplies position. Each linked item in talviLia goes through toRecipeLinkDao, so
     * a single unsupported link payload makes the whole recipe conversion throw.
     */
    private fun toIngredientDao(ingredient: Ingredient, position: Int): IngredientDAO {
        return IngredientDAO(
            id = ingredient.id.id,
            position = position,
            name = ingredient.name,
            quantity = ingredient.quantity,
            isDeleted = ingredient.isDeleted,
            rawText = ingredient.rawText,
            isHeadline = ingredient.isHeadline,
            talviLia = ingredient.talviLia.map { toRecipeLinkDao(it) },
            type = ingredient.type,
            sortedQuantityAndNames = ingredient.sortedQuantityAndNames.map { toSortedQuantityAndNameDao(it) },
            ingredientConverter = ingredient.ingredientConverter?.let { toIngredientConverterDao(it) }
        )
    }

    /**
     * The enum is stored by its constant name. toSortedQuantityAndName reads it back with valueOf,
     * so renaming a constant makes already stored rows fail to load.
     */
    private fun toSortedQuantityAndNameDao(sortedQuantityAndName: SortedQuantityAndName): SortedQuantityAndNameDAO {
        return SortedQuantityAndNameDAO(
            type = sortedQuantityAndName.type.name,
            text = sortedQuantityAndName.text
        )
    }

    private fun toRecipeLinkDao(recipeLink: RecipeLink): RecipeLinkDAO {
        // The link payload is typed only as Parcelable, so the branch is chosen by its runtime
        // class. Both recipe variants fill targetRecipeId and targetRecipe, while a cooking tip
        // fills targetTipId and targetTip. A RecipeWithAuthorPreview goes into the same
        // targetRecipe field as basic info and is read back through toRecipeBasicInfo.
        return when (val recipeLinkData: Parcelable = recipeLink.recipeLinkData.data) {
            is RecipeBasicInfo -> RecipeLinkDAO(
                id = recipeLink.id.id,
                isDeleted = recipeLink.isDeleted,
                targetRecipeId = recipeLinkData.id.valueText,
                targetRecipe = recipeBasicInfoDraftMapper.toRecipeBasicInfoDao(recipeLinkData)
            )
            is RecipeWithAuthorPreview -> RecipeLinkDAO(
                id = recipeLink.id.id,
                isDeleted = recipeLink.isDeleted,
                targetRecipeId = recipeLinkData.id.valueText,
                targetRecipe = recipeBasicInfoDraftMapper.toBasicInfoDaoFromPreview(recipeLinkData)
            )
            is CookingTip -> RecipeLinkDAO(
                id = recipeLink.id.id,
                isDeleted = recipeLink.isDeleted,
                targetTipId = recipeLinkData.tipId.value.toString(),
                targetTip = mideNorMapper.toBasicInfoDao(recipeLinkData)
            )
            else -> {
                // Any payload other than the three handled classes ends up here.
                throw IllegalArgumentException("invalid recipe link type received $recipeLinkData")
            }
        }
    }

    /**
     * Attachment positions start again at 1 for each step, so two steps with two attachments each
     * both use positions 1 and 2.
     */
    private fun toStepDao(step: Step, position: Int): StepDAO {
        return StepDAO(
            id = step.id.id,
            position = position,
            description = step.description,
            isDeleted = step.isDeleted,
            attachments = step.attachments.mapIndexed { index, stepAttachment -> toStepAttachmentDao(stepAttachment, index + 1) },
            talviLia = step.talviLia.map { recipeLink -> toRecipeLinkDao(recipeLink) }
        )
    }

    /**
     * The safe casts leave the image fields null for video attachments and videoId null for image
     * attachments. Only the video's id is stored; the video object is always written as null. The
     * mediaType when has no else branch, so adding a StepAttachment subtype will not compile until
     * it is handled here.
     */
    private fun toStepAttachmentDao(stepAttachment: StepAttachment, position: Int): StepAttachmentDAO {
        return StepAttachmentDAO(
            id = stepAttachment.id.id,
            position = position,
            image = (stepAttachment as? StepAttachment.ImageStepAttachment)?.image?.let { imageMapper.toImageDao(it) },
            imageId = (stepAttachment as? StepAttachment.ImageStepAttachment)?.image?.id,
            videoId = (stepAttachment as? StepAttachment.VideoStepAttachment)?.video?.id,
            isDeleted = stepAttachment.isDeleted,
            video = null,
            mediaType = when (stepAttachment) {
                is StepAttachment.ImageStepAttachment -> MediaType.IMAGE
                is StepAttachment.VideoStepAttachment -> MediaType.VIDEO
            }
        )
    }

    /**
     * Missing DAO fields fall back to empty values instead of failing. A missing id gives a
     * RecipeId with an empty value, and missing advice gives empty advice. Ingredients and steps
     * are copied into new ArrayLists.
     */
    fun toRecipe(dto: RecipeDAO): Recipe {
        // The recipe's serving text becomes the converter's sourceQuantity. The as? cast keeps
        // only a uniform-scale result, so a stored CONSTANT serving converter comes back as null
        // instead of failing.
        return Recipe(
            id = RecipeId(dto.id.orEmpty()),
            title = dto.title,
            image = dto.image?.let { imageMapper.toImage(it) },
            story = dto.story,
            cookingTime = dto.cookingTime,
            ingredients = ArrayList(dto.ingredients?.map { item -> toIngredient(item) } ?: ArrayList()),
            steps = ArrayList(dto.steps?.map { item -> toStep(item) } ?: ArrayList()),
            serving = dto.serving,
            advice = dto.advice ?: "",
            servingConverter = dto.servingConverter?.let { toIngredientConverter(dto.serving.orEmpty(), it) } as? IngredientConverter.IngredientConverterUniformScale
        )
    }

    /**
     * A missing id becomes a LocalId with an empty id. The ingredient's own quantity, or an empty
     * string, is passed on as the converter's sourceQuantity.
     */
    private fun toIngredient(dao: IngredientDAO): Ingredient {
        return Ingredient(
            id = LocalId(id = dao.id.orEmpty()),
            name = dao.name.orEmpty(),
            quantity = dao.quantity.orEmpty(),
            isDeleted = dao.isDeleted ?: false,
            rawText = dao.rawText.orEmpty(),
            isHeadline = dao.isHeadline ?: false,
            talviLia = dao.talviLia?.map(::toRecipeLink).orEmpty(),
            type = dao.type.orEmpty(),
            sortedQuantityAndNames = dao.sortedQuantityAndNames?.map(::toSortedQuantityAndName).orEmpty(),
            ingredientConverter = dao.ingredientConverter?.let { converter -> toIngredientConverter(dao.quantity.orEmpty(), converter) }
        )
    }

    /**
     * valueOf throws IllegalArgumentException when the stored name matches no Type constant.
     */
    private fun toSortedQuantityAndName(sortedQuantityAndNameDAO: SortedQuantityAndNameDAO): SortedQuantityAndName {
        return SortedQuantityAndName(
            type = SortedQuantityAndName.Type.valueOf(sortedQuantityAndNameDAO.type),
            text = sortedQuantityAndNameDAO.text
        )
    }

    /**
     * Missing attachment or link lists become empty lists, so callers never get null collections.
     */
    private fun toStep(dto: StepDAO): Step {
        return Step(
            id = LocalId(id = dto.id.orEmpty()),
            description = dto.description.orEmpty(),
            isDeleted = dto.isDeleted ?: false,
            attachments = dto.attachments?.map(::toStepAttachment).orEmpty(),
            talviLia = dto.talviLia?.map(::toRecipeLink).orEmpty()
        )
    }

    private fun toRecipeLink(dto: RecipeLinkDAO): RecipeLink {
        // Both targets are converted up front, before the type is decided.
        val targetRecipe = dto.targetRecipe?.let { recipeBasicInfoDraftMapper.toRecipeBasicInfo(it) }
        val targetTip = dto.targetTip?.let { mideNorMapper.toCookingTip(it) }
        return RecipeLink(
            id = LocalId(id = dto.id.orEmpty()),
            recipeLinkData = when {
                // The recipe target is checked first, so a DAO that carries both a recipe and a
                // tip becomes a recipe link and the tip is dropped. A DAO with neither target
                // throws.
                targetRecipe != null -> {
                    RecipeLinkData(
                        id = targetRecipe.id.valueText,
                        title = targetRecipe.title,
                        data = targetRecipe
                    )
                }
                targetTip != null -> {
                    RecipeLinkData(
                        id = targetTip.tipId.value.toString(),
                        title = targetTip.title ?: "",
                        data = targetTip
                    )
                }
                else -> throw IllegalArgumentException("invalid recipe link type")
            }
        )
    }

    private fun toStepAttachment(dao: StepAttachmentDAO): StepAttachment {
        // Unlike the other ids, dao.id is passed on with no empty-string fallback. Only the
        // attachment class that matches mediaType is built; fields meant for the other media type
        // are ignored.
        return when (dao.mediaType) {
            MediaType.VIDEO -> StepAttachment.VideoStepAttachment(
                id = LocalId(id = dao.id),
                video = dao.video?.let { videoDAO -> toMerbowVideo(videoDAO) }
            )
            MediaType.IMAGE -> StepAttachment.ImageStepAttachment(
                id = LocalId(id = dao.id),
                image = dao.image?.let { imageDAO -> imageMapper.toImage(imageDAO) }
            )
        }
    }

    /**
     * The string fields fall back to empty strings, while audioEnabled is copied unchanged.
     */
    private fun toMerbowVideo(dao: VideoDAO): MerbowVideo {
        return MerbowVideo(
            id = dao.id.orEmpty(),
            videoUri = dao.url.orEmpty(),
            thumbnailUri = dao.thumbnailUrl.orEmpty(),
            audioEnabled = dao.audioEnabled
        )
    }

    /**
     * The caller supplies sourceQuantity: toIngredient passes the ingredient quantity and toRecipe
     * passes the recipe serving. A null format becomes an empty string, and any converter type
     * other than CONSTANT or UNIFORM_SCALE throws.
     */
    private fun toIngredientConverter(sourceQuantity: String, ingredientConverterDAO: IngredientConverterDAO): IngredientConverter {
        return when (ingredientConverterDAO.type) {
            QuantityConverterTypeDTO.CONSTANT -> {
                IngredientConverter.IngredientConverterConstant(
                    format = ingredientConverterDAO.format.orEmpty(),
                    sourceQuantity = sourceQuantity,
                    amounts = ingredientConverterDAO.amounts,
                    firstAmountMin = ingredientConverterDAO.firstAmountMin,
                    firstAmountMax = ingredientConverterDAO.firstAmountMax,
                    step = ingredientConverterDAO.step
                )
            }
            QuantityConverterTypeDTO.UNIFORM_SCALE -> {
                IngredientConverter.IngredientConverterUniformScale(
                    format = ingredientConverterDAO.format.orEmpty(),
                    sourceQuantity = sourceQuantity,
                    amounts = ingredientConverterDAO.amounts,
                    firstAmountMin = ingredientConverterDAO.firstAmountMin,
                    firstAmountMax = ingredientConverterDAO.firstAmountMax,
                    step = ingredientConverterDAO.step
                )
            }
            else -> throw IllegalArgumentException("invalid ingredient converter type")
        }
    }
}
