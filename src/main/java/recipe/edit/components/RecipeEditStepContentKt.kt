/*
 * Renders one editable recipe step as a row with three parts. On the left is a numbered badge over
 * a handle icon. In the middle is a multi-line text field, with its error line, counter and any
 * linked-recipe card drawn inside the field's decorator, and the step's attachments below it. On
 * the right is a dropdown menu. The text, focus target, error and links all come from the caller,
 * and every user action goes back through a callback lambda. The only state this code creates is
 * the interaction source used to track focus. The optional length limit feeds both the input
 * transformation and the counter.
 */
package recipe.edit.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import app.mise.compose.MiseColors
import app.resources.R
import app.ui.extensions.countGraphemes
import com.torvera.android.entity.RecipeLink
import com.torvera.android.entity.StepAttachment
import dragdrop.DragAndDropState
import recipe.edit.components.RecipeEditSection.RecipeStepAttachment
import recipe.edit.components.RecipeEditSection.Step as Step2
import recipe.edit.ingredient.IngredientAttachedRecipeLinkContent
import valvador.StepAttachmentContent
import valvador.StepDropdownMenuContent
import app.textinput.MaxLengthInputTransformation

/**
 * A null maxLength means no limit. index is both the number shown in the badge and the key that
 * picks the placeholder text. The caller must pass a new error or new links for the row to change,
 * since nothing here modifies them.
 */
