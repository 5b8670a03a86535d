// Stand-in (README: Stand-ins): the API stand-in's recipe endpoints (RecipeApi, MeApi's recipe lists, visits and
// go-to recipes).
package apistub

import apistub.ApiStandIn.ApiError
import com.torvera.android.openapi.data.BaseRecipeWithContextualMetadataResultExtraDTO
import com.torvera.android.openapi.data.MeVisitedRecipesResultDTO
import com.torvera.android.openapi.data.OffsetPaginationExtraDTO
import com.torvera.android.openapi.data.OffsetPaginationWithBookmarkedRecipeIdsExtraDTO
import com.torvera.android.openapi.data.PelbeVioResultDTO
import com.torvera.android.openapi.data.PelbeVioResultExtraDTO
import com.torvera.android.openapi.data.ReactionResourceTypeDTO
import com.torvera.android.openapi.data.RecipeCharacterLimitResultDTO
import com.torvera.android.openapi.data.RecipePublishConfirmResultDTO
import com.torvera.android.openapi.data.RecipePublishConfirmResultResultDTO
import com.torvera.android.openapi.data.RecipeRequestBodyWrapperDTO
import com.torvera.android.openapi.data.RecipeResultDTO
import com.torvera.android.openapi.data.RecipeShareTextDTO
import com.torvera.android.openapi.data.RecipeShareTextResultDTO
import com.torvera.android.openapi.data.RecipeWithContextualMetadataResultDTO
import com.torvera.android.openapi.data.RecipesResultDTO
import com.torvera.android.openapi.data.RecipesWithBookmarkedRecipeIdsResultDTO
import com.torvera.android.openapi.data.ReportDTO
import com.torvera.android.openapi.data.SimilarRecipeDTO

/** A filter's flag: "true"/"1" or "false"/"0"; anything else (or none) filters nothing. */
private fun flag(value: String?): Boolean? = when (value) {
    "true", "1" -> true
    "false", "0" -> false
    else -> null
}

/** A user's recipes as the draft/published/query filters of the call ask (see flag; none: all). */
private fun ApiStandIn.Call.recipesOf(user: StandInStore.User, viewer: StandInStore.User?): List<StandInStore.Recipe> {
    val excluded = query("exclude_recipe_ids")?.split(',')?.mapNotNull { it.trim().toIntOrNull() }.orEmpty()
    return store.recipes.values.filter { recipe ->
        recipe.userId == user.id && (recipe.published || viewer?.id == user.id) &&
            flag(query("draft"))?.let { recipe.published != it } ?: true &&
            flag(query("published"))?.let { recipe.published == it } ?: true &&
            recipe.id !in excluded && store.matches(recipe, query("query"))
    }.sortedByDescending { it.updatedAt }
}

