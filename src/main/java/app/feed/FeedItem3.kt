/*
 * Models each feed entry as an immutable data class under one sealed parent, so a when over
 * FeedItem must cover every subtype. Every subtype here sets metadata to null and isVisible to
 * true, and takes id, feedItemType and origin from its constructor. State changes never mutate
 * anything: withFollowState, withBookmarkState and withReactions return a copy built with
 * data-class copy, replacing only the nested user, recipe or lorvibex that changes. The match
 * methods (isFollowing, matchesRecipeId, matchesReactionResource) are the test a caller can run
 * first, because several of the with methods replace their target without checking the id or
 * resource they are given.
 */
package app.feed

import com.torvera.android.entity.Comment
import com.torvera.android.entity.Image
import com.torvera.android.entity.User
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.lorvibex.Lorvibex
import com.torvera.android.entity.feed.FeedReaction
import com.torvera.android.entity.feed.FeedRecipe
import com.torvera.android.entity.feed.FeedRecommendedCook
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.reactions.ReactionItem
import com.torvera.android.entity.reactions.ReactionResourceType

sealed class FeedItem {

    abstract val metadata: FeedItemShownData?
    abstract val feedItemType: String
    abstract val id: String
    abstract val origin: String
    abstract val isVisible: Boolean

    /**
     * A feed entry for one recipe, with its images and an optional latest comment; the author of
     * latestComment is not looked at by the follow methods, unlike the commenter in
     * NetworkCommentedRecipeItem.
     */
    data class NetworkRecipeItem(
        override val id: String,
        override val feedItemType: String,
        override val origin: String,
        val recipe: FeedRecipe,
        val showFirstContributionLabel: Boolean,
        val recipeImages: List<Image>,
        val latestComment: Comment?
    ) : FeedItem(), UserFollowState, ReactionsItem, RecipeFeedItem {

        override val metadata: FeedItemShownData? = null
        override val isVisible = true
        /**
         * Computed at construction from recipeImages, so an empty list, or one where every image
         * reports isEmpty, gives false. As a body property it is left out of equals, hashCode and
         * copy arguments, but copy runs the constructor again and so recomputes it from the copied
         * list.
         */
        val hasImages = recipeImages.any { !it.isEmpty() }

        /**
         * Only the recipe author counts here; following the latest commenter does not make this
         * true.
         */
        override fun isFollowing(userId: UserId): Boolean =
            recipe.user.userId == userId

        override fun withFollowState(
            userId: UserId,
            isMyFollowee: Boolean
        ): NetworkRecipeItem {
            // userId is never compared here: the recipe author takes isMyFollowee whatever id is
            // passed, so a caller should check isFollowing first or another user's flag would be
            // overwritten.
            val updatedUser = recipe.user.copy(isMyFollowee = isMyFollowee)
            return this.copy(recipe = recipe.copy(user = updatedUser))
        }

        /**
         * recipeId is ignored and the single recipe always takes the new state, so the id check is
         * left to matchesRecipeId.
         */
        override fun withBookmarkState(recipeId: String, bookmarkButtonState: BookmarkButtonState): NetworkRecipeItem =
            this.copy(recipe = recipe.copy(bookmarkButtonState = bookmarkButtonState))

        /**
         * An exact, case-sensitive string comparison on the raw id value; for example a recipe
         * whose id value is "r1" matches "r1" and nothing else.
         */
        override fun matchesRecipeId(recipeId: String): Boolean =
            this.recipe.id.value == recipeId

        /**
         * resourceType is not read: the recipe's reactions are replaced wholesale by
         * updatedReactions, not merged, so matchesReactionResource is what decides whether this
         * item is the target.
         */
        override fun withReactions(
            resourceType: ReactionResourceType,
            updatedReactions: List<ReactionItem>
        ): NetworkRecipeItem =
            this.copy(recipe = recipe.copy(reactions = updatedReactions))

        /**
         * Only a Recipe resource with this recipe's id matches; a Lorvibex resource never does.
         */
        override fun matchesReactionResource(resourceType: ReactionResourceType): Boolean =
            resourceType is ReactionResourceType.Recipe && resourceType.recipeId == recipe.id
    }

