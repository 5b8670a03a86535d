package com.torvera.android.repository.chat

import com.torvera.android.network.data.ChatDto
import com.torvera.android.network.data.ChatMembershipDto
import com.torvera.android.network.data.ChatMessageDto
import com.torvera.android.network.data.WithExtraDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The API's chats: the signed-in user's memberships, a chat, its messages. */
interface ChatApi {
    /** The memberships of the signed-in user, the latest chat first; [status] "pending" lists the invitations. */
    @GET("chat_memberships")
    suspend fun getChatMemberships(
        @Query("page") page: Int,
        @Query("status") status: String? = null,
    ): WithExtraDto<List<ChatMembershipDto>>

    /** A chat with the given members (user ids); a one-on-one chat that exists already is answered with it. */
    @POST("chats")
    suspend fun createChat(@Body body: Map<String, @JvmSuppressWildcards Any>): WithExtraDto<ChatDto>

    /** Changes a group chat ("custom_name"). */
    @PUT("chats/{chat_id}")
    suspend fun updateChat(
        @Path("chat_id") chatId: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>,
    ): WithExtraDto<ChatDto>

    /** Adds members ("user_ids") to a group chat. */
    @POST("chats/{chat_id}/members")
    suspend fun addMembers(
        @Path("chat_id") chatId: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>,
    ): WithExtraDto<ChatDto>

    @GET("chats/{chat_id}")
    suspend fun getChat(@Path("chat_id") chatId: String): WithExtraDto<ChatDto>

    /** The signed-in user's membership of a chat. */
    @GET("chats/{chat_id}/membership")
    suspend fun getMembership(@Path("chat_id") chatId: String): WithExtraDto<ChatMembershipDto>

    /** The messages of a chat, newest first. */
    @GET("chats/{chat_id}/messages")
    suspend fun getMessages(@Path("chat_id") chatId: String, @Query("page") page: Int): WithExtraDto<List<ChatMessageDto>>

    /** A text message ("body") or a photo message ("image_id" of an uploaded image). */
    @POST("chats/{chat_id}/messages")
    suspend fun sendMessage(
        @Path("chat_id") chatId: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>,
    ): WithExtraDto<ChatMessageDto>

    /** Marks the chat's messages read for the signed-in user. */
    @POST("chats/{chat_id}/read")
    suspend fun markAsRead(@Path("chat_id") chatId: String)

    /** Joins the chat of an invitation link's key. */
    @POST("chats/join")
    suspend fun joinChat(@Body body: Map<String, @JvmSuppressWildcards Any>): WithExtraDto<ChatDto>

    /** Sets a membership's "status" (an invitation accepted or dismissed, a chat blocked, unblocked or reported with a "reason") or "muted". */
    @PUT("chat_memberships/{membership_id}")
    suspend fun updateMembership(
        @Path("membership_id") membershipId: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>,
    ): WithExtraDto<ChatMembershipDto>

    /** Leaves the chat of the membership. */
    @DELETE("chat_memberships/{membership_id}")
    suspend fun leaveChat(@Path("membership_id") membershipId: String)
}