fun ApiStandIn.recipeRoutes() {
    route("POST", "recipes") {
        val recipe = StandInStore.Recipe(store.newId(), user().id, store.now())
        store.applyRecipe(recipe, body(RecipeRequestBodyWrapperDTO::class.java).recipe)
        store.recipes[recipe.id] = recipe
        RecipeResultDTO(store.recipeDto(recipe))
    }
    route("GET", "recipes/{recipe_id}") {
        val viewer = userOrNull
        val recipe = store.recipe(pathInt("recipe_id"), viewer)
        RecipeWithContextualMetadataResultDTO(
            BaseRecipeWithContextualMetadataResultExtraDTO(
                bookmarked = recipe.id in store.bookmarkedIds(viewer),
                goto = viewer != null && recipe.id in store.gotoRecipes(viewer),
                currentUserReactions = store.reactionsOf(viewer, ReactionResourceTypeDTO.RECIPE, recipe.id.toLong()),
                reactionCounts = store.reactionCounts(ReactionResourceTypeDTO.RECIPE, recipe.id.toLong()),
                relevantReacters = emptyList(), relevantMutualFollowings = emptyList(), mutualFollowingsCount = 0,
                popularRecipeTeaserDescription = null, translatedMetadata = null,
            ),
            store.recipeDto(recipe),
        )
    }
    route("PUT", "recipes/{recipe_id}") {
        val recipe = store.ownRecipe(pathInt("recipe_id"), user())
        store.applyRecipe(recipe, body(RecipeRequestBodyWrapperDTO::class.java).recipe)
        RecipeResultDTO(store.recipeDto(recipe))
    }
    route("PUT", "recipes/{recipe_id}/publish") {
        val recipe = store.ownRecipe(pathInt("recipe_id"), user())
        if (recipe.title.isNullOrBlank()) throw ApiError(422, "invalid", "A recipe needs a title to be published")
        recipe.publishedAt = recipe.publishedAt ?: store.now()
        RecipeResultDTO(store.recipeDto(recipe))
    }
    route("DELETE", "recipes/{recipe_id}") {
        val recipe = store.ownRecipe(pathInt("recipe_id"), user())
        val dto = store.recipeDto(recipe)
        store.recipes.remove(recipe.id)
        store.bookmarks.values.forEach { list -> list.removeAll { it.recipeId == recipe.id } }
        (store.gotoRecipes.values + store.folders.values.map { it.recipeIds }).forEach { it.remove(recipe.id) }
        (store.visits.values + store.cooked.values).forEach { it.remove(recipe.id) }
        store.reactions.removeAll { it.type == ReactionResourceTypeDTO.RECIPE && it.resourceId == recipe.id.toLong() }
        // its comments go; its cooksnaps with a photo stay with their authors
        store.comments.values.filter { it.recipeId == recipe.id && it.label == StandInStore.COOKSNAP && it.parentId == null }
            .filter { it.attachments.isNotEmpty() }.forEach { store.deletedCooksnaps[it.id] = it }
        store.comments.values.removeAll { it.recipeId == recipe.id }
        RecipeResultDTO(dto)
    }
    route("GET", "recipes/{recipe_id}/publish_confirm") {
        // the guidelines are shown before a user's first published recipe
        val user = user()
        store.ownRecipe(pathInt("recipe_id"), user)
        RecipePublishConfirmResultDTO(RecipePublishConfirmResultResultDTO(store.publishedRecipes(user).isEmpty()))
    }
    route("GET", "recipes/{recipe_id}/share_text") {
        val recipe = store.recipe(pathInt("recipe_id"), userOrNull)
        RecipeShareTextResultDTO(RecipeShareTextDTO("${recipe.title.orEmpty()} ${store.recipeDto(recipe).href}".trim()))
    }
    route("POST", "recipes/{recipe_id}/visit") {
        val recipe = store.recipe(pathInt("recipe_id"), userOrNull)
        recipe.viewCount++
        recipe.viewDays += store.now().substring(0, 10)
        userOrNull?.let { store.visits(it)[recipe.id] = store.now() }
        Unit
    }
    route("POST", "recipes/{recipe_id}/report") {
        val recipe = store.recipe(pathInt("recipe_id"), user())
        store.report(user(), recipe.userId, "recipe", recipe.id.toLong(), body(ReportDTO::class.java).blockUser)
        Unit
    }
    route("GET", "recipes/{recipe_id}/similar_recipes") {
        val recipe = store.recipe(pathInt("recipe_id"), userOrNull)
        // other published recipes sharing a word of the title
        val words = recipe.title.orEmpty().split(' ').filter { it.length > 2 }
        val similar = store.recipes.values.filter { other ->
            other.id != recipe.id && other.published && words.any { other.title.orEmpty().contains(it, ignoreCase = true) }
        }
        val page = page(similar)
        PelbeVioResultDTO(
            page.items.map {
                SimilarRecipeDTO(it.id, it.title, it.ingredients, store.thumbnail(store.user(it.userId)), it.image)
            },
            PelbeVioResultExtraDTO(page.total, page.links, null),
        )
    }
    route("GET", "character_limits/recipe") { RecipeCharacterLimitResultDTO(StandInStore.LIMITS) }
    route("GET", "users/{user_id}/recipes") {
        val viewer = userOrNull
        val page = page(recipesOf(store.user(pathInt("user_id")), viewer))
        RecipesWithBookmarkedRecipeIdsResultDTO(
            page.items.map(store::recipeDto),
            OffsetPaginationWithBookmarkedRecipeIdsExtraDTO(page.total, page.links, store.bookmarkedIds(viewer)),
        )
    }
    route("GET", "me/recipes") {
        val user = user()
        val page = page(recipesOf(user, user))
        RecipesResultDTO(page.items.map(store::recipeDto), OffsetPaginationExtraDTO(page.total, page.links))
    }
    route("GET", "me/visited_recipes") {
        val user = user()
        val visits = store.visits(user)
        val page = page(visits.entries.sortedByDescending { it.value }.mapNotNull { store.recipes[it.key] })
        MeVisitedRecipesResultDTO(
            page.items.map(store::recipeDto),
            com.torvera.android.openapi.data.VisitedRecipesExtraDTO(
                page.total, page.links, page.items.associate { it.id.toString() to visits.getValue(it.id) },
                store.bookmarkedIds(user), store.gotoRecipes(user).toList(),
            ),
        )
    }
    route("DELETE", "me/visited_recipes") { store.visits(user()).clear(); Unit }
    route("DELETE", "me/visited_recipes/{id}") { store.visits(user()).remove(pathInt("id")); Unit }
    route("PUT", "me/goto_recipes/{recipe_id}") {
        store.gotoRecipes(user()).add(store.recipe(pathInt("recipe_id"), user()).id); Unit
    }
    route("DELETE", "me/goto_recipes/{recipe_id}") { store.gotoRecipes(user()).remove(pathInt("recipe_id")); Unit }
}