    /**
     * Groups several lorvibex entries under one feed entry; follow and reaction updates walk the
     * whole list and change only the entries that match.
     */
    data class NetworkLatestLorvibexItem(
        override val id: String,
        override val feedItemType: String,
        override val origin: String,
        val valrilia: List<Lorvibex>
    ) : FeedItem(), UserFollowState, ReactionsItem {

        override val metadata: FeedItemShownData? = null
        override val isVisible = true

        /**
         * An empty valrilia list gives false.
         */
        override fun isFollowing(userId: UserId): Boolean =
            valrilia.any { it.user.userId == userId }

        override fun withFollowState(
            userId: UserId,
            isMyFollowee: Boolean
        ): NetworkLatestLorvibexItem {
            // Every lorvibex by that user is updated, since one user can have several valrilia in
            // the list. The others are kept as the same instances.
            val updatedValrilia = valrilia.map { lorvibex ->
                if (lorvibex.user.userId == userId) {
                    lorvibex.copy(user = lorvibex.user.copy(isMyFollowee = isMyFollowee))
                } else lorvibex
            }
            return this.copy(valrilia = updatedValrilia)
        }

        /**
         * targetId is a String, so each lorvibex id is turned into its string form before
         * comparing. For example, id 42 matches targetId "42".
         */
        override fun matchesReactionResource(resourceType: ReactionResourceType): Boolean =
            resourceType is ReactionResourceType.Lorvibex && valrilia.any {
                resourceType.targetId == it.id.value.toString()
            }

        override fun withReactions(
            resourceType: ReactionResourceType,
            updatedReactions: List<ReactionItem>
        ): NetworkLatestLorvibexItem {
            // A resource type other than Lorvibex leaves every lorvibex as it was, but a new item
            // is still returned.
            val updatedValrilia = valrilia.map { lorvibex ->
                when (resourceType) {
                    is ReactionResourceType.Lorvibex -> if (resourceType.targetId == lorvibex.id.value.toString()) {
                        // The matching lorvibex gets the whole new reactions list, not a merge; if
                        // several entries share the same id string, each of them is replaced.
                        lorvibex.copy(reactions = updatedReactions)
                    } else lorvibex
                    else -> lorvibex
                }
            }
            return this.copy(valrilia = updatedValrilia)
        }
    }

    /**
     * A recipe entry shown because of a reaction, holding the main reactor, the other reactors and
     * the reaction itself alongside the recipe.
     */
    data class NetworkReactedRecipeItem(
        override val id: String,
        override val feedItemType: String,
        override val origin: String,
        val recipe: FeedRecipe,
        val showFirstContributionLabel: Boolean,
        val mainReactor: User,
        val otherReactors: List<User>,
        val reaction: FeedReaction
    ) : FeedItem(), UserFollowState, ReactionsItem, RecipeFeedItem {

        override val metadata: FeedItemShownData? = null
        override val isVisible = true

        /**
         * True for the main reactor or the recipe author only; a user who appears just in
         * otherReactors gives false.
         */
        override fun isFollowing(userId: UserId): Boolean =
            mainReactor.userId == userId || recipe.user.userId == userId

        override fun withFollowState(
            userId: UserId,
            isMyFollowee: Boolean
        ): NetworkReactedRecipeItem {
            // The first stage copies mainReactor only on a match and otherwise keeps this; the
            // second check then builds on that result, so a user who is both main reactor and
            // author gets both flags.
            val updatedItem = if (mainReactor.userId == userId) {
                this.copy(mainReactor = mainReactor.copy(isMyFollowee = isMyFollowee))
            } else {
                this
            }
            if (recipe.user.userId == userId) {
                // recipe is read from this, which the first stage left unchanged, so the main
                // reactor change already in updatedItem is kept.
                return updatedItem.copy(recipe = recipe.copy(user = recipe.user.copy(isMyFollowee = isMyFollowee)))
            }
            return updatedItem
        }

        /**
         * As in NetworkRecipeItem, recipeId is not checked and the one recipe always takes the new
         * state.
         */
        override fun withBookmarkState(recipeId: String, bookmarkButtonState: BookmarkButtonState): NetworkReactedRecipeItem =
            this.copy(recipe = recipe.copy(bookmarkButtonState = bookmarkButtonState))

        override fun matchesRecipeId(recipeId: String): Boolean =
            this.recipe.id.value == recipeId

        /**
         * Replaces the recipe's reactions without reading resourceType; the reaction and reactor
         * fields are left as they were.
         */
        override fun withReactions(
            resourceType: ReactionResourceType,
            updatedReactions: List<ReactionItem>
        ): NetworkReactedRecipeItem =
            this.copy(recipe = recipe.copy(reactions = updatedReactions))

        override fun matchesReactionResource(resourceType: ReactionResourceType): Boolean =
            resourceType is ReactionResourceType.Recipe && resourceType.recipeId == recipe.id
    }

