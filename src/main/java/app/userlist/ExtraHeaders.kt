/*
 * Puts a header item with the given title resource at the top of the result, but only on page 1
 * and only when results exist.
 */
package app.userlist

import androidx.annotation.StringRes
import com.torvera.android.entity.Extra

fun Extra<List<UserListItem>>.prependHeader(
    page: Int,
    @StringRes titleRes: Int
): Extra<List<UserListItem>> {
    return if (page == 1 && result.isNotEmpty()) {
        copy(
            result = listOf(UserListItem.Header(titleRes)) + result
        )
    } else {
        this
    }
}
