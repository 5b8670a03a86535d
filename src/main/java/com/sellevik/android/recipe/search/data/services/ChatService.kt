/*
 * Wraps the chat endpoints of the server API as RxJava Observables. Each method builds a request
 * through RequestFactory from an HTTP method and path, adds a multipart, JSON or lazyBody-built
 * body where needed, and has the response parsed into a typed ApiResponse with a Gson TypeToken.
 * Many calls that read or change chat state pass a block to c that posts ChatChangedEvent on the
 * shared EventBus when the response is successful, so listeners elsewhere can refresh. renameChat
 * posts ChatLoadedEvent with the returned chat instead. getVisibleChats, searchChats and
 * getInvitations chain further pages by calling themselves with page + 1, and the object holds no
 * state of its own.
 */
package com.sellevik.android.recipe.search.data.services

import android.net.Uri
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.sellevik.android.recipe.search.data.models.Chat
import com.sellevik.android.recipe.search.data.models.ChatMembership
import com.sellevik.android.recipe.search.data.models.ChatMessage
import com.sellevik.android.recipe.search.data.models.ChatRelationship
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.events.ChatChangedEvent
import com.sellevik.android.recipe.search.events.ChatLoadedEvent
import com.sellevik.android.recipe.search.events.EventBus
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.http.ContentTypes
import com.sellevik.android.recipe.search.http.Method
import com.sellevik.android.recipe.search.http.RequestFactory
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

object ChatService {

  /**
   * Reasons accepted by reportMembership. Only stringName, not the enum constant's name, is
   * written into the reason query parameter, so renaming a constant leaves requests unchanged
   * while editing stringName changes what is sent.
   */
  enum class ReportReason(val stringName: String) {
    Spam("spam"),
    Inappropriate("inappropriate"),
    Other("other")
  }

  fun getChat(chatId: String): Observable<ApiResponse<Chat>> {
    // The anonymous TypeToken subclass keeps the full generic type ApiResponse<Chat> at runtime,
    // which Gson needs because a plain class literal would lose the type argument to erasure.
    return RequestFactory.request(Method.GET, "/chats/$chatId")
      .parseAs(object : TypeToken<ApiResponse<Chat>>() {})
      .c {
        if(it.isSuccessful) {
          EventBus.instance.post(ChatChangedEvent())
        }
      }
  }

  fun getChatMessage(chatId: String, chatMessageId: String): Observable<ApiResponse<ChatMessage>> {
    return RequestFactory.request(Method.GET, "/chats/$chatId/messages/$chatMessageId")
      .parseAs(object : TypeToken<ApiResponse<ChatMessage>>() {})
  }

  fun getChatMessages(chatId: String, page: Int): Observable<ApiResponse<List<ChatMessage>>> {
    // Fetches just the requested page; unlike getVisibleChats, no further pages are chained here.
    return RequestFactory.request(Method.GET, "/chats/$chatId/messages?page=$page")
      .parseAs(object : TypeToken<ApiResponse<List<ChatMessage>>>() {})
      .c {
        if(it.isSuccessful) {
          EventBus.instance.post(ChatChangedEvent())
        }
      }
  }

  fun markChatRead(chatId: String): Observable<ApiResponse<Void>> {
    return RequestFactory.request(Method.POST, "/chats/$chatId/read")
      .parseAs(object : TypeToken<ApiResponse<Void>>() {})
      .c {
        if(it.isSuccessful) {
          EventBus.instance.post(ChatChangedEvent())
        }
      }
  }

  fun acceptInvite(inviteKey: String): Observable<ApiResponse<ChatMembership>> {
    return RequestFactory.request(Method.PUT, "/chats/invites/$inviteKey")
      .parseAs(object : TypeToken<ApiResponse<ChatMembership>>() {})
      .c {
        if(it.isSuccessful) {
          EventBus.instance.post(ChatChangedEvent())
        }
      }
  }

