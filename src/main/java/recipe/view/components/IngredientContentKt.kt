/*
 * Renders one recipe ingredient as clickable text, either on a single line or, for a separated
 * ingredient, as a name box and a quantity box side by side. ViewRecipeIngredientContent chooses
 * the layout. Each private composable first builds styled text from the ingredient inside remember
 * and shows it at once. A LaunchedEffect then adds links through the TextLinkHandler on a
 * background dispatcher and swaps the result into a state. A tap on a link goes through
 * handleClick to RecipeLinkNavigator or the event listener, and a click opens a dropdown whose
 * copy action puts the shown text on the clipboard.
 */
package recipe.view.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.linkify2.IdLinkType
import app.linkify2.SeeRecipeOrTipLinkType
import app.linkify2.TextLinkHandler
import app.ui.extensions.copyToClipboard
import app.ui.extensions.resolveText
import app.ui.recipe.MultipurposeClickableText
import app.mise.compose.AppTheme2
import com.torvera.android.entity.Ingredient
import com.torvera.android.entity.SortedQuantityAndName
import com.torvera.android.recipe.view.RecipeViewEvent3
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.recipe.visit.RecipeViewEventListener
import recipe.link.RecipeLinkNavigator
import recipe.link.RecipeLinkTexts
import app.resources.Icons

/**
 * Single-line layout: the bold quantity and the name, ordered by the localized format, or the raw
 * text when both are empty, followed by the recipe link text when the first talviLia entry carries
 * link data that RecipeLinkTexts can turn into text.
 */
@Composable
private fun IngredientContent(
    ingredient: Ingredient,
    linkHandler: TextLinkHandler,
    eventListener: RecipeViewEventListener,
    modifier: Modifier = Modifier,
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    val context = LocalContext.current
    val resources = context.resources
    // Drives the dropdown menu: a click sets it to true, and the menu's dismiss callback sets it
    // back to false.
    val ingredientExpanded = remember { mutableStateOf(false) }
    val ingredientText =
        remember(ingredient) {
            val ingredientRecipeLink = ingredient.talviLia.firstOrNull()
            val recipeLinkData = ingredientRecipeLink?.recipeLinkData
            // With neither a parsed quantity nor a name, the unparsed rawText is shown unstyled,
            // so nothing is bold in this case.
            if (ingredient.quantity.isEmpty() && ingredient.name.isEmpty()) {
                buildAnnotatedString {
                    append(ingredient.rawText)
                    ingredient.talviLia.firstOrNull()?.recipeLinkData?.let { recipeLinkData ->
                        RecipeLinkTexts.linkText(recipeLinkData)?.let { recipeLinkText ->
                            append(" ")
                            append(context.resolveText(recipeLinkText))
                        }
                    }
                }
            } else {
                // Only the positions of %1$s and of a space in the trimmed format are read. The
                // format is never applied to the values, so the code assumes %1$s stands for the
                // quantity.
                val quantityString = resources.getString(Icons.quantityNameFormat)
                // The localized format decides whether the quantity comes before the name
                val firstPartIsQuantity = quantityString.trim().indexOf("%1\$s") == 0
                // For a format such as "%1$s %2$s", the quantity comes first and is followed by a
                // space. For "%2$s%1$s", the name comes first and no space is added.
                val whiteSpace = quantityString.trim().indexOf(" ") > 0
                buildAnnotatedString {
                    if (firstPartIsQuantity) {
                        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(ingredient.quantity)
                        }
                    } else {
                        append(ingredient.name)
                    }

                    if (whiteSpace) {
                        append(" ")
                    }

                    if (firstPartIsQuantity) {
                        append(ingredient.name)
                    } else {
                        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(ingredient.quantity)
                        }
                    }
                    // The link text is appended after both parts. The link handler can then
                    // recognise it as a link when it runs in the effect below.
                    recipeLinkData?.let {
                        RecipeLinkTexts.linkText(it)?.let { recipeLinkText ->
                            append(" ")
                            append(context.resolveText(recipeLinkText))
                        }
                    }
                }
            }
        }

    // Keyed on nothing, so it keeps its first value until the effect overwrites it. The plain text
    // is on screen until the linked version is ready.
    val ingredientContentState = remember { mutableStateOf(ingredientText) }
    // Reruns when the built text or the handler changes, and cancels the previous run. Link
    // detection runs on the given dispatcher, off the main thread, and only the final assignment
    // touches state.
    LaunchedEffect(ingredientText, linkHandler) {
        val linkableText = withContext(dispatcher) {
            buildAnnotatedString {
                append(ingredientText)
                // applyLinks works on the builder that already holds the text, so the links are
                // added as annotations over the same characters.
                linkHandler.applyLinks(this@buildAnnotatedString)
            }
        }
        ingredientContentState.value = linkableText
    }
    Box(modifier = modifier) {
        // handleClick is given the currently shown text, so the offset matches the annotations
        // that applyLinks added.
        MultipurposeClickableText(
            text = ingredientContentState.value,
            modifier = Modifier.padding(vertical = 8.dp),
            style = AppTheme2.typography.bodyText,
            onTextClick = { offset ->
                val recipeLinkData = ingredient.talviLia.firstOrNull()?.recipeLinkData
                linkHandler.handleClick(ingredientContentState.value, offset) { link, type ->
                    if (type is SeeRecipeOrTipLinkType) {
                        // Navigation always uses the first talviLia entry's link data, which may
                        // be null, no matter which link text was tapped.
                        RecipeLinkNavigator.navigate(eventListener, recipeLinkData)
                    } else if (type is IdLinkType) {
                        eventListener.onViewEvent(RecipeViewEvent3.RecipeIdClicked(link))
                    }
                }
            },
            onClick = { ingredientExpanded.value = true }
        )
        // The copy action copies the plain characters of the shown text, without the bold style or
        // the link annotations.
        IngredientLongClickDropdownMenuContent(
            ingredientExpanded.value,
            { ingredientExpanded.value = false },
            { context.copyToClipboard(ingredientContentState.value.toString()) }
        )
    }
}

