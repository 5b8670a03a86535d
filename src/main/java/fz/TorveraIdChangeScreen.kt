/*
 * Defines the handle editor's navigation arguments and the Compose screen that draws it. The
 * screen holds no state of its own. It renders what TorveraIdChangeViewModel exposes and sends
 * every user action (back, typing, confirm) back as a TorveraIdChangeAction. The arguments go to
 * and from a Bundle under the keys torveraId and showEditor; toBundle and fromBundle must keep
 * those keys matched.
 */
package fz

import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavArgs
import app.mise.compose.ButtonPrimary
import app.ui.extensions.resolve
import com.sellevik.android.recipe.search.restoftheworld.R
import ez.TorveraIdChangeAction
import ez.TorveraIdChangeViewModel

/** The handle editor's arguments: the handle it opens with (else the user's), and whether the profile editor follows. */
data class TorveraIdChangeArgs(val torveraId: String? = null, val showEditor: Boolean = false) : NavArgs {

    /**
     * A null torveraId is stored as a null string, and fromBundle reads it back as null.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putString("torveraId", torveraId)
        putBoolean("showEditor", showEditor)
    }

    companion object {
        /**
         * JvmStatic lets fromBundle be called on the class itself from Java or navigation code.
         * showEditor falls back to false when its key is absent.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = TorveraIdChangeArgs(bundle.getString("torveraId"), bundle.getBoolean("showEditor", false))
    }
}

/** The handle editor: back, the handle field, the save's error, and the confirm button. */
@Composable
fun TorveraIdChangeScreen(viewModel: TorveraIdChangeViewModel) {
    // Collected as Compose state, so every new state from the model recomposes the screen.
    val state by viewModel.state.collectAsState()
    Column(modifier = Modifier.padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { viewModel.onAction(TorveraIdChangeAction.BackPressed) }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.torvera_id_change_back))
            }
            Text(stringResource(R.string.torvera_id_change_title))
        }
        // The field always shows the model's value, so each keystroke goes out as TorveraIdChanged
        // and comes back through state. The "@" prefix is drawn by the field and is not part of
        // the value.
        OutlinedTextField(
            value = state.torveraId,
            onValueChange = { viewModel.onAction(TorveraIdChangeAction.TorveraIdChanged(it)) },
            prefix = { Text("@") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        // The error is only shown when present, and resolve turns it into display text.
        state.error?.let { Text(resolve(it)) }
        // Disabled while a save is running and while the handle is empty or whitespace only; for
        // example, "  " fails isNotBlank.
        ButtonPrimary(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            text = stringResource(R.string.torvera_id_change_button),
            enabled = !state.isSaving && state.torveraId.isNotBlank(),
            onClick = { viewModel.onAction(TorveraIdChangeAction.Confirm) }
        )
    }
}
