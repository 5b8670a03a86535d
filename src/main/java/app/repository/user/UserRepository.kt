/*
 * Fetches user search results, user profiles and a user's recipes through the API clients, and
 * turns each response into app entities with the injected mappers. Each method makes one call and
 * passes the whole response, or its result and extra, to a mapper; nothing is kept between calls.
 */
package app.repository.user

import app.openapi.RecipeApi
import app.mapper.RecipeListMapper
import app.mapper.UserDetailsMapper
import app.mapper.UserMapper2
import app.openapi.UserBlockApi
import com.torvera.android.entity.Extra
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.UserDetails
import com.torvera.android.entity.UserWithRelationship
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.userprofile.UserIdOrTorveraId

class UserRepository(
    private val userDetailsMapper: UserDetailsMapper,
    private val recipeListMapper: RecipeListMapper,
    private val recipeApi: RecipeApi,
    private val userApi: UserBlockApi,
    private val userMapper: UserMapper2,
) {
    suspend fun findUsers(query: String?, page: Int, perPage: Int?): Extra<List<UserWithRelationship>> {
        // A null or empty query skips the network call and returns an empty result list.
        return if (query.isNullOrEmpty()) {
            Extra(result = emptyList())
        } else {
            val response = userApi.getUsers(query = query, page = page, perPage = perPage)
            userMapper.mapUsersWithRelationship(response)
        }
    }

    suspend fun getUser(userId: UserId): UserDetails {
        // Both getUser overloads call the same endpoint, which takes either kind of id as a
        // string.
        val response = userApi.getUser(torveraIdOrUserId = userId.value.toString())
        return userDetailsMapper.map(response.result, response.extra)
    }

    suspend fun getUser(userIdOrTorveraId: UserIdOrTorveraId): UserDetails {
        val response = userApi.getUser(torveraIdOrUserId = userIdOrTorveraId.idValue)
        return userDetailsMapper.map(response.result, response.extra)
    }

    suspend fun getUserRecipes(userId: UserId, page: Int, query: String?): Extra<List<Recipe>> {
        // The id is narrowed with toInt for this endpoint.
        val response = recipeApi.getUserRecipes(userId = userId.value.toInt(), page = page, query = query)
        return recipeListMapper.mapBookmarkedRecipes(response)
    }
}
