// Stand-in (README: Stand-ins): the API stand-in's sign-in, account, user and upload endpoints (AuthorizationApi,
// MeApi's user calls, UserBlockApi's user look-ups, UserImageApi).
package apistub

import apistub.ApiStandIn.ApiError
import com.torvera.android.openapi.data.AccessTokenDTO
import com.torvera.android.openapi.data.AuthenticationRequestBodyDTO
import com.torvera.android.openapi.data.AuthorizationDTO
import com.torvera.android.openapi.data.AuthorizationResultDTO
import com.torvera.android.openapi.data.DeviceDTO
import com.torvera.android.openapi.data.DeviceRequestBodyWrapperDTO
import com.torvera.android.openapi.data.DeviceResultDTO
import com.torvera.android.openapi.data.FocusOptionDTO
import com.torvera.android.openapi.data.ImageDTO
import com.torvera.android.openapi.data.ImageUploadResultDTO
import com.torvera.android.openapi.data.MigrateJpTokenAndroidRequestBodyWrapperDTO
import com.torvera.android.openapi.data.OffsetPaginationWithFollowExtraDTO
import com.torvera.android.openapi.data.PrivateUserResultDTO
import com.torvera.android.openapi.data.TorveraUserIdUpdateDTO
import com.torvera.android.openapi.data.UserRequestBodyWrapperDTO
import com.torvera.android.openapi.data.UserResultDTO
import com.torvera.android.openapi.data.UserWithPremiumAttributesAndMetadataResultDTO
import com.torvera.android.openapi.data.UserWithPremiumAttributesAndMetadataResultExtraDTO
import com.torvera.android.openapi.data.UserWithPremiumAttributesDTO
import com.torvera.android.openapi.data.UsersWithFollowMetaDataResultDTO
import okhttp3.MultipartReader
import okio.Buffer

/** The account an identity signs in to: its password must match; an unknown identity gets a new account (201). */
private fun ApiStandIn.Call.signIn(identity: String, password: String?): ApiStandIn.Reply {
    val existing = store.users.values.firstOrNull { it.identity == identity }
    if (existing != null && existing.password != password) throw ApiError(401, "invalid_credentials", "Wrong password")
    val user = existing ?: StandInStore.User(store.newId(), identity, password, store.now()).also {
        it.name = identity.substringBefore('@')
        store.users[it.id] = it
    }
    val token = AccessTokenDTO(AccessTokenDTO.Type.ACCESS_TOKEN, store.issueToken(user), user.id, store.privateUserDto(user))
    val result = AuthorizationResultDTO(AuthorizationDTO(AuthorizationDTO.Type.AUTHORIZATION, token, null))
    val status = if (existing == null) 201 else 200
    return ApiStandIn.Reply(status, ApiStandIn.json(result, AuthorizationResultDTO::class.java), ApiStandIn.JSON)
}

/** The parts of a multipart body by name: content type and bytes. */
fun ApiStandIn.Call.parts(): Map<String, Pair<String, ByteArray>> {
    val boundary = contentType?.substringAfter("boundary=", "")?.trim('"')?.takeIf { it.isNotEmpty() }
        ?: throw ApiError(422, "invalid", "Not a multipart body")
    val parts = mutableMapOf<String, Pair<String, ByteArray>>()
    MultipartReader(Buffer().write(body), boundary).use { reader ->
        while (true) {
            val part = reader.nextPart() ?: break
            val name = part.headers["Content-Disposition"].orEmpty().substringAfter("name=\"", "").substringBefore('"')
            parts[name] = (part.headers["Content-Type"] ?: "application/octet-stream") to part.body.readByteArray()
        }
    }
    return parts
}

/** Keeps the multipart's file part and returns it as an image served back at its URL. */
fun ApiStandIn.Call.uploadImage(focusOption: FocusOptionDTO? = null): ImageDTO {
    val (type, bytes) = parts().values.firstOrNull { !it.first.startsWith("text/") }
        ?: throw ApiError(422, "invalid", "No file part")
    val id = store.saveFile(bytes, type)
    return ImageDTO(ImageDTO.Type.IMAGES_SLASH_IMAGE, id, store.fileUrl(id), focusOption).also { store.images[id] = it }
}