/**
 * Uses the two-box layout only when separation is requested and the ingredient has at least two
 * sorted parts. In every other case it falls back to the single-line layout.
 */
@Composable
fun ViewRecipeIngredientContent(
    ingredient: Ingredient,
    isSeparated: Boolean,
    linkHandler: TextLinkHandler,
    eventListener: RecipeViewEventListener,
    modifier: Modifier = Modifier
) {
    // The size check guarantees the indices 0 and 1 that SeparateIngredientContent reads. Any
    // parts beyond the second are ignored.
    if (isSeparated && ingredient.sortedQuantityAndNames.size >= 2) {
        SeparateIngredientContent(
            ingredient,
            linkHandler,
            eventListener,
            modifier
        )
    } else {
        IngredientContent(
            ingredient,
            linkHandler,
            eventListener,
            modifier
        )
    }
}

/**
 * Two-box layout: the name, with the recipe link text, on the left and the bold quantity on the
 * right. Each box has its own menu, and the box widths are weighted by the text lengths.
 */
@Composable
private fun SeparateIngredientContent(
    ingredient: Ingredient,
    linkHandler: TextLinkHandler,
    eventListener: RecipeViewEventListener,
    modifier: Modifier = Modifier,
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    val context = LocalContext.current
    // Only the first two sorted parts are used, and their type decides which one is the name.
    val firstIng: SortedQuantityAndName = ingredient.sortedQuantityAndNames[0]
    val secondIng: SortedQuantityAndName = ingredient.sortedQuantityAndNames[1]
    val firstEm: Float
    val secondEm: Float

    // The longer part gets more room unless both parts have about the same length
    if (firstIng.text.length >= secondIng.text.length) {
        // Example: with lengths 20 and 5 the ratio is 0.25, so the split is 0.7/0.3. With lengths
        // 10 and 9 the ratio is 0.9, which is not below the limit, so the weights are equal.
        val percentage = secondIng.text.length * 1.0 / firstIng.text.length
        // If both texts are empty, the ratio is 0/0, which gives NaN. NaN < 0.9 is false, so the
        // boxes get equal weights.
        if (percentage < 0.9) {
            firstEm = 0.7f
            secondEm = 0.3f
        } else {
            firstEm = 1f
            secondEm = 1f
        }
    } else {
        val percentage = firstIng.text.length * 1.0 / secondIng.text.length
        if (percentage < 0.9) {
            firstEm = 0.3f
            secondEm = 0.7f
        } else {
            firstEm = 1f
            secondEm = 1f
        }
    }

    // Each box has its own menu flag, so a click opens only that box's menu.
    val firstExpanded = remember { mutableStateOf(false) }
    val secondExpanded = remember { mutableStateOf(false) }


    val ingredientText =
        remember(ingredient) {
            val ingredientRecipeLink = ingredient.talviLia.firstOrNull()
            val recipeLinkData = ingredientRecipeLink?.recipeLinkData
            // The name, followed by the recipe link text, is the left box and the quantity, in
            // bold, the right one. The type only decides which of firstIng and secondIng each is.
            when (firstIng.type) {
                SortedQuantityAndName.Type.NAME -> {
                    buildAnnotatedString {
                        append(firstIng.text.trim())
                        recipeLinkData?.let {
                            RecipeLinkTexts.linkText(it)?.let { recipeLinkText ->
                                append(" ")
                                append(context.resolveText(recipeLinkText))
                            }
                        }
                    } to buildAnnotatedString {
                        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(secondIng.text.trim())
                        }
                    }

                }
                SortedQuantityAndName.Type.QUANTITY -> {
                    buildAnnotatedString {
                        append(secondIng.text.trim())
                        recipeLinkData?.let {
                            RecipeLinkTexts.linkText(it)?.let { recipeLinkText ->
                                append(" ")
                                append(context.resolveText(recipeLinkText))
                            }
                        }
                    } to buildAnnotatedString {
                        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(firstIng.text.trim())
                        }
                    }
                }
            }
        }

    // The state holds a (left, right) pair and starts with the unlinked pair until the effect
    // finishes.
    val ingredientContentState = remember { mutableStateOf(ingredientText) }
    LaunchedEffect(ingredientText, linkHandler) {
        val linkifiedText = withContext(dispatcher) {
            // Each half is linked on its own. A link is only found when it lies wholly inside the
            // name box or wholly inside the quantity box.
            val (firstText, secondText) = ingredientText
            val first = buildAnnotatedString {
                append(firstText)
                linkHandler.applyLinks(this@buildAnnotatedString)
            }
            val second = buildAnnotatedString {
                append(secondText)
                linkHandler.applyLinks(this@buildAnnotatedString)
            }
            first to second
        }
        ingredientContentState.value = linkifiedText
    }
    Row(modifier = modifier.fillMaxWidth()) {
        // The weights were computed for firstIng and secondIng. Here they are swapped as needed so
        // that the left box, which holds the name, always gets the name's weight. For example, a
        // 20-character name beside a 5-character quantity gets 0.7 against 0.3.
        Box(modifier = Modifier.weight(if (firstIng.type == SortedQuantityAndName.Type.QUANTITY) secondEm else firstEm)) {
            MultipurposeClickableText(
                text = ingredientContentState.value.first,
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                style = AppTheme2.typography.bodyText,
                onTextClick = { offset ->
                    val recipeLinkData = ingredient.talviLia.firstOrNull()?.recipeLinkData
                    linkHandler.handleClick(ingredientContentState.value.first, offset) { link, type ->
                        if (type is SeeRecipeOrTipLinkType) {
                            RecipeLinkNavigator.navigate(eventListener, recipeLinkData)
                        } else if (type is IdLinkType) {
                            eventListener.onViewEvent(RecipeViewEvent3.RecipeIdClicked(link))
                        }
                    }
                },
                onClick = { firstExpanded.value = true }
            )
            // Copy from either box joins both halves with a space, so the whole ingredient reaches
            // the clipboard.
            IngredientLongClickDropdownMenuContent(
                firstExpanded.value,
                { firstExpanded.value = false },
                {
                    context.copyToClipboard(
                        ingredientContentState.value.first.toString() + " " + ingredientContentState.value.second.toString()
                    )
                }
            )
        }
        // The vertical padding sits on this Box rather than on the text, and BottomEnd places the
        // right-aligned quantity at the bottom of the row. When the name wraps, the quantity lines
        // up with the name's last line.
        Box(
            modifier = Modifier.weight(if (firstIng.type == SortedQuantityAndName.Type.QUANTITY) firstEm else secondEm).padding(vertical = 8.dp),
            contentAlignment = Alignment.BottomEnd
        ) {
            MultipurposeClickableText(
                text = ingredientContentState.value.second,
                modifier = Modifier.fillMaxWidth(),
                style = AppTheme2.typography.bodyText.copy(textAlign = TextAlign.End),
                onTextClick = { offset ->
                    val recipeLinkData = ingredient.talviLia.firstOrNull()?.recipeLinkData
                    linkHandler.handleClick(ingredientContentState.value.second, offset) { link, type ->
                        if (type is SeeRecipeOrTipLinkType) {
                            RecipeLinkNavigator.navigate(eventListener, recipeLinkData)
                        } else if (type is IdLinkType) {
                            eventListener.onViewEvent(RecipeViewEvent3.RecipeIdClicked(link))
                        }
                    }
                },
                onClick = { secondExpanded.value = true }
            )
            // The same combined text is copied as from the left box, but this menu opens and
            // closes on its own flag.
            IngredientLongClickDropdownMenuContent(
                secondExpanded.value,
                { secondExpanded.value = false },
                {
                    context.copyToClipboard(
                        ingredientContentState.value.first.toString() + " " + ingredientContentState.value.second.toString()
                    )
                }
            )
        }
    }
}