  fun postMessage(chatId: String, message: String): Observable<ApiResponse<ChatMessage>> {
    // The text is sent as the multipart form field message[body]. The request goes through
    // postMessageOnChat, whose own block also posts ChatChangedEvent on success.
    val body = MultipartBody.Builder()
      .setType(MultipartBody.FORM)
      .addFormDataPart("message[body]", message)
      .build()

    return postMessageOnChat(chatId, body).c() {
      if(it.isSuccessful) {
        EventBus.instance.post(ChatChangedEvent())
      }
    }
  }

  fun postPhotoOnChat(chatId: String, uri: Uri): Observable<ApiResponse<ChatMessage>> {
    // Only the uri's path is used to open the file. If nothing exists there, the returned
    // Observable fails at once with IllegalArgumentException and no request is built.
    val file = File(uri.path)

    if (!file.exists()) {
      return Observable.error(IllegalArgumentException("File ($uri) does not exists"))
    }

    if (!file.exists()) {
      return Observable.error(IllegalArgumentException("File (${file.name}) does not exists"))
    }

    return RequestFactory.request(Method.POST, "/chats/$chatId/messages").apply {
      // The multipart body is given inside lazyBody: the attachment type Chat::Photo plus a file
      // part with the image media type, whose bytes OkHttp reads from the File when the body is
      // written.
      lazyBody {
        MultipartBody.Builder()
          .setType(MultipartBody.FORM)
          .addFormDataPart("message[attachment_attributes][type]", "Chat::Photo")
          .addFormDataPart("message[attachment_attributes][image]", file.name, RequestBody.create(ContentTypes.MediaTypes.image(), file))
          .build()
      }
    }.parseAs(object : TypeToken<ApiResponse<ChatMessage>>() {})
     .c {
        if(it.isSuccessful) {
          EventBus.instance.post(ChatChangedEvent())
        }
      }
  }

  fun postRecipe(chatId: String, recipeId: String): Observable<ApiResponse<ChatMessage>> {
    // A recipe is attached by reference, as attachment_type Recipe plus the recipe id, with no
    // message text. The event post comes from postMessageOnChat.
    val body = MultipartBody.Builder()
      .setType(MultipartBody.FORM)
      .addFormDataPart("message[attachment_type]", "Recipe")
      .addFormDataPart("message[attachment_id]", recipeId)
      .build()

    return postMessageOnChat(chatId, body)
  }

  fun createChat(): Observable<ApiResponse<Chat>> {
    return RequestFactory.request(Method.POST, "/chats")
      .parseAs(object : TypeToken<ApiResponse<Chat>>() {})
      .c {
        if(it.isSuccessful) {
          EventBus.instance.post(ChatChangedEvent())
        }
      }
  }

  /**
   * Uses the same POST /chats as createChat, but sends the guest user's id as the guest_id form
   * field.
   */
  fun createGuestChat(user: User): Observable<ApiResponse<Chat>> {
    return RequestFactory
      .request(Method.POST, "/chats")
      .body(MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addFormDataPart("guest_id", user.id).build())
      .parseAs(object : TypeToken<ApiResponse<Chat>>() {})
      .c {
        if(it.isSuccessful) {
          EventBus.instance.post(ChatChangedEvent())
        }
      }
  }

  /**
   * With an empty list, joinToString returns an empty string, so the request goes to
   * /chats/groups?users_ids= with only custom_name in the body.
   */
  fun createEmptyGroupChat(chatName: String): Observable<ApiResponse<Chat>> {
    return createGroupChat(chatName = chatName, userIds = listOf())
  }

  fun createGroupChat(chatName: String, userIds: List<String>): Observable<ApiResponse<Chat>> {
    // Ids are comma-joined into the query string as given; for example, ["a", "b"] gives
    // users_ids=a,b, while the chat name goes in the form body.
    return RequestFactory
      .request(Method.POST, "/chats/groups?users_ids=${userIds.joinToString(",")}")
      .body(MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addFormDataPart("custom_name", chatName).build())
      .parseAs(object : TypeToken<ApiResponse<Chat>>() {})
      .c {
        if(it.isSuccessful) {
          EventBus.instance.post(ChatChangedEvent())
        }
      }
  }

