/*
 * Row actions, either opening a reacter's profile or pressing follow.
 */
package app.reactionslist

import com.torvera.android.entity.ids.UserId

sealed class ReactersViewEvent

data class ReacterClicked(val userId: UserId) : ReactersViewEvent()

object FollowButtonClicked : ReactersViewEvent()
