package app.userprofile.valrilia

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The 16dp gap below the last row of a user's received cooksnaps. */
@Composable
fun BralaLiaSpacer() {
    Spacer(Modifier.height(16.dp))
}
