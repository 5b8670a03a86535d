/*
 * Immutable holder for the current user, which may be null.
 */
package search.home

import com.torvera.android.entity.CurrentUser

data class SearchHomeUserState(
    val user: CurrentUser?
)
