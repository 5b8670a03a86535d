package user.search

/**
 * totalCount above zero enables the search button. hasText shows the clear icon.
 */
data class UserProfileSearchViewState(
    val query: String,
    val totalCount: Int,
    val isSearchActive: Boolean,
    val hasText: Boolean
)
