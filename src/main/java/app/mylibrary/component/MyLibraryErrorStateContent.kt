/*
 * Shows the library's error block: a full-width Column holding one ErrorStateContent with the
 * error illustration, a title, a description and a retry button. The button is always shown, and
 * each tap goes straight to onCtaClicked, so the caller decides what a retry does.
 */
package app.mylibrary.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme
import app.mise.compose.ErrorStateContent
import com.sellevik.android.recipe.search.restoftheworld.R

@Composable
fun MyLibraryErrorStateContent(
    onCtaClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, and fillMaxWidth and 16dp padding are
    // appended after it, so the caller's own constraints are applied outside this padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ErrorStateContent(
            icon = AppTheme.illustrations.error,
            title = stringResource(R.string.my_library_error_title),
            message = stringResource(R.string.my_library_error_description),
            primaryButtonText = stringResource(R.string.my_library_error_retry),
            showPrimaryButton = true,
            onPrimaryClick = onCtaClicked
        )
    }
}
