/*
 * Fetches the current user's recipes from the "me" API and maps the response into pages of Recipe
 * entities. Both public methods delegate to one private request builder, which sets either the
 * published or the draft flag.
 */
package torvera.repository.me

import app.mapper.RecipeMapper
import app.openapi.MeApi
import com.torvera.android.entity.Extra
import com.torvera.android.entity.Recipe

public class MyRecipesRepository(
    private val recipeMapper: RecipeMapper,
    private val meApi: MeApi,
) {
    public suspend fun fetchMyRecipes(page: Int, query: String = "", perPage: Int? = null): Extra<List<Recipe>> {
        // The fourth argument is the published position, so this request sends published as "1".
        return getMyRecipes(query, page, perPage, 1)
    }

    /** The cook's own drafts (his unpublished recipes), newest first. */
    public suspend fun fetchMyDrafts(page: Int, perPage: Int? = null): Extra<List<Recipe>> =
        getMyRecipes(page = page, perPage = perPage, draft = 1)

    private suspend fun getMyRecipes(
        query: String = "",
        page: Int,
        perPage: Int? = null,
        published: Int? = null,
        draft: Int? = null,
    ): Extra<List<Recipe>> {
        // A blank query is sent as no query at all
        val sendQuery = query.takeIf { it.isNotBlank() }
        // The numeric flags are sent as strings, or as null when they are not given.
        val recipesGet = meApi.getRecipes(
            sendQuery,
            published?.toString(),
            draft?.toString(),
            page,
            perPage,
        )
        return recipeMapper.mapRecipesResult(recipesGet)
    }
}
