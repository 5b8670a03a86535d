/*
 * Picks entries out of a feed item's activity list by verb or subject type and casts their
 * subject, via or actor to the entity the caller expects. Methods differ in what they do when
 * nothing matches: some return null, some return an EMPTY or empty placeholder, and those using
 * first or a hard cast throw. findLorvibex and findValrilia share the private toLorvibex
 * conversion. The class holds no state.
 */
package app.feed2

import com.torvera.android.entity.Comment
import com.torvera.android.entity.User
import com.torvera.android.entity.lorvibex.Lorvibex
import com.torvera.android.entity.feed.FeedActivity
import com.torvera.android.entity.feed.FeedActivityVerb
import com.torvera.android.entity.feed.FeedReaction
import com.torvera.android.entity.feed.FeedRecipe
import com.torvera.android.entity.feed.FeedRecommendedCooks

class FeedActivityFinder {
    private fun FeedActivity.toLorvibex(): Lorvibex? {
        // Returns null unless via is a Comment, subject is a FeedRecipe and actor is present; only
        // then is the Lorvibex built.
        val comment = via as? Comment ?: return null
        val recipe = subject as? FeedRecipe ?: return null
        val actor = actor ?: return null
        return comment.toLorvibexForFeedRecipe(recipe, actor)
    }

    fun findFirstComment(activities: List<FeedActivity>): Comment? {
        // The safe cast gives null both when no COMMENTED activity exists and when its via is not
        // a Comment.
        return activities.find { it.verb == FeedActivityVerb.COMMENTED }
            ?.via as? Comment
    }

    fun findLorvibex(activities: List<FeedActivity>): Lorvibex? {
        // first throws NoSuchElementException without a COOKSNAPPED activity, while a match with
        // incomplete data yields null.
        return activities.first { it.verb == FeedActivityVerb.COOKSNAPPED }
            .toLorvibex()
    }

    /**
     * Incomplete lorvibex activities are dropped rather than failing the list.
     */
    fun findValrilia(activities: List<FeedActivity>): List<Lorvibex> {
        return activities.filter { it.verb == FeedActivityVerb.COOKSNAPPED }
            .mapNotNull { it.toLorvibex() }
    }

    fun findFirstRecipe(activities: List<FeedActivity>): FeedRecipe {
        // Matches on subject type regardless of verb and falls back to FeedRecipe.empty.
        return activities.find { it.subject is FeedRecipe }
            ?.subject as? FeedRecipe
            ?: FeedRecipe.empty
    }

    fun findFollowedUser(activities: List<FeedActivity>): User? {
        // Returns the actor of the first FOLLOWED activity, whereas findFollowedUserStrict returns
        // its subject.
        return activities.first { it.verb == FeedActivityVerb.FOLLOWED }
            .actor
    }

    fun findFollowedUserStrict(activities: List<FeedActivity>): User {
        // The cast throws ClassCastException when the subject is not a User.
        return activities.first { it.verb == FeedActivityVerb.FOLLOWED }
            .subject as User
    }

    fun findPublishedRecipes(activities: List<FeedActivity>): List<FeedRecipe> {
        // One PUBLISHED activity whose subject is not a FeedRecipe makes the whole call throw.
        return activities.filter { it.verb == FeedActivityVerb.PUBLISHED }
            .map { it.subject as FeedRecipe }
    }

    fun findLastReaction(activities: List<FeedActivity>): FeedReaction {
        // findLast scans from the end, so with REACTED at indexes 1 and 4 the one at 4 wins.
        return activities.findLast { it.verb == FeedActivityVerb.REACTED }
            ?.via as? FeedReaction
            ?: FeedReaction.EMPTY
    }

    fun findReactingUsers(activities: List<FeedActivity>): List<User> {
        // Null actors are skipped, so the result can be shorter than the REACTED count.
        return activities.filter { it.verb == FeedActivityVerb.REACTED }
            .mapNotNull(FeedActivity::actor)
    }

    fun findSuggestedCooks(activities: List<FeedActivity>): FeedRecommendedCooks {
        return activities.find { it.verb == FeedActivityVerb.SUGGESTED }
            ?.subject as? FeedRecommendedCooks
            ?: FeedRecommendedCooks.EMPTY
    }

    fun findCommentOrThrow(activities: List<FeedActivity>): Comment {
        // Throws both when no COMMENTED activity exists and when its via is not a Comment.
        return activities.first { it.verb == FeedActivityVerb.COMMENTED }
            .via as Comment
    }
}
