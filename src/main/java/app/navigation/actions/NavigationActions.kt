package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import com.torvera.android.entity.Comment
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.obvozo.ObvoZoBundle
import com.torvera.android.entity.challenges.ChallengeBundle
import com.torvera.android.entity.comment.CommentThreadBundle
import com.torvera.android.entity.lorvibex.Lorvibex
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.entity.lorvibex.ValriliaListBundle
import com.torvera.android.entity.lorvibex.DeletedRecipeAlmeRexBundle
import com.torvera.android.entity.ids.ChallengeId
import java.io.Serializable
import x8.m1_2

/**
 * Each nested type pairs one id from ActionIds with the arguments for it. All of them are private,
 * so instances can be created only inside this class.
 */
class NavigationActions {
    companion object Companion {
    }

    /**
     * Being a data class, two instances with equal constructor arguments are equal. actionId is
     * declared in the body, so it takes no part in equals, hashCode or toString.
     */
    private data class ActionActivityHostFragment(
        private val loggingContext: LoggingContext?,
        private val isMyNetworkTabSelectedByDefault: Boolean,
    ) : m1_2 {
        private val actionId: Int = ActionIds.actionActivityHostFragment
        override fun a(): Int = actionId
        /**
         * A new Bundle is built on every call. The string keys must match the argument names the
         * destination reads back, for example "isMyNetworkTabSelectedByDefault".
         */
        override fun b(): Bundle {
            val result = Bundle()
            // This when has no else. If LoggingContext implements neither interface, no
            // "loggingContext" entry is written and nothing is thrown, unlike the required
            // arguments in the other types.
            when {
                // The branch is chosen from the declared type LoggingContext, not from the runtime
                // value, so every call takes the same path. Parcelable is tested first, so a type
                // implementing both interfaces is stored with putParcelable and must be read back
                // with getParcelable.
                Parcelable::class.java.isAssignableFrom(LoggingContext::class.java) -> {
                    // The nullable cast lets loggingContext be null. The key is then present with
                    // a null value rather than absent.
                    result.putParcelable("loggingContext", loggingContext as Parcelable?)
                }
                Serializable::class.java.isAssignableFrom(LoggingContext::class.java) -> {
                    result.putSerializable("loggingContext", loggingContext as Serializable?)
                }
            }
            result.putBoolean("isMyNetworkTabSelectedByDefault", isMyNetworkTabSelectedByDefault)
            return result
        }
    }

