/*
 * Draws the handle intro's steps in Compose: one shared step layout stacks a close button, title,
 * optional message, the cook's name and handle, a main button and an optional second one, and the
 * second step fills it from its view model. The second screen collects the view model's state,
 * reads the profile only once the state is Loaded, and passes the view model's pick, keep and
 * close methods straight through as callbacks. Where each button leads is decided by the view
 * model alone.
 */
package cookpadidintro

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.ButtonPrimary
import app.mise.compose.ButtonSecondary
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * A step of the handle intro's Compose design: close, its title and message, the cook's name and handle (once
 * loaded), its main button and, where given, a second one.
 */
@Composable
fun TorveraIdIntroStep(
    title: String,
    message: String?,
    name: String?,
    handle: String?,
    primaryText: String,
    onPrimary: () -> Unit,
    onClose: () -> Unit,
    secondaryText: String? = null,
    onSecondary: () -> Unit = {},
) {
    // Each optional part (message, name, handle, second button) is drawn only when it is non-null,
    // so a null drops that row from the column.
    Column(modifier = Modifier.padding(16.dp)) {
        IconButton(onClick = onClose) {
            Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.torvera_id_intro_close))
        }
        Text(title)
        message?.let { Text(it, modifier = Modifier.padding(top = 8.dp)) }
        name?.let { Text(it, modifier = Modifier.padding(top = 16.dp)) }
        // The handle is put into a formatted string resource rather than shown as it is.
        handle?.let { Text(stringResource(R.string.torvera_id_reminder_torvera_id, it)) }
        ButtonPrimary(modifier = Modifier.fillMaxWidth().padding(top = 24.dp), text = primaryText, onClick = onPrimary)
        secondaryText?.let { ButtonSecondary(modifier = Modifier.fillMaxWidth(), text = it, onClick = onSecondary) }
    }
}

/** The second step of the Compose design: the cook's handle; pick another, or keep it. */
@Composable
fun TorveraIdIntroSecondScreen(viewModel: TorveraIdIntroSecondViewModel) {
    // Starts as null until the view model's first Loaded state arrives; that flow filters out
    // nulls, so null here only means nothing has been emitted yet.
    val state by viewModel.state.collectAsState(initial = null)
    // Until the cook loads, profile is null and no name or handle shows, but the buttons already
    // work; keep does nothing then, since onKeep needs the user id.
    val profile = (state as? TorveraIdIntroState.Loaded)?.profile
    TorveraIdIntroStep(
        title = stringResource(R.string.torvera_id_intro_second_title),
        message = null,
        name = profile?.displayName,
        handle = profile?.handle,
        primaryText = stringResource(R.string.torvera_id_intro_pick),
        onPrimary = viewModel::onPickAnother,
        onClose = viewModel::onClose,
        secondaryText = stringResource(R.string.torvera_id_intro_keep),
        onSecondary = viewModel::onKeep,
    )
}
