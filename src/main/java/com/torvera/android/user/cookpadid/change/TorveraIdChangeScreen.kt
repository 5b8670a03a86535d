/*
 * Draws the handle change form from TorveraIdChangeViewModel's state and sends each user step back
 * as a TorveraIdChangeEvent. The text field keeps its own text and reports every edit, while the
 * state chooses the message shown and whether confirming is allowed.
 */
package com.torvera.android.user.cookpadid.change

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.ButtonPrimary
import app.ui.extensions.resolve
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The handle change screen: the user's name, the handle field (each edit sent for validation), the validation's or
 * the save's message, and the confirm button, which hands the typed handle to the view model.
 */
@Composable
fun TorveraIdChangeScreen(viewModel: TorveraIdChangeViewModel) {
    // collectAsState starts at null, so nothing is drawn until the view model's first state
    // arrives.
    val state by viewModel.state.collectAsState(initial = null)
    val current = state ?: return
    // remember seeds the field once from the first state's handle, so later states never overwrite
    // what the user has typed.
    var typed by remember { mutableStateOf(current.torveraId.orEmpty()) }
    Column(modifier = Modifier.padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Back is passed to the view model as an event rather than handled here.
            IconButton(onClick = { viewModel.onViewEvent(TorveraIdChangeEvent.OnBackPressedEvent) }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.torvera_id_change_back))
            }
            Text(stringResource(R.string.torvera_id_change_title))
        }
        Text(current.userName.orEmpty(), modifier = Modifier.padding(vertical = 8.dp))
        // Each keystroke updates typed first, so the field follows the input, and then goes to the
        // view model for validation.
        OutlinedTextField(
            value = typed,
            onValueChange = {
                typed = it
                viewModel.onViewEvent(TorveraIdChangeEvent.OnTorveraIdChangedEvent(it))
            },
            prefix = { Text("@") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        (current.error?.messageText ?: current.errorMessage)?.let { Text(resolve(it)) }
        // Enabled only while not loading, with no validation message and non-blank text; a message
        // shown through current.error alone leaves it enabled.
        ButtonPrimary(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            text = stringResource(current.torveraIdButtonText),
            enabled = !current.isLoading && current.errorMessage == null && typed.isNotBlank(),
            onClick = { viewModel.onViewEvent(TorveraIdChangeEvent.OnTorveraIdConfirmedEvent(typed)) }
        )
    }
}
