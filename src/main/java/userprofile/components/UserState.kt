/*
 * Models the profile being shown as one of three sealed cases: a blocked user, another user with
 * follow data, or the viewer's own profile. The shared fields are abstract on the base, so callers
 * can read id, name and image without checking the case. Only the current-user case computes
 * onboarding progress. It derives a completion flag for each of four steps from its own fields at
 * construction, sorts them through OnboardingStateComparator and collapses a fully complete list
 * to null. Each step's enum entry carries the string and drawable resources for both its pending
 * and its completed look.
 */
package userprofile.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import follow.FollowState as FollowButtonState
import com.torvera.android.entity.Image
import com.torvera.android.entity.Text
import com.torvera.android.entity.ids.UserId
import userprofile.R

/**
 * Each subtype fixes isAvailable itself. Only OtherUser reports true, so a blocked profile and the
 * viewer's own profile both report false.
 */
sealed class UserState {
    abstract val userId: UserId
    abstract val name: String
    abstract val image: Image?
    abstract val isAvailable: Boolean
    private val loaded: Boolean = true

    /**
     * Keeps only identity and affiliation, with no follow counts, location or message, so a
     * blocked profile exposes little beyond its name and image.
     */
    data class BlockedUser(
        override val userId: UserId,
        override val name: String,
        val torveraId: String,
        override val image: Image?,
        val affiliationName: String?
    ) : UserState() {
        override val isAvailable = false
    }

    /**
     * The full profile of another person, including follow counts and the state the follow button
     * should show.
     */
    data class OtherUser(
        override val userId: UserId,
        override val name: String,
        val torveraId: String,
        val currentLocation: String?,
        override val image: Image?,
        val affiliationName: String?,
        val isPremium: Boolean,
        val profileMessage: String?,
        val followingCount: Int,
        val followerCount: Int,
        val mutualFollowings: MutualFollowings?,
        val followButtonState: FollowButtonState
    ) : UserState() {
        override val isAvailable = true

        /**
         * Pairs an optional avatar with descriptive text. It is nullable on OtherUser, so the
         * whole block can be absent.
         */
        data class MutualFollowings(
            val image: Image?,
            val text: Text
        )
    }

    /**
     * The viewer's own profile: it carries no follow button state, and its onboarding list is
     * derived from these constructor values.
     */
    data class CurrentUser(
        override val userId: UserId,
        override val name: String,
        val torveraId: String,
        val affiliationName: String?,
        val currentLocation: String?,
        override val image: Image?,
        val isPremium: Boolean,
        val profileMessage: String?,
        val followingCount: Int,
        val followerCount: Int
    ) : UserState() {
        override val isAvailable: Boolean = false

        // Incomplete steps come first; null once every step is completed
        val onboardingStates = listOf(
            OnboardingStep.Name to name.isNotEmpty(),
            OnboardingStep.Photo to (image != null),
            OnboardingStep.Bio to !profileMessage.isNullOrEmpty(),
            OnboardingStep.Follow to (followingCount >= 5)
        )
            .map { OnboardingState(it.first, it.second) }
            .sortedWith(OnboardingStateComparator())
            .dropIfAllComplete()

        /**
         * Name reuses its pending resources for the completed set, so a finished Name step shows
         * the same title, message and action text.
         */
        enum class OnboardingStep(
            @StringRes val title: Int,
            @StringRes val message: Int,
            @StringRes val action: Int,
            @StringRes val completedTitle: Int,
            @StringRes val completedMessage: Int,
            @StringRes val completedAction: Int,
            @DrawableRes val icon: Int
        ) {
            Name(
                title = R.string.onboarding_name_title,
                message = R.string.onboarding_name_message,
                action = R.string.onboarding_name_action,
                completedTitle = R.string.onboarding_name_title,
                completedMessage = R.string.onboarding_name_message,
                completedAction = R.string.onboarding_name_action,
                icon = R.drawable.ic_onboarding_name
            ),
            Photo(
                title = R.string.onboarding_photo_title,
                message = R.string.onboarding_photo_message,
                action = R.string.onboarding_photo_action,
                completedTitle = R.string.onboarding_photo_completed_title,
                completedMessage = R.string.onboarding_photo_completed_message,
                completedAction = R.string.onboarding_photo_completed_action,
                icon = R.drawable.ic_onboarding_photo
            ),
            Bio(
                title = R.string.onboarding_bio_title,
                message = R.string.onboarding_bio_message,
                action = R.string.onboarding_bio_action,
                completedTitle = R.string.onboarding_bio_completed_title,
                completedMessage = R.string.onboarding_bio_completed_message,
                completedAction = R.string.onboarding_bio_completed_action,
                icon = R.drawable.ic_onboarding_bio
            ),
            Follow(
                title = R.string.onboarding_follow_title,
                message = R.string.onboarding_follow_message,
                action = R.string.onboarding_follow_action,
                completedTitle = R.string.onboarding_follow_completed_title,
                completedMessage = R.string.onboarding_follow_completed_message,
                completedAction = R.string.onboarding_follow_completed_action,
                icon = R.drawable.ic_onboarding_follow
            )
        }

        /**
         * One step paired with whether its condition held for this profile.
         */
        data class OnboardingState(
            val type: OnboardingStep,
            val isCompleted: Boolean
        )

        /**
         * Empty input also yields null, but the list built above always holds four entries, so in
         * practice null means all four steps are complete.
         */
        private fun List<OnboardingState>.dropIfAllComplete(): List<OnboardingState>? =
            if (isEmpty() || all { it.isCompleted }) null else this
    }
}
