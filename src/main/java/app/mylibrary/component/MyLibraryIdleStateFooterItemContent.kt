/*
 * Picks the library list footer from the paging load state and the bookmark count by testing, in
 * order, for an initial load, then a refresh or append error, then an empty result. Retries go to
 * onRetryClicked. In the empty case, the title, description and icon colour are built from the
 * search query or the active filter and then passed to emptyState. If none of these holds, for
 * example after a finished load with bookmarks present, the footer draws nothing.
 */
package app.mylibrary.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import app.mise.compose.LoadingStateContent
import app.ui.extensions.resolveText
import com.torvera.android.user.mylibrary.MyLibraryFilter
import loading.LoadState
import loading.LoadStateType
import mylibrary.R

@Composable
fun MyLibraryIdleStateFooterItemContent(
    searchQuery: String,
    myLibraryFilter: MyLibraryFilter?,
    loadState: LoadState,
    bookmarkCount: Int,
    onRetryClicked: () -> Unit,
    onSearchAllOfTorveraClicked: (text: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The context is read here because resolveText needs it to turn the folder filter's text into
    // the string used in the folder description.
    val context = LocalContext.current
    when {
        // If refresh and append are both Loading, this branch is skipped; with no error present,
        // the footer then falls through to the bookmarkCount check.
        loadState.refresh is LoadStateType.Loading && loadState.append !is LoadStateType.Loading -> {
            LoadingStateContent(
                modifier = modifier.padding(top = 16.dp, bottom = 40.dp),
                text = stringResource(R.string.my_library_loading),
            )
        }

        // If refresh and append have both failed, the inner when shows the refresh error content,
        // because it tests refresh first.
        loadState.refresh is LoadStateType.Error || loadState.append is LoadStateType.Error -> {
            // A failed refresh has its own error content; a failed append uses the generic one
            when (loadState.refresh) {
                is LoadStateType.Error -> idleStateFooterErrorState(
                    onCtaClicked = onRetryClicked,
                    modifier = modifier
                )

                else -> MyLibraryErrorStateContent(
                    onCtaClicked = onRetryClicked,
                    modifier = modifier
                )
            }
        }

        // A zero count is only reached when no branch above matched, so an empty list during a
        // failed load still shows the error.
        bookmarkCount == 0 -> {
            // A non-blank query overrides the filter, so an empty search inside a folder gets the
            // search title and not the folder one. A query of only spaces counts as blank and
            // falls back to the filter title.
            val title = if (searchQuery.isNotBlank()) {
                stringResource(R.string.my_library_search_empty_title)
            } else {
                when (myLibraryFilter) {
                    MyLibraryFilter.YoursFilter -> stringResource(R.string.my_library_yours_empty_title)
                    MyLibraryFilter.YoursFilter.YourPublishedFilter -> stringResource(
                        R.string.my_library_published_empty_title
                    )

                    MyLibraryFilter.YoursFilter.YourDraftFilter -> stringResource(
                        R.string.my_library_drafts_empty_title
                    )

                    MyLibraryFilter.CooksnappedFilter -> stringResource(R.string.my_library_cooksnapped_empty_title)
                    MyLibraryFilter.GotoFilter -> stringResource(R.string.my_library_goto_empty_title)
                    MyLibraryFilter.AllFilter -> stringResource(R.string.my_library_all_empty_title)
                    is MyLibraryFilter.BookmarkFolderFilter -> stringResource(R.string.my_library_folder_empty_title)
                    MyLibraryFilter.SavedFilter -> stringResource(R.string.my_library_saved_empty_title)
                    // With no filter selected, the All filter strings are used, so null and
                    // AllFilter read the same.
                    null -> stringResource(R.string.my_library_all_empty_title)
                }
            }

            val description = if (searchQuery.isNotBlank()) {
                // The query is passed as the format argument, so the description can include the
                // searched text.
                stringResource(R.string.my_library_search_empty_description, searchQuery)
            } else {
                when (myLibraryFilter) {
                    MyLibraryFilter.YoursFilter -> stringResource(R.string.my_library_yours_empty_description)
                    MyLibraryFilter.YoursFilter.YourPublishedFilter -> stringResource(
                        R.string.my_library_published_empty_description
                    )

                    MyLibraryFilter.YoursFilter.YourDraftFilter -> stringResource(
                        R.string.my_library_drafts_empty_description
                    )

                    MyLibraryFilter.CooksnappedFilter -> stringResource(R.string.my_library_cooksnapped_empty_description)
                    MyLibraryFilter.GotoFilter -> stringResource(R.string.my_library_goto_empty_description)
                    MyLibraryFilter.AllFilter -> stringResource(R.string.my_library_all_empty_description)
                    is MyLibraryFilter.BookmarkFolderFilter -> stringResource(
                        R.string.my_library_folder_empty_description,
                        resolveText(context, myLibraryFilter.text)
                    )

                    MyLibraryFilter.SavedFilter -> stringResource(R.string.my_library_saved_empty_description)
                    null -> stringResource(R.string.my_library_all_empty_description)
                }
            }
            // Only GotoFilter takes its tint from a colour resource; every other filter, including
            // null, uses the theme's icon tint.
            val iconColor =
                if (myLibraryFilter == MyLibraryFilter.GotoFilter) {
                    colorResource(R.color.my_library_goto_icon_tint)
                } else {
                    AppTheme2.colors.iconTint
                }
            // The caller's modifier is passed through unchanged here and in both error branches;
            // only the loading branch adds its own top and bottom padding.
            emptyState(
                title = title,
                description = description,
                modifier = modifier,
                searchQuery = searchQuery,
                onSearchAllOfTorveraClicked = onSearchAllOfTorveraClicked,
                iconColor = iconColor
            )
        }
    }
}