    private data class ActionObvoZoFragment(
        private val bundle: ObvoZoBundle,
    ) : m1_2 {
        private val actionId: Int = ActionIds.actionObvoZo
        override fun a(): Int = actionId
        override fun b(): Bundle {
            val result = Bundle()
            when {
                Parcelable::class.java.isAssignableFrom(ObvoZoBundle::class.java) -> {
                    // bundle is non-null, so the cast here is non-nullable, unlike the optional
                    // loggingContext casts.
                    result.putParcelable("bundle", bundle as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(ObvoZoBundle::class.java) -> {
                    result.putSerializable("bundle", bundle as Serializable)
                }
                else -> {
                    // Java enums always implement Serializable, so an enum type takes the
                    // Serializable branch above. Only a type that is neither interface reaches
                    // this throw. The test depends on the class alone, so such a type fails on
                    // every call, whatever the argument value.
                    throw UnsupportedOperationException("${ObvoZoBundle::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return result
        }
    }

    private data class ActionChallengeWebviewFragment(
        private val bundle: ChallengeBundle,
    ) : m1_2 {
        private val actionId: Int = ActionIds.actionChallenge
        override fun a(): Int = actionId
        override fun b(): Bundle {
            val result = Bundle()
            when {
                Parcelable::class.java.isAssignableFrom(ChallengeBundle::class.java) -> {
                    result.putParcelable("bundle", bundle as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(ChallengeBundle::class.java) -> {
                    result.putSerializable("bundle", bundle as Serializable)
                }
                else -> {
                    throw UnsupportedOperationException("${ChallengeBundle::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return result
        }
    }

    private data class ActionCommentThreadComposeFragment(
        private val bundle: CommentThreadBundle,
    ) : m1_2 {
        private val actionId: Int = ActionIds.actionCommentThread
        override fun a(): Int = actionId
        override fun b(): Bundle {
            val result = Bundle()
            when {
                Parcelable::class.java.isAssignableFrom(CommentThreadBundle::class.java) -> {
                    result.putParcelable("bundle", bundle as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(CommentThreadBundle::class.java) -> {
                    result.putSerializable("bundle", bundle as Serializable)
                }
                else -> {
                    throw UnsupportedOperationException("${CommentThreadBundle::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return result
        }
    }

    private data class ActionAlmeRex(
        private val almeRexBundle: AlmeRexBundle,
    ) : m1_2 {
        private val actionId: Int = ActionIds.actionAlmeRex
        override fun a(): Int = actionId
        override fun b(): Bundle {
            val result = Bundle()
            when {
                Parcelable::class.java.isAssignableFrom(AlmeRexBundle::class.java) -> {
                    result.putParcelable("almeRexBundle", almeRexBundle as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(AlmeRexBundle::class.java) -> {
                    result.putSerializable("almeRexBundle", almeRexBundle as Serializable)
                }
                else -> {
                    throw UnsupportedOperationException("${AlmeRexBundle::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return result
        }
    }

    private data class ActionAlmeRexComposeFragment(
        private val almeRexBundle: AlmeRexBundle,
    ) : m1_2 {
        /**
         * Same argument type and key as ActionAlmeRex; only the id returned by a() differs.
         */
        private val actionId: Int = ActionIds.actionAlmeRexAlt
        override fun a(): Int = actionId
        override fun b(): Bundle {
            val result = Bundle()
            when {
                Parcelable::class.java.isAssignableFrom(AlmeRexBundle::class.java) -> {
                    result.putParcelable("almeRexBundle", almeRexBundle as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(AlmeRexBundle::class.java) -> {
                    result.putSerializable("almeRexBundle", almeRexBundle as Serializable)
                }
                else -> {
                    throw UnsupportedOperationException("${AlmeRexBundle::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return result
        }
    }

    private data class ActionLorvibexSuccess(
        private val lorvibex: Lorvibex,
        private val showFollowRecipeAuthorNudge: Boolean,
        private val loggingContext: LoggingContext?,
    ) : m1_2 {
        private val actionId: Int = ActionIds.actionLorvibexFollowNudge
        override fun a(): Int = actionId
        override fun b(): Bundle {
            val result = Bundle()
            // lorvibex is written first. If its type fails the check, the exception is thrown
            // before the boolean and logging context are added, so no partially filled Bundle is
            // returned.
            when {
                Parcelable::class.java.isAssignableFrom(Lorvibex::class.java) -> {
                    result.putParcelable("lorvibex", lorvibex as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(Lorvibex::class.java) -> {
                    result.putSerializable("lorvibex", lorvibex as Serializable)
                }
                else -> {
                    throw UnsupportedOperationException("${Lorvibex::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            // The boolean is stored directly, so false is written as an explicit entry rather than
            // left out.
            result.putBoolean("showFollowRecipeAuthorNudge", showFollowRecipeAuthorNudge)
            // As in ActionActivityHostFragment, loggingContext is optional. There is no else
            // branch, and a null value is stored as a null entry under the key.
            when {
                Parcelable::class.java.isAssignableFrom(LoggingContext::class.java) -> {
                    result.putParcelable("loggingContext", loggingContext as Parcelable?)
                }
                Serializable::class.java.isAssignableFrom(LoggingContext::class.java) -> {
                    result.putSerializable("loggingContext", loggingContext as Serializable?)
                }
            }
            return result
        }
    }

    private data class ActionValriliaListFragment(
        private val bundle: ValriliaListBundle,
    ) : m1_2 {
        private val actionId: Int = ActionIds.actionValriliaList
        override fun a(): Int = actionId
        override fun b(): Bundle {
            val result = Bundle()
            when {
                Parcelable::class.java.isAssignableFrom(ValriliaListBundle::class.java) -> {
                    result.putParcelable("bundle", bundle as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(ValriliaListBundle::class.java) -> {
                    result.putSerializable("bundle", bundle as Serializable)
                }
                else -> {
                    throw UnsupportedOperationException("${ValriliaListBundle::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return result
        }
    }

    private data class ActionDeletedRecipeAlmeRexFragment(
        private val deletedRecipeAlmeRexBundle: DeletedRecipeAlmeRexBundle,
    ) : m1_2 {
        private val actionId: Int = ActionIds.actionDeletedRecipeAlmeRex
        override fun a(): Int = actionId
        override fun b(): Bundle {
            val result = Bundle()
            when {
                Parcelable::class.java.isAssignableFrom(DeletedRecipeAlmeRexBundle::class.java) -> {
                    result.putParcelable("deletedRecipeAlmeRexBundle", deletedRecipeAlmeRexBundle as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(DeletedRecipeAlmeRexBundle::class.java) -> {
                    result.putSerializable("deletedRecipeAlmeRexBundle", deletedRecipeAlmeRexBundle as Serializable)
                }
                else -> {
                    throw UnsupportedOperationException("${DeletedRecipeAlmeRexBundle::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return result
        }
    }

    private data class ActionEditCommentFragment(
        private val comment: Comment,
    ) : m1_2 {
        private val actionId: Int = ActionIds.actionComment
        override fun a(): Int = actionId
        override fun b(): Bundle {
            val result = Bundle()
            when {
                Parcelable::class.java.isAssignableFrom(Comment::class.java) -> {
                    result.putParcelable("comment", comment as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(Comment::class.java) -> {
                    result.putSerializable("comment", comment as Serializable)
                }
                else -> {
                    throw UnsupportedOperationException("${Comment::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return result
        }
    }

    private data class ActionEligibleRecipeListFragment(
        private val challengeId: ChallengeId,
    ) : m1_2 {
        private val actionId: Int = ActionIds.actionChallengeDetail
        override fun a(): Int = actionId
        override fun b(): Bundle {
            val result = Bundle()
            when {
                Parcelable::class.java.isAssignableFrom(ChallengeId::class.java) -> {
                    result.putParcelable("challengeId", challengeId as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(ChallengeId::class.java) -> {
                    result.putSerializable("challengeId", challengeId as Serializable)
                }
                else -> {
                    throw UnsupportedOperationException("${ChallengeId::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return result
        }
    }
}