    /**
     * Entry for one user following another; recipes and lorvibex are both nullable, and only
     * recipes take part in bookmark updates and matching.
     */
    data class NetworkUserFollowedItem(
        override val id: String,
        override val feedItemType: String,
        override val origin: String,
        val owner: User,
        val followedUser: User,
        val recipes: List<FeedRecipe>?,
        val lorvibex: Lorvibex?,
        val showFirstContributionLabel: Boolean
    ) : FeedItem(), UserFollowState, RecipeFeedItem {

        override val metadata: FeedItemShownData? = null
        override val isVisible = true

        /**
         * Either the owner or the followed user counts; the authors inside recipes and lorvibex
         * are not checked.
         */
        override fun isFollowing(userId: UserId): Boolean =
            owner.userId == userId || followedUser.userId == userId

        override fun withFollowState(
            userId: UserId,
            isMyFollowee: Boolean
        ): NetworkUserFollowedItem {
            // Despite its name this holds the whole item after the owner step; followedUser is
            // then set on it, so a user who is both owner and followed gets both flags.
            val updatedOwner = if (owner.userId == userId) {
                this.copy(owner = owner.copy(isMyFollowee = isMyFollowee))
            } else {
                this
            }
            if (followedUser.userId == userId) {
                return updatedOwner.copy(followedUser = followedUser.copy(isMyFollowee = isMyFollowee))
            }
            return updatedOwner
        }

        /**
         * Unlike the single-recipe items, this compares recipeId with each recipe. A null list
         * stays null through the safe call; with recipes [A, B] and B's id value only B is copied
         * and A stays the same instance.
         */
        override fun withBookmarkState(recipeId: String, bookmarkButtonState: BookmarkButtonState): NetworkUserFollowedItem =
            this.copy(recipes = recipes?.map { recipe ->
                if (recipeId == recipe.id.value) {
                    recipe.copy(bookmarkButtonState = bookmarkButtonState)
                } else {
                    recipe
                }
            })

        /**
         * A null recipes list gives false through the elvis, and an empty list gives false from
         * any.
         */
        override fun matchesRecipeId(recipeId: String): Boolean =
            recipes?.any { recipeId == it.id.value } ?: false
    }

    /**
     * A recipe entry carrying the comment that put it in the feed; here comment is required, while
     * NetworkRecipeItem's latestComment may be null.
     */
    data class NetworkCommentedRecipeItem(
        override val id: String,
        override val feedItemType: String,
        override val origin: String,
        val recipe: FeedRecipe,
        val showFirstContributionLabel: Boolean,
        val recipeImages: List<Image>,
        val comment: Comment
    ) : FeedItem(), UserFollowState, ReactionsItem, RecipeFeedItem {

        override val metadata: FeedItemShownData? = null
        override val isVisible = true

        /**
         * True for the recipe author or the commenter.
         */
        override fun isFollowing(userId: UserId): Boolean =
            recipe.user.userId == userId || comment.user.userId == userId

        override fun withFollowState(
            userId: UserId,
            isMyFollowee: Boolean
        ): NetworkCommentedRecipeItem {
            // Recipe author first, then commenter, each stage building on the previous result, so
            // one user who is both gets both updates.
            val updatedItem = if (recipe.user.userId == userId) {
                this.copy(recipe = recipe.copy(user = recipe.user.copy(isMyFollowee = isMyFollowee)))
            } else {
                this
            }
            val updatedFoo = if (comment.user.userId == userId) {
                updatedItem.copy(comment = comment.copy(user = comment.user.copy(isMyFollowee = isMyFollowee)))
            } else {
                updatedItem
            }
            return updatedFoo
        }

        /**
         * recipeId is not checked; the one recipe always takes the new state.
         */
        override fun withBookmarkState(recipeId: String, bookmarkButtonState: BookmarkButtonState): NetworkCommentedRecipeItem =
            this.copy(recipe = recipe.copy(bookmarkButtonState = bookmarkButtonState))

        override fun matchesRecipeId(recipeId: String): Boolean =
            this.recipe.id.value == recipeId

        /**
         * resourceType is not read; the recipe's reactions are replaced whenever this is called,
         * and nothing on the comment changes.
         */
        override fun withReactions(
            resourceType: ReactionResourceType,
            updatedReactions: List<ReactionItem>
        ): NetworkCommentedRecipeItem {
            return this.copy(recipe = recipe.copy(reactions = updatedReactions))
        }

        override fun matchesReactionResource(resourceType: ReactionResourceType): Boolean =
            resourceType is ReactionResourceType.Recipe && resourceType.recipeId == recipe.id
    }

