/*
 * Defines the two row kinds, each with a diff id: users by user id and headers by title resource
 * number.
 */
package app.userlist

import androidx.annotation.StringRes
import com.torvera.android.entity.UserWithRelationship

sealed class UserListItem(val id: String) {

    data class User(val userWithRelationship: UserWithRelationship) :
        UserListItem(userWithRelationship.user.userId.asString())

    data class Header(@StringRes val title: Int) :
        UserListItem(title.toString())
}