fun ApiStandIn.userRoutes() {
    route("POST", "authorizations") {
        val body = body(AuthenticationRequestBodyDTO::class.java)
        when {
            body.identity != null -> signIn(body.identity!!, body.password)
            body.identityProvider != null -> signIn(
                "${body.identityProvider}:${body.identityProviderToken ?: body.authorizationCode}", null,
            )
            else -> throw ApiError(422, "invalid", "No identity")
        }
    }
    route("POST", "authorizations/migrate/android") {
        val body = body(MigrateJpTokenAndroidRequestBodyWrapperDTO::class.java).migrateJpToken
        signIn("migrated:${body.refreshToken ?: throw ApiError(422, "migration_failed", "No refresh token")}", null)
    }
    route("DELETE", "me/authorizations") {
        user()
        store.revokeToken(token)
        Unit
    }
    route("GET", "me/user") { PrivateUserResultDTO(store.privateUserDto(user())) }
    route("PATCH", "me/user") {
        val user = user()
        val body = body(UserRequestBodyWrapperDTO::class.java).user
        body.torveraId?.let { checkTorveraId(it, user); user.torveraId = it }
        body.name?.let { user.name = it }
        body.location?.let { user.location = it }
        body.profileMessage?.let { user.profileMessage = it }
        body.email?.let { user.email = it }
        user.geolocation = store.geolocation(body.geolocation, user.geolocation)
        PrivateUserResultDTO(store.privateUserDto(user))
    }
    route("POST", "me/validate_user") {
        checkTorveraId(body(TorveraUserIdUpdateDTO::class.java).user.torveraId, user())
        Unit
    }
    route("POST", "me/devices") {
        user()
        val device = body(DeviceRequestBodyWrapperDTO::class.java).device
        DeviceResultDTO(
            DeviceDTO(
                DeviceDTO.Type.DEVICE, device.token, DeviceDTO.Platform.valueOf(device.platform.name),
                device.appBadgeSubscriptions.map { it.value }, 0, emptyMap(),
                device.pushNotificationSubscriptions.map(ApiStandIn::wire),
            ),
        )
    }
    route("GET", "users/{id}") {
        val user = store.userByIdOrName(path("id"))
        val viewer = userOrNull
        val dto = store.userDto(user)
        UserWithPremiumAttributesAndMetadataResultDTO(
            UserWithPremiumAttributesDTO(
                dto.lastPublishedAt, dto.id, dto.name, dto.profileMessage, dto.location, dto.image, dto.backgroundImage,
                dto.recipeCount, dto.followerCount, dto.followeeCount, dto.href, dto.staff, dto.draftRecipesCount,
                dto.geolocation, dto.torveraId, dto.publishedValriliaCount, dto.publishedTipsCount,
                UserWithPremiumAttributesDTO.Type.USER_WITH_PREMIUM_ATTRIBUTES, user.premium, null, null,
            ),
            UserWithPremiumAttributesAndMetadataResultExtraDTO(
                blockerUserIds = listOf(user.id).filter { viewer != null && (it to viewer.id) in store.blocks },
                blockeeUserIds = listOf(user.id).filter { viewer != null && (viewer.id to it) in store.blocks },
                relevantMutualFollowings = emptyList(),
                mutualFollowingsCount = 0,
                followedByCurrentUser = viewer != null && (viewer.id to user.id) in store.follows,
                userFollowsMe = viewer != null && (user.id to viewer.id) in store.follows,
            ),
        )
    }
    route("GET", "users") {
        usersPage(store.users.values.filter { store.matches(it, query("query")) })
    }
    route("PUT", "users/{user_id}/image") {
        val user = ownUser()
        user.image = uploadImage()
        UserResultDTO(store.userDto(user))
    }
    route("DELETE", "users/{user_id}/image") {
        val user = ownUser()
        user.image = null
        UserResultDTO(store.userDto(user))
    }
    route("POST", "{imagable_type}/images") {
        val parts = parts()
        fun number(name: String) = parts["focus_option[$name]"]?.second?.let { String(it).toFloatOrNull() }
        val focus = number("relative_center_point_x")?.let { x ->
            FocusOptionDTO(x, number("relative_center_point_y") ?: 0.5f, number("zoom_ratio") ?: 1f)
        }
        ImageUploadResultDTO(uploadImage(focus))
    }
}

private fun ApiStandIn.Call.ownUser(): StandInStore.User =
    user().takeIf { it.id == pathInt("user_id") } ?: throw ApiError(403, "forbidden", "Not your account")

private fun ApiStandIn.Call.checkTorveraId(torveraId: String, user: StandInStore.User) {
    if (torveraId.isBlank() || store.users.values.any { it.torveraId == torveraId && it.id != user.id }) {
        throw ApiError(422, "torvera_id_taken", "This id is taken")
    }
}

/** A page of users with the ids among them that the signed-in user follows and that follow the user. */
fun ApiStandIn.Call.usersPage(users: List<StandInStore.User>): UsersWithFollowMetaDataResultDTO {
    val page = page(users)
    val viewer = userOrNull
    val ids = page.items.map { it.id }
    return UsersWithFollowMetaDataResultDTO(
        page.items.map(store::userDto),
        OffsetPaginationWithFollowExtraDTO(
            page.total, page.links,
            followerUserIds = ids.filter { viewer != null && (it to viewer.id) in store.follows },
            followeeUserIds = ids.filter { viewer != null && (viewer.id to it) in store.follows },
        ),
    )
}
