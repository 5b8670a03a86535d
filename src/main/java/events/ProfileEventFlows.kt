package events

import app.actions.ReactionChanged
import app.actions.RefreshUserProfile
import app.actions.UserAction
import app.actions.UserActionFollow
import com.torvera.android.userprofile.ReactionEventFlow
import com.torvera.android.userprofile.UpdateEventFlow
import com.torvera.android.userprofile.UserUpdateFlow
import kotlinx.coroutines.flow.Flow

/** The profile refreshes that a user's pipeline carries (a saved edit, a block, a follow elsewhere). */
fun Flow<UserAction>.userIdChanged(): Flow<RefreshUserProfile> = UserUpdateFlow(this)

/** The follows and unfollows that a pipeline carries. */
fun Flow<Any>.postUpdateUserProfile(): Flow<UserActionFollow> = UpdateEventFlow(this)

/** The reaction changes that a pipeline carries. */
fun Flow<Any>.reactionEvent(): Flow<ReactionChanged> = ReactionEventFlow(this)