@Composable
fun RecipeEditStepContent(
    step: Step2,
    index: Int,
    textFieldState: TextFieldState,
    maxLength: Int?,
    error: String?,
    talviLia: List<RecipeLink>,
    recipeValvaDor: List<RecipeStepAttachment>,
    focusRequester: FocusRequester,
    dragAndDropState: DragAndDropState,
    onNextButtonClicked: () -> Unit,
    onMenuAddReferenceClicked: () -> Unit,
    onMenuDeleteReferenceClicked: () -> Unit,
    onMenuAddStepClicked: () -> Unit,
    onMenuDeleteStepClicked: () -> Unit,
    onDeleteLinkedRecipeButtonClicked: () -> Unit,
    onAttachmentClicked: (StepAttachment) -> Unit,
    onAddAttachmentClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // remember keeps one instance across recompositions. The text field reports its focus
    // interactions into it, and the state collected on the next line changes whenever focus enters
    // or leaves the field.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocusedState = interactionSource.collectIsFocusedAsState()
    // Takes the first link not marked deleted. An empty list, or one whose links are all deleted,
    // gives null. Null hides the attached-recipe card and is passed as null to the dropdown menu.
    val linkedRecipe = talviLia.firstOrNull { !it.isDeleted }
    // Without maxLength there is no transformation and the text is unbounded. With a value such as
    // 500, MaxLengthInputTransformation filters edits, and the counter shows 500 as its maximum.
    val inputTransformation = maxLength?.let { MaxLengthInputTransformation(it) }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // sizeIn sets only a minimum of 24 dp, so the circle grows with its text. An index of
            // 12 widens the badge rather than clipping the digits.
            Box(
                modifier = Modifier
                    .sizeIn(minWidth = 24.dp, minHeight = 24.dp)
                    .clip(CircleShape)
                    .background(AppTheme2.colors.surface),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = index.toString(),
                    color = AppTheme2.colors.onSurface,
                    textAlign = TextAlign.Center,
                    style = AppTheme2.typography.bodyMedium
                )
            }

            // Drawn as a plain icon with no click or gesture modifier attached in this code.
            Icon(
                painter = painterResource(id = R.drawable.mise_more_vertical_fill0_wght400),
                contentDescription = "Long press to drag and switch ingredient position",
                tint = AppTheme2.colors.onSurfaceVariant
            )
        }
        Column(
            modifier = Modifier.weight(weight = 1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // onNextButtonClicked runs when the IME Next action fires. The field's text lives in
            // textFieldState, so reads of it below, such as the emptiness check and the count,
            // always see the current edit.
            BasicTextField(
                state = textFieldState,
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester)
                    .testTag(tag = "step_text_field"),
                textStyle = AppTheme2.typography.bodyLarge,
                inputTransformation = inputTransformation,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Next
                ),
                onKeyboardAction = { onNextButtonClicked() },
                lineLimits = TextFieldLineLimits.MultiLine(minHeightInLines = 2),
                interactionSource = interactionSource,
                cursorBrush = SolidColor(AppTheme2.colors.primary),
                decorator = { innerTextField ->
                    Column(
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.End
                    ) {
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .background(AppTheme2.colors.surfaceVariant)
                                .then(
                                    other = if (!error.isNullOrBlank()) {
                                        // The red border appears only for a non-blank error. A
                                        // blank error such as " " gets no border, yet the row
                                        // below still shows the error icon, because that check
                                        // only tests for null.
                                        Modifier.border(1.dp, AppTheme2.colors.error, RoundedCornerShape(8.dp))
                                    } else {
                                        Modifier
                                    }
                                )
                                .padding(horizontal = 12.dp, vertical = 8.dp)
                                .fillMaxWidth(),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            // The placeholder shares the box with innerTextField and exists only
                            // while the text is empty. Typing the first character removes it on
                            // the next recomposition.
                            if (textFieldState.text.isEmpty()) {
                                Text(
                                    text = when (index) {
                                        // Only index 1 gets the first-step placeholder. Every
                                        // other value, including 0 or negatives, gets the generic
                                        // one.
                                        1 -> stringResource(id = R.string.mise_placeholder_recipe_instruction1_text)
                                        else -> stringResource(id = R.string.mise_placeholder_recipe_instruction_text)
                                    },
                                    color = AppTheme2.colors.onSurfaceVariant,
                                    minLines = 2,
                                    style = AppTheme2.typography.bodyLarge
                                )
                            }
                            // Called after the placeholder, so inside this Box the editable text
                            // is placed above the placeholder.
                            innerTextField()
                        }

                        // Holds the error message and the counter. When an error is present, its
                        // Text takes weight(1f), filling the free width and pushing the counter to
                        // the end. Without an error the counter sits alone, and the parent
                        // column's End alignment places the row at the right.
                        Row(
                            modifier = Modifier
                                .padding(horizontal = 12.dp)
                                .padding(bottom = 4.dp),
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Any non-null error, even an empty string, shows the icon and its
                            // text line.
                            if (error != null) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_error),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(16.dp)
                                        .align(Alignment.Top),
                                    tint = AppTheme2.colors.error
                                )
                                Text(
                                    text = error,
                                    modifier = Modifier.weight(1f),
                                    color = AppTheme2.colors.error,
                                    style = AppTheme2.typography.bodySmall,
                                )
                            }

                            // isError receives the field's focus state through isFlagSet, so this
                            // flag follows focus rather than the error. The count comes from
                            // countGraphemes on the current text, and maxCount is null when there
                            // is no limit.
                            RecipeEditTextCounterContent(
                                isError = isFlagSet(isFocusedState),
                                count = textFieldState.text.toString().countGraphemes(),
                                maxCount = maxLength,
                            )
                        }

                        // Placed inside the decorator below the counter, so the linked-recipe card
                        // is part of the text field's layout.
                        if (linkedRecipe != null) {
                            IngredientAttachedRecipeLinkContent(
                                recipeLink = linkedRecipe,
                                onDeleteLinkedRecipeButtonClicked = onDeleteLinkedRecipeButtonClicked,
                                modifier = Modifier.padding(bottom = 8.dp)
                            )
                        }
                    }
                }
            )

            // Sits outside the text field's decorator, directly below it in the same weighted
            // column. It is the only child given dragAndDropState.
            StepAttachmentContent(
                step = step,
                onAddAttachmentClicked = onAddAttachmentClicked,
                recipeValvaDor = recipeValvaDor,
                onAttachmentClicked = onAttachmentClicked,
                dragAndDropState = dragAndDropState
            )
        }
        // Receives the same linkedRecipe as the card above, so the menu and the card agree on
        // whether a live link exists.
        StepDropdownMenuContent(
            link = linkedRecipe,
            onMenuAddReferenceClicked = onMenuAddReferenceClicked,
            onMenuDeleteReferenceClicked = onMenuDeleteReferenceClicked,
            onMenuAddStepClicked = onMenuAddStepClicked,
            onMenuDeleteStepClicked = onMenuDeleteStepClicked,
            modifier = Modifier.padding(top = 8.dp)
        )
    }
}

/**
 * Reads the State's current value. When called during composition, this read subscribes
 * RecipeEditStepContent to it, so each focus change recomposes and updates the counter's isError.
 */
private fun isFlagSet(state: State<Boolean>): Boolean {
    return state.value
}
