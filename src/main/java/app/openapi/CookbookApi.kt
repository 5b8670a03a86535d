package app.openapi

import com.torvera.android.openapi.data.CookbookRequestBodyWrapperDTO
import com.torvera.android.openapi.data.CookbookResultDTO
import com.torvera.android.openapi.data.CookbookEntryRequestBodyWrapperDTO
import com.torvera.android.openapi.data.CookbookEntryResultDTO
import com.torvera.android.openapi.data.CookbookEntriesResultDTO
import com.torvera.android.openapi.data.CookbookCollaboratorCandidateInvitationRequestBodyDTO
import com.torvera.android.openapi.data.UsersResultDTO
import com.torvera.android.openapi.data.CookbookEntryUpdateRequestBodyDTO
import com.torvera.android.openapi.data.CookbooksResultDTO
import com.torvera.android.openapi.data.CookbookCollaboratorInvitationLinkResultDTO
import com.torvera.android.openapi.data.CookbookMembersResultDTO
import com.torvera.android.openapi.data.RecipeCookbooksResultDTO
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The cookbooks of the API (written from the cookbook screens' view models): the signed-in user's cookbooks, each
 * one's detail, its recipes, followers and collaborators.
 */
interface CookbookApi {

    /** The cookbooks the user owns, collaborates on or follows, newest first (the cookbooks landing). */
    @GET("cookbooks")
    suspend fun getCookbooks(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): CookbooksResultDTO

    @POST("cookbooks")
    suspend fun createCookbook(@Body body: CookbookRequestBodyWrapperDTO): CookbookResultDTO

    @GET("cookbooks/{cookbook_id}")
    suspend fun getCookbook(@Path("cookbook_id") cookbookId: String): CookbookResultDTO

    @PUT("cookbooks/{cookbook_id}")
    suspend fun updateCookbook(
        @Path("cookbook_id") cookbookId: String,
        @Body body: CookbookRequestBodyWrapperDTO
    ): CookbookResultDTO

    /** A cookbook's followers, a page after the cursor (the followers screen). */
    @GET("cookbooks/{cookbook_id}/followers")
    suspend fun getFollowers(
        @Path("cookbook_id") cookbookId: String,
        @Query("after") after: String?,
        @Query("limit") limit: Int
    ): CookbookMembersResultDTO

    /** The owner removes a follower from the cookbook. */
    @DELETE("cookbooks/{cookbook_id}/followers/{user_id}")
    suspend fun removeFollower(@Path("cookbook_id") cookbookId: String, @Path("user_id") userId: Long)

    /** A cookbook's collaborators, its owner first, a page after the cursor. */
    @GET("cookbooks/{cookbook_id}/collaborators")
    suspend fun getCollaborators(
        @Path("cookbook_id") cookbookId: String,
        @Query("after") after: String?,
        @Query("limit") limit: Int
    ): CookbookMembersResultDTO

    /** The owner approves a user's request to join the cookbook: the user becomes a collaborator. */
    @POST("cookbooks/{cookbook_id}/collaborators/{user_id}")
    suspend fun addCollaborator(@Path("cookbook_id") cookbookId: String, @Path("user_id") userId: Long)

    /** The owner removes a collaborator from the cookbook. */
    @DELETE("cookbooks/{cookbook_id}/collaborators/{user_id}")
    suspend fun removeCollaborator(@Path("cookbook_id") cookbookId: String, @Path("user_id") userId: Long)

    /** The cookbook's invite link for collaborators (404 while it is off); the owner turns it on and off. */
    /** The users the owner may invite to collaborate whose name or handle holds the query (with none, those he follows). */
    @GET("cookbooks/{cookbook_id}/collaborator_candidates")
    suspend fun getCollaboratorCandidates(
        @Path("cookbook_id") cookbookId: String,
        @Query("query") query: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): UsersResultDTO

    /** The owner invites a user to collaborate on the cookbook. */
    @POST("cookbooks/{cookbook_id}/collaborator_candidate_invitations")
    suspend fun inviteCollaboratorCandidate(
        @Path("cookbook_id") cookbookId: String,
        @Body body: CookbookCollaboratorCandidateInvitationRequestBodyDTO
    )

    @GET("cookbooks/{cookbook_id}/invitation_link")
    suspend fun getInvitationLink(@Path("cookbook_id") cookbookId: String): CookbookCollaboratorInvitationLinkResultDTO

    @POST("cookbooks/{cookbook_id}/invitation_link")
    suspend fun createInvitationLink(@Path("cookbook_id") cookbookId: String): CookbookCollaboratorInvitationLinkResultDTO

    @DELETE("cookbooks/{cookbook_id}/invitation_link")
    suspend fun deleteInvitationLink(@Path("cookbook_id") cookbookId: String)

    /** The cookbooks the user may add recipes to (owned or collaborated on), newest first (the add-to-cookbook tray). */
    @GET("me/cookbooks")
    suspend fun getWritableCookbooks(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): CookbooksResultDTO

    /** Puts a recipe in a cookbook, with the caption the user wrote for it, if any. */
    @POST("cookbooks/{cookbook_id}/entries")
    suspend fun createEntry(
        @Path("cookbook_id") cookbookId: String,
        @Body body: CookbookEntryRequestBodyWrapperDTO
    ): CookbookEntryResultDTO

    /** A cookbook's entries whose recipe matches the query, the newest first (the cookbook's recipe search). */
    @GET("cookbooks/{cookbook_id}/entries")
    suspend fun getEntries(
        @Path("cookbook_id") cookbookId: String,
        @Query("query") query: String?,
    ): CookbookEntriesResultDTO

    /** Changes the caption of a cookbook's entry (its author's, or the owner's). */
    @PUT("cookbooks/{cookbook_id}/entries/{entry_id}")
    suspend fun updateEntry(
        @Path("cookbook_id") cookbookId: String,
        @Path("entry_id") entryId: String,
        @Body body: CookbookEntryUpdateRequestBodyDTO
    ): CookbookEntryResultDTO

    /** The cookbooks that hold a recipe, as the viewer may see them (the related cookbooks list). */
    @GET("recipes/{recipe_id}/cookbooks")
    suspend fun getRecipeCookbooks(
        @Path("recipe_id") recipeId: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): RecipeCookbooksResultDTO

    /** The cookbooks a user owns or collaborates on, as the viewer may see them, newest first (a profile's cookbooks). */
    @GET("users/{user_id}/cookbooks")
    suspend fun getUserCookbooks(
        @Path("user_id") userId: Long,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): CookbooksResultDTO
}