    /**
     * Entry for a comment on one lorvibex; both the commenter and the lorvibex author are
     * followable users here.
     */
    data class NetworkCommentedLorvibexItem(
        override val id: String,
        override val feedItemType: String,
        override val origin: String,
        val lorvibex: Lorvibex,
        val comment: Comment
    ) : FeedItem(), UserFollowState, ReactionsItem {

        override val metadata: FeedItemShownData? = null
        override val isVisible = true

        override fun isFollowing(userId: UserId): Boolean =
            comment.user.userId == userId || lorvibex.user.userId == userId

        override fun withFollowState(
            userId: UserId,
            isMyFollowee: Boolean
        ): NetworkCommentedLorvibexItem {
            // The checks are independent. The commenter is checked first, then the lorvibex
            // author, so a user who is both gets both updates.
            val updatedItem = if (comment.user.userId == userId) {
                this.copy(comment = comment.copy(user = comment.user.copy(isMyFollowee = isMyFollowee)))
            } else {
                this
            }
            return if (lorvibex.user.userId == userId) {
                updatedItem.copy(lorvibex = lorvibex.copy(user = lorvibex.user.copy(isMyFollowee = isMyFollowee)))
            } else {
                updatedItem
            }
        }

        /**
         * Matches only this single lorvibex, comparing its id as a string against targetId.
         */
        override fun matchesReactionResource(resourceType: ReactionResourceType): Boolean =
            resourceType is ReactionResourceType.Lorvibex && resourceType.targetId == lorvibex.id.value.toString()

        /**
         * resourceType is not read, so the lorvibex's reactions are replaced on every call, unlike
         * matchesReactionResource, which compares targetId first.
         */
        override fun withReactions(
            resourceType: ReactionResourceType,
            updatedReactions: List<ReactionItem>
        ): NetworkCommentedLorvibexItem {
            return this.copy(lorvibex = lorvibex.copy(reactions = updatedReactions))
        }
    }

    /**
     * A titled list of recommended cooks, each with its own recipes; follow and bookmark changes
     * search across all cooks. It does not implement ReactionsItem.
     */
    data class FollowRecommendationsItem(
        override val id: String,
        override val feedItemType: String,
        override val origin: String,
        val title: String,
        val cooks: List<FeedRecommendedCook>
    ) : FeedItem(), UserFollowState, RecipeFeedItem {

        override val metadata: FeedItemShownData? = null
        override val isVisible = true

        /**
         * An empty cooks list gives false.
         */
        override fun isFollowing(userId: UserId): Boolean =
            cooks.any { it.user.userId == userId }

        override fun withFollowState(
            userId: UserId,
            isMyFollowee: Boolean
        ): FollowRecommendationsItem {
            // Every cook whose user matches is updated, so the same user listed under two cooks
            // gets both entries changed; other cooks stay the same instances.
            val updatedCooks = cooks.map { cook ->
                if (cook.user.userId == userId) {
                    cook.copy(user = cook.user.copy(isMyFollowee = isMyFollowee))
                } else cook
            }
            return this.copy(cooks = updatedCooks)
        }

        override fun withBookmarkState(
            recipeId: String,
            bookmarkButtonState: BookmarkButtonState
        ): FollowRecommendationsItem {
            // The outer any check keeps cooks without the recipe as the same instance. For
            // example, with cook X holding [a], cook Y holding [b, c] and c's id value, X is kept,
            // Y is copied, and inside Y only c gets the new state.
            val updatedCooks = cooks.map { cook ->
                if (cook.recipes.any { it.id.value == recipeId }) {
                    cook.copy(recipes = cook.recipes.map { recipe ->
                        if (recipe.id.value == recipeId) {
                            recipe.copy(bookmarkButtonState = bookmarkButtonState)
                        } else {
                            recipe
                        }
                    })
                } else {
                    cook
                }
            }
            return this.copy(cooks = updatedCooks)
        }

        /**
         * Searches the recipes of every cook; an empty cooks list, or cooks whose recipe lists are
         * all empty, give false.
         */
        override fun matchesRecipeId(recipeId: String): Boolean =
            this.cooks.any { cook ->
                cook.recipes.any { recipe ->
                    recipe.id.value == recipeId
                }
            }
    }
}