  /**
   * Unlike createGroupChat, no ChatChangedEvent is posted here.
   */
  fun addGroupMembers(chatId: String, userIds: List<String>): Observable<ApiResponse<Chat>> {
    return RequestFactory
      .request(Method.POST, "/chats/$chatId/groups/memberships?users_ids=${userIds.joinToString(",")}")
      .parseAs(object : TypeToken<ApiResponse<Chat>>() {})
  }

  /**
   * When the response reports a next page, the block builds the Observable for page + 1 by calling
   * this method again and hands it to appendPage. That Observable carries the same block, so
   * starting at page 1 of three pages gives calls for pages 2 and 3, and the chain stops when page
   * 3 reports no next page.
   */
  fun getVisibleChats(page: Int): Observable<ApiResponse<List<ChatMembership>>> {
    return RequestFactory.request(Method.GET, "/chats/visibles?page=$page")
      .parseAs(object : TypeToken<ApiResponse<List<ChatMembership>>>() {})
      .c {
        if(it.hasNextPage) {
          it.appendPage(getVisibleChats((page + 1)))
        }
      }
  }

  fun searchChats(page: Int, query: String): Observable<ApiResponse<List<ChatMembership>>> {
    // The same query is passed on to every following page, so all appended pages belong to one
    // search.
    return RequestFactory.request(Method.GET, "/chats/searches?page=$page&query=$query")
      .parseAs(object : TypeToken<ApiResponse<List<ChatMembership>>>() {})
      .c {
        if(it.hasNextPage) {
          it.appendPage(searchChats((page + 1), query))
        }
      }
  }

  /**
   * With the default query the URL ends in query=. Paging works as in getVisibleChats, and the
   * query is carried to each next page.
   */
  fun getInvitations(page: Int, query: String = ""): Observable<ApiResponse<List<ChatMembership>>> {
    return RequestFactory
      .request(Method.GET, "/chats/invitations?page=$page&query=$query")
      .parseAs(object : TypeToken<ApiResponse<List<ChatMembership>>>() {})
      .c {
        if(it.hasNextPage) {
          it.appendPage(getInvitations(page + 1, query))
        }
      }
  }

  fun getMembership(chatId: String): Observable<ApiResponse<ChatMembership>> {
    return RequestFactory
      .request(Method.GET, "/chats/$chatId/membership")
      .parseAs(object : TypeToken<ApiResponse<ChatMembership>>() {})
  }

  /**
   * Shared by postMessage and postRecipe. It sends the prepared body to the chat's messages
   * endpoint, and its block posts ChatChangedEvent when the response is successful.
   */
  private fun postMessageOnChat(chatId: String, body: RequestBody): Observable<ApiResponse<ChatMessage>> {
    return RequestFactory.request(Method.POST, "/chats/$chatId/messages")
      .body(body)
      .parseAs(object : TypeToken<ApiResponse<ChatMessage>>() {})
      .c {
        if(it.isSuccessful) {
          EventBus.instance.post(ChatChangedEvent())
        }
      }
  }

  /**
   * Takes a membership id, not a chat id, as the /chats/memberships/ path shows.
   */
  fun leaveChat(membershipId: String): Observable<ApiResponse<ChatMembership>> {
    return RequestFactory
      .request(Method.POST, "/chats/memberships/$membershipId/leave")
      .parseAs(object : TypeToken<ApiResponse<ChatMembership>>() {})
      .c {
        if(it.isSuccessful) {
          EventBus.instance.post(ChatChangedEvent())
        }
      }
  }

