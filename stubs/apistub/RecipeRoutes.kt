// Stand-in (README: Stand-ins): the API stand-in's recipe endpoints (RecipeApi, MeApi's recipe lists, visits and
// go-to recipes) and the search over the stored recipes and users (SearchApi).
package apistub

import apistub.ApiStandIn.ApiError
import com.torvera.android.openapi.data.BaseRecipeWithContextualMetadataResultExtraDTO
import com.torvera.android.openapi.data.MeVisitedRecipesResultDTO
import com.torvera.android.openapi.data.OffsetPaginationExtraDTO
import com.torvera.android.openapi.data.OffsetPaginationWithBookmarkedRecipeIdsExtraDTO
import com.torvera.android.openapi.data.OffsetPaginationWithRecipeSearchExtraDTO
import com.torvera.android.openapi.data.PelbeVioResultDTO
import com.torvera.android.openapi.data.PelbeVioResultExtraDTO
import com.torvera.android.openapi.data.RecipePublishConfirmResultDTO
import com.torvera.android.openapi.data.RecipePublishConfirmResultResultDTO
import com.torvera.android.openapi.data.RecipeRequestBodyWrapperDTO
import com.torvera.android.openapi.data.RecipeResultDTO
import com.torvera.android.openapi.data.RecipeShareTextDTO
import com.torvera.android.openapi.data.RecipeShareTextResultDTO
import com.torvera.android.openapi.data.ReactionResourceTypeDTO
import com.torvera.android.openapi.data.RecipeWithContextualMetadataResultDTO
import com.torvera.android.openapi.data.ReportDTO
import com.torvera.android.openapi.data.RecipeWithContextualRecipeSearchMetadataResultDTO
import com.torvera.android.openapi.data.RecipesResultDTO
import com.torvera.android.openapi.data.RecipesWithBookmarkedRecipeIdsResultDTO
import com.torvera.android.openapi.data.SearchRecipesCountDTO
import com.torvera.android.openapi.data.SearchResultsDTO
import com.torvera.android.openapi.data.SearchResultsExtraDTO
import com.torvera.android.openapi.data.SearchResultsItemTypeDTO
import com.torvera.android.openapi.data.SearchResultsRecipeDTO
import com.torvera.android.openapi.data.SearchResultsUserDTO
import com.torvera.android.openapi.data.SimilarRecipeDTO

/** Published recipes matching the call's query, newest first ("order=popular": most bookmarked first). */
private fun ApiStandIn.Call.searchedRecipes(): List<StandInStore.Recipe> {
    val found = store.recipes.values.filter { it.published && store.matches(it, query("query")) }
        .sortedByDescending { it.publishedAt }
    return if (query("order") == "popular") found.sortedByDescending { store.recipeDto(it).bookmarksCount } else found
}

/** A user's recipes as the draft/published/query filters of the call ask ("true"/"false"; none: all). */
private fun ApiStandIn.Call.recipesOf(user: StandInStore.User, viewer: StandInStore.User?): List<StandInStore.Recipe> {
    val excluded = query("exclude_recipe_ids")?.split(',')?.mapNotNull { it.trim().toIntOrNull() }.orEmpty()
    return store.recipes.values.filter { recipe ->
        recipe.userId == user.id && (recipe.published || viewer?.id == user.id) &&
            query("draft")?.let { recipe.published != it.toBoolean() } ?: true &&
            query("published")?.let { recipe.published == it.toBoolean() } ?: true &&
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

fun ApiStandIn.searchRoutes() {
    route("GET", "recipes") {
        val page = page(searchedRecipes())
        RecipeWithContextualRecipeSearchMetadataResultDTO(
            page.items.map(store::recipeDto),
            OffsetPaginationWithRecipeSearchExtraDTO(
                page.total, page.links, spellingSuggestions = emptyList(), commonIngredients = emptyList(),
                queryType = null, bookmarkedRecipeIds = store.bookmarkedIds(userOrNull), popularRecipe = null,
                popularRecipeSubtitle = null,
            ),
        )
    }
    route("GET", "search_results") {
        val viewer = userOrNull
        val page = page(searchedRecipes())
        val bookmarked = store.bookmarkedIds(viewer)
        SearchResultsDTO(
            page.items.map { recipe ->
                val user = store.user(recipe.userId)
                SearchResultsRecipeDTO(
                    SearchResultsItemTypeDTO.SEARCH_RESULTS_SLASH_RECIPE, recipe.id, recipe.title, recipe.ingredients,
                    SearchResultsUserDTO("user", user.id, user.name, user.image, user.torveraId, user.location),
                    recipe.image, recipe.id in bookmarked, recipe.publishedAt, false, recipe.story, recipe.cookingTime,
                    store.cooksnapCount(recipe), store.cooksnapCount(recipe).toString(), recipe.serving,
                    recipe.imageVerticalOffset, recipe.imageHorizontalOffset, false,
                )
            },
            SearchResultsExtraDTO(
                page.total, page.links, bookmarked.filter { id -> page.items.any { it.id == id } },
                viewer?.let { store.gotoRecipes(it).toList() }.orEmpty(), null, null, null,
            ),
        )
    }
    route("GET", "search_recipes_count") { SearchRecipesCountDTO(searchedRecipes().size.toString()) }
}
