/*
 * User action pairing a user id with a relationship, compared by value.
 */
package app.actions

import com.torvera.android.entity.Relationship
import com.torvera.android.entity.ids.UserId

data class UserActionFollow(val userId: UserId, val relationship: Relationship) : UserAction()