  /**
   * The body is JSON rather than multipart; renaming to "Kitchen" sends
   * {"chat":{"custom_name":"Kitchen"}} with a PATCH.
   */
  fun renameChat(chatId: String, chatName: String): Observable<ApiResponse<Chat>> {
    return RequestFactory.request(Method.PATCH, "/chats/$chatId")
      .body(RequestBody.create(
        ContentTypes.MediaTypes.json(),
        JsonObject().apply {
          add("chat", JsonObject().apply {
            addProperty("custom_name", chatName)
          })
        }.toString())).parseAs(object : TypeToken<ApiResponse<Chat>>() {}).c {
        // Posts ChatLoadedEvent carrying the returned chat instead of ChatChangedEvent. This
        // happens only when the response is successful and its data is non-null.
        if(it.isSuccessful) {
          it.data?.run {
            EventBus.instance.post(ChatLoadedEvent(this))
          }
        }
      }
  }

  /**
   * Relationship lists are not chained, so the caller asks for each page itself.
   */
  fun getRelationships(page: Int): Observable<ApiResponse<List<ChatRelationship>>> {
    return RequestFactory.request(Method.GET, "/chats/relationships?page=$page")
      .parseAs(object : TypeToken<ApiResponse<List<ChatRelationship>>>() {})
  }

  fun searchRelationships(query: String, page: Int): Observable<ApiResponse<List<ChatRelationship>>> {
    return RequestFactory.request(Method.GET, "/chats/relationships?query=${query}&page=$page")
      .parseAs(object : TypeToken<ApiResponse<List<ChatRelationship>>>() {})
  }

  /**
   * Among the membership actions, accept, block and unblock post ChatChangedEvent on success,
   * while dismiss, mute, unmute and report post nothing.
   */
  fun acceptMembership(id: String): Observable<ApiResponse<Void>> {
    return RequestFactory.request(Method.POST, "/chats/memberships/$id/accept")
      .parseAs(object : TypeToken<ApiResponse<Void>>() {})
      .c() {
        if(it.isSuccessful) {
          EventBus.instance.post(ChatChangedEvent())
        }
      }
  }

  fun dismissMembership(id: String): Observable<ApiResponse<Void>> {
    return RequestFactory.request(Method.POST, "/chats/memberships/$id/dismiss")
      .parseAs(object : TypeToken<ApiResponse<Void>>() {})
  }

  fun blockMembership(id: String): Observable<ApiResponse<Void>> {
    return RequestFactory.request(Method.POST, "/chats/memberships/$id/block")
      .parseAs(object : TypeToken<ApiResponse<Void>>() {})
      .c() {
        if(it.isSuccessful) {
          EventBus.instance.post(ChatChangedEvent())
        }
      }
  }

  fun unblockMembership(id: String): Observable<ApiResponse<Void>> {
    return RequestFactory.request(Method.POST, "/chats/memberships/$id/unblock")
      .parseAs(object : TypeToken<ApiResponse<Void>>() {})
      .c() {
        if(it.isSuccessful) {
          EventBus.instance.post(ChatChangedEvent())
        }
      }
  }

  fun muteMembership(id: String): Observable<ApiResponse<Void>> {
    return RequestFactory.request(Method.POST, "/chats/memberships/$id/mute")
      .parseAs(object : TypeToken<ApiResponse<Void>>() {})
  }

  fun unmuteMembership(id: String): Observable<ApiResponse<Void>> {
    return RequestFactory.request(Method.POST, "/chats/memberships/$id/unmute")
      .parseAs(object : TypeToken<ApiResponse<Void>>() {})
  }

  fun reportMembership(id: String, reason: ReportReason): Observable<ApiResponse<Void>> {
    // The reason goes in the query string as its stringName; for example, ReportReason.Other sends
    // reason=other.
    return RequestFactory.request(Method.POST, "/chats/memberships/$id/report?reason=${reason.stringName}")
      .parseAs(object : TypeToken<ApiResponse<Void>>() {})
  }
}
