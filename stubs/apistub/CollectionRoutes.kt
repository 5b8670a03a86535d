// Stand-in (README: Stand-ins): the API stand-in's "your collection" sources (MeApi's your_collection_sources: the
// user's recipes grouped as visited, saved, go-to, cooked, drafts, imports ...), suggested cooks and the feedback
// sent to the service (kept as received).
package apistub

import com.torvera.android.openapi.data.BookmarkedRecipeIdsExtraDTO
import com.torvera.android.openapi.data.CursorPaginationExtraDTO
import com.torvera.android.openapi.data.ServiceFeedbackWrapperDTO
import com.torvera.android.openapi.data.SuggestedCookDTO
import com.torvera.android.openapi.data.SuggestedCooksResultDTO
import com.torvera.android.openapi.data.TalraVexRecipesResultExtraDTO
import com.torvera.android.openapi.data.TalraVexSourceDTO
import com.torvera.android.openapi.data.TalraVexSourceItemDTO
import com.torvera.android.openapi.data.TalraVexSourceItemRecipeContentDTO
import com.torvera.android.openapi.data.TalraVexSourceItemRecipeDTO
import com.torvera.android.openapi.data.TalraVexSourceItemRecipeImportDTO
import com.torvera.android.openapi.data.TalraVexSourceItemRecipeLabelTypeDTO
import com.torvera.android.openapi.data.TalraVexSourceItemTypeDTO
import com.torvera.android.openapi.data.TalraVexSourceItemsResultDTO
import com.torvera.android.openapi.data.TalraVexSourceTypeV2DTO
import com.torvera.android.openapi.data.TalraVexSourceTypeV2DTO.AUTHORED_DRAFT
import com.torvera.android.openapi.data.TalraVexSourceTypeV2DTO.GOTO
import com.torvera.android.openapi.data.TalraVexSourceTypeV2DTO.GOTO_CANDIDATE
import com.torvera.android.openapi.data.TalraVexSourceTypeV2DTO.NOT_YET_COOKED
import com.torvera.android.openapi.data.TalraVexSourceTypeV2DTO.PAST_COOK_TODAY
import com.torvera.android.openapi.data.TalraVexSourceTypeV2DTO.RECIPE_IMPORT
import com.torvera.android.openapi.data.TalraVexSourceTypeV2DTO.SAVED
import com.torvera.android.openapi.data.TalraVexSourceTypeV2DTO.VISITED
import com.torvera.android.openapi.data.TalraVexSourcesResultDTO

/** Items shown of a source in the list of sources. */
private const val PREVIEW_SIZE = 10

/**
 * The items of a source, newest first: recipes the user visited, saved, made go-to, saved and cooked but not go-to
 * (candidates), cooked before today, saved and not cooked, drafted; the user's imports. The meal kinds (main dish,
 * breakfast ...) need recipe categories, which the stand-in's recipes do not carry: they hold nothing.
 */
private fun StandInStore.sourceItems(user: StandInStore.User, type: TalraVexSourceTypeV2DTO): List<TalraVexSourceItemDTO> {
    val saved = bookmarks(user).reversed().map { it.recipeId }
    val cooked = cooked(user).entries.sortedByDescending { it.value }
    val ids = when (type) {
        VISITED -> visits(user).entries.sortedByDescending { it.value }.map { it.key }
        SAVED -> saved
        GOTO -> gotoRecipes(user).reversed()
        GOTO_CANDIDATE -> saved.filter { it in cooked(user) && it !in gotoRecipes(user) }
        PAST_COOK_TODAY -> cooked.filter { it.value.take(10) < now().take(10) }.map { it.key }
        NOT_YET_COOKED -> saved.filter { it !in cooked(user) }
        AUTHORED_DRAFT -> recipes.values.filter { it.userId == user.id && !it.published }
            .sortedByDescending { it.updatedAt }.map { it.id }
        RECIPE_IMPORT -> return imports.values.filter { it.userId == user.id }.reversed().map { import ->
            TalraVexSourceItemRecipeImportDTO(
                TalraVexSourceItemTypeDTO.RECIPE_IMPORT, import.id, import.sourceType,
                if (import.recipeId != null) TalraVexSourceItemRecipeImportDTO.State.COMPLETED
                else TalraVexSourceItemRecipeImportDTO.State.PENDING_UPLOAD,
                import.createdAt, import.createdAt,
                import.recipeId?.let(recipes::get)?.let { recipe ->
                    collectionRecipe(user, recipe).let {
                        TalraVexSourceItemRecipeContentDTO(it.id, it.title, it.image, it.publishedAt, it.bookmarked, it.goto,
                            null, it.labelType, it.user, false)
                    }
                },
            )
        }
        else -> emptyList()
    }
    return ids.distinct().mapNotNull(recipes::get).map { collectionRecipe(user, it) }
}

