package app.lanlevik

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.mise.compose.ButtonSpecial

/** The teaser's subscribe button for a plain purchase: the plan's price on the app's special button. */
@Composable
fun SubscribeButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    ButtonSpecial(modifier = modifier.fillMaxWidth(), text = text, onClick = onClick)
}
