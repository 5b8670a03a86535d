package com.torvera.android.cookbooks.data

import app.currentuser.CurrentUserCache
import app.mapper.ImageMapper
import app.mapper.OffsetPaginationExtraMapper
import app.mapper.UserMapper2
import app.openapi.CookbookApi
import com.torvera.android.entity.Extra
import com.torvera.android.entity.cookbooks.CookbookCard
import com.torvera.android.entity.cookbooks.CookbookCollaboratorCandidate
import com.torvera.android.entity.cookbooks.CookbookMember
import com.torvera.android.entity.ids.CookbookId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.openapi.data.CookbookCardDTO
import com.torvera.android.openapi.data.CookbookCollaboratorCandidateInvitationRequestBodyDTO
import com.torvera.android.openapi.data.CookbookDTO
import com.torvera.android.openapi.data.CookbookEntryDTO
import com.torvera.android.openapi.data.CookbookEntryRequestBodyDTO
import com.torvera.android.openapi.data.CookbookEntryRequestBodyWrapperDTO
import com.torvera.android.openapi.data.CookbookEntryUpdateRequestBodyDTO
import com.torvera.android.openapi.data.CookbookMembersResultDTO
import com.torvera.android.openapi.data.CookbookRequestBodyDTO
import com.torvera.android.openapi.data.CookbookRequestBodyWrapperDTO
import com.torvera.android.openapi.data.CookbookResultDTO

/**
 * The cookbooks of the API ([CookbookApi]) as the cookbook screens use them (written from their view models).
 */
