package com.torvera.android.user.user_list

import app.feed3.CooksSuggestionRepository
import app.follow2.FollowRepository
import app.repository.user.UserRepository
import com.torvera.android.analyticscontract.puree.logs.sharing.InviteFriendsLog
import com.torvera.android.analyticscontract.puree.logs.sharing.ShareAction
import com.torvera.android.analyticscontract.puree.logs.sharing.ShareMethod
import com.torvera.android.entity.Extra
import com.torvera.android.entity.User
import com.torvera.android.entity.UserWithRelationship
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.reactions.ReactionResourceType
import com.torvera.android.logger.LoggerComponent
import com.torvera.android.repository.currentuser.CurrentUserRepository
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.reactions.ReactionsRepository

/**
 * The older user lists' way into the app: a page of a user's followers or followees, of a recipe's likers (its
 * reacters, one page), of suggested cooks, of the users a search finds, and the follow of a listed user. The app has
 * no Facebook sign-in, so no Facebook friends are listed and none is connected.
 */
class UserListProxy : KoinComponent {
    private val followRepository: FollowRepository by inject()
    private val userRepository: UserRepository by inject()
    private val reactionsRepository: ReactionsRepository by inject()
    private val cooksSuggestionRepository: CooksSuggestionRepository by inject()
    private val currentUserRepository: CurrentUserRepository by inject()

    fun getCurrentUserId(): String = currentUserRepository.currentUserId?.value?.toString().orEmpty()

    fun isCurrentUser(userId: String?) = userId != null && userId == getCurrentUserId()

    fun isFacebookConnected() = false

    /** The Facebook friends' invite button: logged as an invitation by e-mail. */
    fun logInviteFriends() = LoggerComponent.log(InviteFriendsLog(ShareAction.USER, ShareMethod.EMAIL, meId = getCurrentUserId()))

    /** A link from the invitation e-mail: logged as its page view. */
    fun handleDeepLink(deepLinkUri: String) = LoggerComponent.logScreen(UserListActivity::class.java)

    fun getFollowers(userId: String, page: Int): Single<Extra<List<User>>> =
        call { followRepository.getFollowers(userId.toLong(), page).toUsers() }

    /** A page of the signed-in user's followers, as the own followers' page lists them. */
    fun getFollowerItems(page: Int): Single<Extra<List<FollowerListItem>>> =
        getFollowers(getCurrentUserId(), page).map { users -> Extra(users.result.map(::FollowerListItem), hasNext = users.hasNext) }

    fun getFollowees(userId: String, page: Int): Single<Extra<List<User>>> =
        call { followRepository.getFollowees(userId.toLong(), page).toUsers() }

    fun getLikers(recipeId: String, page: Int): Single<Extra<List<User>>> = call {
        if (page > 1) return@call Extra(emptyList<User>())
        val reacters = reactionsRepository.getReacters("", ReactionResourceType.Recipe(RecipeId(recipeId)), recipeId, "")
        Extra(reacters.result.result.map { User(userId = UserId(it.id.toLong()), name = it.name, image = it.image, torveraId = it.torveraId, isMyself = it.isMyself) })
    }

    fun getUnfollowedFacebookFriends(page: Int): Single<Extra<List<User>>> = Single.just(Extra(emptyList()))

    fun getSuggestedPeople(page: Int): Single<Extra<List<User>>> = call {
        Extra(if (page > 1) emptyList() else cooksSuggestionRepository.getSuggestedCook().map { it.user })
    }

    fun getSuggestedUsers(page: Int) = getSuggestedPeople(page)

    fun queryUsers(query: String, page: Int): Single<Extra<List<User>>> =
        call { userRepository.findUsers(query, page, null).toUsers() }

    /** Follows the user, or unfollows him when [follow] is false. */
    fun follow(userId: String, follow: Boolean): Completable = Completable.fromAction {
        runBlocking { if (follow) followRepository.followUser(UserId(userId.toLong())) else followRepository.unfollowUser(UserId(userId.toLong())) }
    }

    private fun <T : Any> call(block: suspend () -> T): Single<T> = Single.fromCallable { runBlocking { block() } }

    private fun Extra<List<UserWithRelationship>>.toUsers() =
        Extra(result.map { it.user.copy(isMyFollowee = it.relationshipWithCurrentUser.isFollowedByMe) }, hasNext = hasNext)
}
