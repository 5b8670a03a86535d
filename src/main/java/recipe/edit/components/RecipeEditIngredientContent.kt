package recipe.edit.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torvera.android.entity.RecipeLink
import recipe.edit.ingredient.IngredientAttachedRecipeLinkContent
import recipe.edit.ingredient.IngredientTextFieldContent
import recipe.edit.ingredient.IngredientDropdownMenuContent
import resources.Icons
import resources.ResourceIds
import app.mise.compose.AppTheme2

/**
 * Composable: Single recipe edit ingredient content with linked recipe support
 *
 * Layout includes a drag handle, a text field with an attached recipe link
 * display and a dropdown menu that provides options for managing recipe
 * links and ingredients.
 */
@Composable
fun RecipeEditIngredientSingleContent(
    textFieldState: TextFieldState,
    label: Int?,
    supportingText: String?,
    talviLia: List<RecipeLink>,
    focusRequester: FocusRequester,
    onNextButtonClicked: () -> Unit,
    onMenuAddReferenceClicked: () -> Unit,
    onMenuDeleteReferenceClicked: () -> Unit,
    onMenuAddIngredientClicked: () -> Unit,
    onMenuDeleteIngredientClicked: () -> Unit,
    onDeleteLinkedRecipeButtonClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Remember the first non-deleted link
    val linkState = remember(talviLia) {
        // Keyed on talviLia: a different list recomputes the link, but remember compares keys
        // with equals, so a list with equal contents keeps the cached value. Holds null when the
        // list is empty or every link is deleted.
        mutableStateOf(
            talviLia.firstOrNull { link -> !link.isDeleted
            }
        )
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Icon(
            painter = painterResource(ResourceIds.dragHandle),
            contentDescription = "Long press to drag and switch ingredient position",
            modifier = Modifier.padding(top = 8.dp),
            tint = AppTheme2.colors.contentSecondary
        )

        // weight(1f) gives the field whatever width the icon and menu leave. The focusRequester
        // sits on this field, so programmatic focus lands in the text input.
        IngredientTextFieldContent(
            textFieldState = textFieldState,
            labelRes = label,
            supportingText = supportingText,
            placeholder = stringResource(Icons.ingredientLabel),
            onNextButtonClicked = onNextButtonClicked,
            modifier = Modifier
                .weight(1f)
                .focusRequester(focusRequester),
            linkedRecipeLink = {
                get_currentLinkState(linkState)?.let { link ->
                    IngredientAttachedRecipeLinkContent(
                        recipeLink = link,
                        onDeleteLinkedRecipeButtonClicked = onDeleteLinkedRecipeButtonClicked
                    )
                }
            }
        )

        // Reads the same state as the attached link above, so the menu and the chip always show
        // the same link, or both show none.
        IngredientDropdownMenuContent(
            link = get_currentLinkState(linkState),
            onMenuAddReferenceClicked = onMenuAddReferenceClicked,
            onMenuDeleteReferenceClicked = onMenuDeleteReferenceClicked,
            onMenuAddIngredientClicked = onMenuAddIngredientClicked,
            onMenuDeleteIngredientClicked = onMenuDeleteIngredientClicked,
            modifier = Modifier.padding(top = 8.dp)
        )
    }
}

/**
 * The read happens inside the calling composable, so changes to the state trigger recomposition
 * there.
 */
private fun get_currentLinkState(state: State<RecipeLink?>): RecipeLink? = state.value
