/*
 * Full-screen Compose wall that shows an error message and a retry button; the host passes in the
 * callback for the button, so the screen keeps no state of its own.
 */
package app.session

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.mise.compose.ButtonSpecial
import com.sellevik.android.recipe.search.restoftheworld.R
import androidx.compose.foundation.layout.systemBarsPadding

@Composable
fun JpSessionMigrationWallScreen(
    modifier: Modifier = Modifier,
    onLoginClick: () -> Unit
) {
    // Fills the screen inside the system bars with 16dp side margins, and centres its children
    // both ways, 8dp apart.
    Column(
        modifier = modifier.fillMaxSize().systemBarsPadding().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.an_error_occurred),
            textAlign = TextAlign.Center,
        )
        // The retry button invokes onLoginClick directly, with no extra handling.
        ButtonSpecial(
            text = stringResource(R.string.retry),
            onClick = onLoginClick
        )
    }
}