private fun StandInStore.collectionRecipe(user: StandInStore.User, recipe: StandInStore.Recipe) = TalraVexSourceItemRecipeDTO(
    TalraVexSourceItemTypeDTO.RECIPE, recipe.id, recipe.title, recipe.image, recipe.publishedAt,
    recipe.id in bookmarkedIds(user), recipe.id in gotoRecipes(user), null,
    TalraVexSourceItemRecipeLabelTypeDTO.AUTHORED_DRAFT.takeIf { !recipe.published }, thumbnail(user(recipe.userId)), false,
)

private fun title(type: TalraVexSourceTypeV2DTO) = type.value.replace('_', ' ').replaceFirstChar { it.uppercase() }

fun ApiStandIn.collectionRoutes() {
    route("GET", "me/your_collection_sources") {
        val user = user()
        val types = query("supported_types")?.split(',')
            ?.mapNotNull { name -> TalraVexSourceTypeV2DTO.entries.firstOrNull { it.value == name } }
            ?: TalraVexSourceTypeV2DTO.entries
        val sources = types.map { it to store.sourceItems(user, it) }.filter { it.second.isNotEmpty() }
        val page = cursorPage(sources.withIndex().toList()) { it.index.toLong() + 1 }
        TalraVexSourcesResultDTO(
            page.items.map { (_, source) ->
                val (type, items) = source
                TalraVexSourceDTO(title(type), type, items.take(PREVIEW_SIZE), items.size > PREVIEW_SIZE)
            },
            CursorPaginationExtraDTO(page.before, page.after, page.nextCursor, page.limit, page.links),
        )
    }
    route("GET", "me/your_collection_sources/{source_type}/items") {
        val type = TalraVexSourceTypeV2DTO.entries.firstOrNull { it.value == path("source_type") }
            ?: throw ApiStandIn.ApiError(404, "not_found", "No such source")
        val page = page(store.sourceItems(user(), type))
        TalraVexSourceItemsResultDTO(page.items, TalraVexRecipesResultExtraDTO(page.total, page.links, title(type)))
    }
    route("GET", "suggested_cooks") {
        // the cooks with published recipes whom the user does not follow yet, most recipes first
        val viewer = userOrNull
        val cooks = store.users.values.filter { cook ->
            cook.id != viewer?.id && (viewer == null || (viewer.id to cook.id) !in store.follows) &&
                store.publishedRecipes(cook).isNotEmpty()
        }.sortedByDescending { store.publishedRecipes(it).size }.take(PREVIEW_SIZE)
        SuggestedCooksResultDTO(
            cooks.map { cook ->
                SuggestedCookDTO(
                    SuggestedCookDTO.Type.SUGGESTED_COOK, cook.id, cook.image, cook.name, store.userDto(cook).href, cook.torveraId,
                    store.cooksnapCount(cook), store.publishedRecipes(cook).size,
                    store.cooksnaps().filter { it.userId == cook.id }.take(3).map { store.commentDto(it) },
                    store.publishedRecipes(cook).sortedByDescending { it.publishedAt }.take(3).map(store::recipeDto),
                )
            },
            BookmarkedRecipeIdsExtraDTO(store.bookmarkedIds(viewer)),
        )
    }
    route("POST", "service_feedbacks") {
        store.serviceFeedbacks += body(ServiceFeedbackWrapperDTO::class.java).serviceFeedback.message
        Unit
    }
}
