/*
 * Renders a themed Material alert dialog with up to three labelled buttons, choosing one of two
 * layouts based on which labels are present. MiseAlertDialog routes either to
 * ThreeButtonAlertDialog, which stacks all three buttons in one column, or to BasicAlertDialog,
 * which fills the confirm and dismiss slots and has no neutral button. Both layouts share the same
 * title and message styles, the 8dp corner shape and the AppTheme2 dialog background. Every button
 * calls onDismissRequest first and then its own callback.
 */
package app.mise.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Example: the labels "OK", "Cancel" and null take the basic path, while three non-null labels
 * take the stacked path. onDismissRequest has no default here, so callers must always say how the
 * dialog is closed.
 */
@Composable
fun MiseAlertDialog(
    title: String? = null,
    message: String? = null,
    positiveText: String? = null,
    negativeText: String? = null,
    neutralText: String? = null,
    onPositive: () -> Unit = {},
    onNegative: () -> Unit = {},
    onNeutral: () -> Unit = {},
    onDismissRequest: () -> Unit
) {
    // The stacked three-button layout is only used when all three labels are given.
    if (positiveText != null && negativeText != null && neutralText != null) {
        ThreeButtonAlertDialog(
            positiveText = positiveText,
            negativeText = negativeText,
            neutralText = neutralText,
            title = title,
            message = message,
            onPositive = onPositive,
            onNegative = onNegative,
            onNeutral = onNeutral,
            onDismissRequest = onDismissRequest
        )
    } else {
        // neutralText and onNeutral are not passed on, so a neutral label given without both other
        // labels is never shown.
        BasicAlertDialog(
            title = title,
            message = message,
            positiveText = positiveText,
            negativeText = negativeText,
            onPositive = onPositive,
            onNegative = onNegative,
            onDismissRequest = onDismissRequest
        )
    }
}

@Composable
private fun basicDialogTitle(text: String) {
    Text(text = text, style = AppTheme2.typography.titleStyle)
}

@Composable
private fun basicDialogMessage(text: String) {
    Text(text = text, style = AppTheme2.typography.bodyStyle)
}

@Composable
private fun basicDialogActions(
    text: String?,
    onDismissRequest: () -> Unit,
    onPositive: () -> Unit
) {
    // A null label leaves the confirm slot drawing nothing rather than removing it, because this
    // AlertDialog requires a confirmButton composable.
    if (text != null) {
        // onDismissRequest runs before onPositive, so the action always runs after the caller's
        // dismiss handling.
        ButtonTertiaryDialogPositive(
            modifier = Modifier.padding(bottom = 8.dp),
            text = text,
            onClick = {
                onDismissRequest()
                onPositive()
            }
        )
    }
}

@Composable
private fun basicDialogButtons(
    text: String?,
    onDismissRequest: () -> Unit,
    onNegative: () -> Unit
) {
    // dismissButton always receives a lambda from BasicAlertDialog, so a null negative label gives
    // an empty slot, not a missing one.
    if (text != null) {
        ButtonTertiaryDialogNegative(
            modifier = Modifier.padding(bottom = 8.dp),
            text = text,
            onClick = {
                onDismissRequest()
                onNegative()
            }
        )
    }
}

@Composable
private fun BasicAlertDialog(
    title: String? = null,
    message: String? = null,
    positiveText: String? = null,
    negativeText: String? = null,
    onPositive: () -> Unit = {},
    onNegative: () -> Unit = {},
    onDismissRequest: () -> Unit
) {
    // Both button slots are filled, and a null title or message becomes a null slot through let,
    // so AlertDialog leaves that region out instead of drawing empty text.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            basicDialogActions(
                text = positiveText,
                onDismissRequest = onDismissRequest,
                onPositive = onPositive
            )
        },
        dismissButton = {
            basicDialogButtons(
                text = negativeText,
                onDismissRequest = onDismissRequest,
                onNegative = onNegative
            )
        },
        title = title?.let { t -> { basicDialogTitle(t) } },
        text = message?.let { m -> { basicDialogMessage(m) } },
        shape = RoundedCornerShape(8.dp),
        backgroundColor = AppTheme2.colors.dialogBackground
    )
}

@Composable
private fun threeButtonFirstText(text: String) {
    // This uses the same style as basicDialogTitle, so titles look the same in both layouts.
    Text(text = text, style = AppTheme2.typography.titleStyle)
}

@Composable
private fun threeButtonSecondText(text: String) {
    Text(text = text, style = AppTheme2.typography.bodyStyle)
}

@Composable
private fun threeButtonContent(
    positiveText: String,
    onDismissRequest: () -> Unit,
    onPositive: () -> Unit,
    negativeText: String,
    onNegative: () -> Unit,
    neutralText: String,
    onNeutral: () -> Unit
) {
    // The bottom padding of 8dp matches the padding each basic button carries, and spacedBy puts
    // 4dp between the stacked buttons.
    Column(
        modifier = Modifier.padding(bottom = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ButtonTertiaryDialogPositive(
            text = positiveText,
            onClick = {
                onDismissRequest()
                onPositive()
            }
        )
        ButtonTertiaryDialogNegative(
            text = negativeText,
            onClick = {
                onDismissRequest()
                onNegative()
            }
        )
        // The neutral button reuses the negative button style, so only its label and callback set
        // it apart.
        ButtonTertiaryDialogNegative(
            text = neutralText,
            onClick = {
                onDismissRequest()
                onNeutral()
            }
        )
    }
}

@Composable
private fun ThreeButtonAlertDialog(
    positiveText: String,
    negativeText: String,
    neutralText: String,
    title: String? = null,
    message: String? = null,
    onPositive: () -> Unit = {},
    onNegative: () -> Unit = {},
    onNeutral: () -> Unit = {},
    onDismissRequest: () -> Unit
) {
    // This AlertDialog overload hands the whole button area to threeButtonContent. That is what
    // lets the three buttons sit in a centred vertical stack instead of the confirm and dismiss
    // slots.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        buttons = {
            threeButtonContent(
                positiveText = positiveText,
                onDismissRequest = onDismissRequest,
                onPositive = onPositive,
                negativeText = negativeText,
                onNegative = onNegative,
                neutralText = neutralText,
                onNeutral = onNeutral
            )
        },
        title = title?.let { t -> { threeButtonFirstText(t) } },
        text = message?.let { m -> { threeButtonSecondText(m) } },
        shape = RoundedCornerShape(8.dp),
        backgroundColor = AppTheme2.colors.dialogBackground
    )
}

/** [MiseAlertDialog] under the name and argument names its callers give. */
@Composable
fun miseAlertDialog(
    title: String? = null,
    message: String? = null,
    positiveButtonText: String? = null,
    negativeButtonText: String? = null,
    neutralButtonText: String? = null,
    onPositiveButtonClicked: () -> Unit = {},
    onNegativeButtonClicked: () -> Unit = {},
    onNeutralButtonClicked: () -> Unit = {},
    onDismissRequest: () -> Unit = {},
) = MiseAlertDialog(
    title = title,
    message = message,
    positiveText = positiveButtonText,
    negativeText = negativeButtonText,
    neutralText = neutralButtonText,
    onPositive = onPositiveButtonClicked,
    onNegative = onNegativeButtonClicked,
    onNeutral = onNeutralButtonClicked,
    onDismissRequest = onDismissRequest,
)