class CookbookRepository(
    private val cookbookApi: CookbookApi,
    private val imageMapper: ImageMapper,
    private val offsetPaginationExtraMapper: OffsetPaginationExtraMapper,
    private val currentUserCache: CurrentUserCache,
    private val userMapper: UserMapper2,
) {

    /** A page of a cookbook's followers after [cursor], with their total and the next page's cursor. */
    suspend fun getFollowers(id: CookbookId, cursor: String?): Extra<List<CookbookMember>> =
        toMembers(cookbookApi.getFollowers(id.value, cursor, PER_PAGE))

    suspend fun removeFollower(id: CookbookId, userId: UserId) = cookbookApi.removeFollower(id.value, userId.value)

    /** A page of a cookbook's collaborators (its owner first) after [cursor]. */
    suspend fun getCollaborators(id: CookbookId, cursor: String?): Extra<List<CookbookMember>> =
        toMembers(cookbookApi.getCollaborators(id.value, cursor, PER_PAGE))

    suspend fun addCollaborator(id: CookbookId, userId: UserId) = cookbookApi.addCollaborator(id.value, userId.value)

    /** A page of the users the owner may invite whose name or handle holds [query] (with none, those he follows). */
    suspend fun getCollaboratorCandidates(id: CookbookId, query: String, page: Int): Extra<List<CookbookCollaboratorCandidate>> =
        cookbookApi.getCollaboratorCandidates(id.value, query, page, PER_PAGE).let { dto ->
            offsetPaginationExtraMapper.toOffsetPaginationExtra(dto.result.map { CookbookCollaboratorCandidate(userMapper.mapUser(it), false) }, dto.extra)
        }

    suspend fun inviteCollaborator(id: CookbookId, userId: UserId) =
        cookbookApi.inviteCollaboratorCandidate(id.value, CookbookCollaboratorCandidateInvitationRequestBodyDTO(userId.value.toInt()))

    suspend fun removeCollaborator(id: CookbookId, userId: UserId) = cookbookApi.removeCollaborator(id.value, userId.value)

    /** The cookbook's invite link for collaborators; the API answers 404 while it is off. */
    suspend fun getInviteLink(id: CookbookId): String = cookbookApi.getInvitationLink(id.value).result.url

    suspend fun enableInviteLink(id: CookbookId): String = cookbookApi.createInvitationLink(id.value).result.url

    suspend fun disableInviteLink(id: CookbookId) = cookbookApi.deleteInvitationLink(id.value)

    private fun toMembers(dto: CookbookMembersResultDTO): Extra<List<CookbookMember>> {
        val me = currentUserCache.getCurrentUserId().value
        return Extra(
            dto.result.map { CookbookMember(it.id, it.image?.let(imageMapper::mapImage), it.name, it.publishedRecipesCount, it.torveraId, it.id.toLong() == me) },
            totalCount = dto.extra.totalCount,
            nextCursor = dto.extra.nextCursor,
            hasNext = dto.extra.nextCursor != null,
        )
    }

    suspend fun getCookbooks(page: Int, perPage: Int = PER_PAGE): Extra<List<CookbookCard>> =
        cookbookApi.getCookbooks(page, perPage).let { dto ->
            offsetPaginationExtraMapper.toOffsetPaginationExtra(dto.result.map(::toCard), dto.extra)
        }

    /** A page of the cookbooks [userId] owns or collaborates on (his profile's cookbooks). */
    suspend fun getUserCookbooks(userId: UserId, page: Int, perPage: Int = PER_PAGE): Extra<List<CookbookCard>> =
        cookbookApi.getUserCookbooks(userId.value, page, perPage).let { dto ->
            offsetPaginationExtraMapper.toOffsetPaginationExtra(dto.result.map(::toCard), dto.extra)
        }

    /** A page of the cookbooks the user may add recipes to. */
    suspend fun getWritableCookbooks(page: Int, perPage: Int = PER_PAGE): Extra<List<CookbookCard>> =
        cookbookApi.getWritableCookbooks(page, perPage).let { dto ->
            offsetPaginationExtraMapper.toOffsetPaginationExtra(dto.result.map(::toCard), dto.extra)
        }

    /** Puts [recipeId] in the cookbook with [caption] (empty for none); answers the new entry's id. */
    suspend fun addRecipe(id: CookbookId, recipeId: RecipeId, caption: String): String =
        cookbookApi.createEntry(id.value, CookbookEntryRequestBodyWrapperDTO(CookbookEntryRequestBodyDTO(recipeId.value.toInt(), caption)))
            .result.id.toString()

    /** The cookbook's entries whose recipe's title holds [query], the newest first (its recipe search). */
    suspend fun searchEntries(id: CookbookId, query: String): List<CookbookEntryDTO> = cookbookApi.getEntries(id.value, query).result

    /** Saves the caption of the cookbook's entry [entryId]. */
    suspend fun updateEntryCaption(id: CookbookId, entryId: String, caption: String) {
        cookbookApi.updateEntry(id.value, entryId, CookbookEntryUpdateRequestBodyDTO(caption))
    }

    /** A page of the cookbooks that hold [recipeId]. */
    suspend fun getRecipeCookbooks(recipeId: RecipeId, page: Int, perPage: Int = PER_PAGE): Extra<List<CookbookCard>> =
        cookbookApi.getRecipeCookbooks(recipeId.value, page, perPage).let { dto ->
            offsetPaginationExtraMapper.toOffsetPaginationExtra(dto.result.map(::toCard), dto.extra)
        }

    /** Creates a cookbook with what the user typed; answers its id. */
    suspend fun createCookbook(name: String, description: String?, hidden: Boolean): CookbookId =
        CookbookId(cookbookApi.createCookbook(wrap(null, name, description, hidden)).result.id.toString())

    suspend fun getCookbook(id: CookbookId): CookbookDTO = getCookbookResult(id).result

    /** The cookbook with what the signed-in user may do with it (its permissions) and whether they follow it. */
    suspend fun getCookbookResult(id: CookbookId): CookbookResultDTO = cookbookApi.getCookbook(id.value)

    /** Saves a cookbook's cover (an uploaded image's id, or none), title, description and whether it is hidden. */
    suspend fun updateCookbook(id: CookbookId, imageId: String?, name: String, description: String?, hidden: Boolean): CookbookDTO =
        cookbookApi.updateCookbook(id.value, wrap(imageId, name, description, hidden)).result

    private fun wrap(imageId: String?, name: String, description: String?, hidden: Boolean) =
        CookbookRequestBodyWrapperDTO(CookbookRequestBodyDTO(imageId, name, description, hidden))

    private fun toCard(dto: CookbookCardDTO) = CookbookCard(
        CookbookId(dto.id.toString()),
        dto.name,
        dto.image?.let(imageMapper::mapImage),
        dto.color,
        dto.textColor,
        dto.contributorsPreview.mapNotNull { it.image?.let(imageMapper::mapImage) },
        dto.contributorsCount,
    )

    companion object {
        const val PER_PAGE = 20
    }
}
