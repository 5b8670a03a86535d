/*
 * Renders one recipe ingredient row: it first scales the quantity to the requested servings, then
 * draws the row in one of two layouts. SelbeRioRecipeIngredientContent builds a scaled copy of the
 * ingredient and hands it to SeparateIngredientContent or IngredientContent, depending on the
 * design flag. The single-line layout joins quantity and name into one annotated string, ordered
 * by a localized format. The separate layout puts the first two sorted entries into a weighted
 * name column and an end-aligned quantity column. Both layouts append any recipe link text, pass
 * the string to the link handler, and open a copy dropdown from their onClick callback.
 */
package selberio.view.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.torvera.android.entity.Ingredient
import com.torvera.android.entity.SortedQuantityAndName
import com.torvera.android.entity.recipe.IngredientConverter
import com.torvera.android.entity.talvilia.RecipeLinkData
import app.linkify2.TextLinkHandler
import app.linkify2.IdLinkType
import app.ui.extensions.copyToClipboard
import app.ui.extensions.resolveText
import app.ui.recipe.MultipurposeClickableText as ClickableLinkText
import recipe.link.RecipeLinkTexts.linkText
import recipe.view.components.IngredientLongClickDropdownMenuContent
import melririo.scaleRatio
import melririo.formatScaledByFactor
import app.mise.compose.AppTheme2
import app.resources.Icons

@Composable
fun SelbeRioRecipeIngredientContent(
    ingredient: Ingredient,
    ingredientConverter: IngredientConverter?,
    servingsSize: Int,
    isNewIngredientDesignEnabled: Boolean,
    linkHandler: TextLinkHandler,
    onRecipeIdLinkClicked: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on all three inputs, so scaling reruns only when one of them changes; a servingsSize
    // of 0 means "no scaling" and returns the ingredient as is.
    val scaledIngredient = remember(ingredient, ingredientConverter, servingsSize) {
        if (servingsSize == 0) {
            ingredient
        } else {
            // The ratio comes from the converter parameter, but the formatting below uses the
            // ingredient's own converter; if either is null, the quantity falls back to the
            // original text.
            val scaleRatio = ingredientConverter?.scaleRatio(servingsSize)

            val scaledQuantity = scaleRatio
                ?.let { ingredient.ingredientConverter?.formatScaledByFactor(scaleRatio) }
                ?: ingredient.quantity

            // The same scaled string replaces both the quantity field and every QUANTITY entry in
            // sortedQuantityAndNames, so either layout shows it; NAME entries pass through
            // untouched.
            ingredient.copy(
                quantity = scaledQuantity,
                sortedQuantityAndNames = ingredient.sortedQuantityAndNames.map { sortedQuantityAndName ->
                    if (sortedQuantityAndName.type == SortedQuantityAndName.Type.QUANTITY) {
                        SortedQuantityAndName(sortedQuantityAndName.type, scaledQuantity)
                    } else {
                        sortedQuantityAndName
                    }
                }
            )
        }
    }

    // Only the separate layout receives onRecipeIdLinkClicked; the single-line layout's text click
    // does nothing.
    if (isNewIngredientDesignEnabled) {
        SeparateIngredientContent(
            ingredient = scaledIngredient,
            linkHandler = linkHandler,
            onRecipeIdLinkClicked = onRecipeIdLinkClicked,
            modifier = modifier
        )
    } else {
        IngredientContent(
            ingredient = scaledIngredient,
            linkHandler = linkHandler,
            modifier = modifier
        )
    }
}

@Composable
private fun IngredientContent(
    ingredient: Ingredient,
    linkHandler: TextLinkHandler,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val resources = context.resources

    // Open state of the copy dropdown; it is remembered without keys, so it survives recomposition
    // and a change of ingredient.
    val (isExpanded, setExpanded) = remember { mutableStateOf(false) }

    // Only the first talviLia entry's link data is used; it is null when that list is empty.
    val recipeLink: RecipeLinkData<*>? = ingredient.talviLia.firstOrNull()?.recipeLinkData

    // Only a new ingredient rebuilds the text; changes to context or linkHandler alone keep the
    // cached string.
    val annotatedText by remember(ingredient) {
        mutableStateOf(
            when {
                // With no parsed quantity and no name, the unparsed raw text is shown instead.
                ingredient.quantity.isEmpty() && ingredient.name.isEmpty() -> {
                    buildAnnotatedString {
                        append(ingredient.rawText)
                        recipeLink?.let { data ->
                            linkText(data)?.also { linkText ->
                                append(" ")
                                // When linkText returns null, nothing is appended, not even the
                                // separating space.
                                append(context.resolveText(linkText))
                            }
                        }
                        // Runs after all text is appended, so the recipe link text is part of what
                        // the handler receives.
                        linkHandler.applyLinks(this)
                    }
                }
                else -> {
                    val content = resources.getString(Icons.quantityNameFormat).trim()
                    // The localized placeholder decides the order of quantity and name and whether they are spaced
                    val isQuantityFirst = content.indexOf("%1\$s") == 0
                    // The content was trimmed, so a leading space cannot count; any interior space
                    // enables the separator.
                    val hasSpace = content.indexOf(" ") > 0
                    buildAnnotatedString {
                        if (isQuantityFirst) {
                            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                                append(ingredient.quantity)
                            }
                        } else {
                            append(ingredient.name)
                        }
                        if (hasSpace) {
                            append(" ")
                        }
                        if (isQuantityFirst) {
                            append(ingredient.name)
                        } else {
                            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                                append(ingredient.quantity)
                            }
                        }
                        recipeLink?.let { data ->
                            linkText(data)?.also { linkText ->
                                append(" ")
                                append(context.resolveText(linkText))
                            }
                        }
                        linkHandler.applyLinks(this)
                    }
                }
            }
        )
    }

    // The copy action takes the plain text of the annotated string, without styles.
    Box(modifier) {
        ClickableLinkText(
            text = annotatedText,
            modifier = Modifier.padding(vertical = 8.dp),
            style = AppTheme2.typography.body1,
            onTextClick = { },
            onClick = {
                setExpanded(true)
            }
        )
        IngredientLongClickDropdownMenuContent(
            expanded = isExpanded,
            onDismiss = {
                setExpanded(false)
            },
            onCopyMenuItemClick = {
                context.copyToClipboard(annotatedText.toString())
            }
        )
    }
}

@Composable
private fun SeparateIngredientContent(
    ingredient: Ingredient,
    linkHandler: TextLinkHandler,
    onRecipeIdLinkClicked: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val recipeLink = ingredient.talviLia.firstOrNull()?.recipeLinkData

    // With fewer than two sorted entries there is nothing to split into columns, so the function
    // draws nothing.
    if (ingredient.sortedQuantityAndNames.size < 2) {
        return
    }

    val (isNameExpanded, setNameExpanded) = remember { mutableStateOf(false) }
    val (isQuantityExpanded, setQuantityExpanded) = remember { mutableStateOf(false) }

    // Both entries are re-read from the list whenever the ingredient changes; the code assumes one
    // is NAME and the other QUANTITY.
    val first by remember(ingredient) { mutableStateOf(ingredient.sortedQuantityAndNames[0]) }
    val second by remember(ingredient) { mutableStateOf(ingredient.sortedQuantityAndNames[1]) }

    // The longer text gets more room unless both lengths are close
    val (nameWeight, quantityWeight) = when {
        // Example: lengths 10 and 4 give a ratio of 0.4, so the first entry's column gets 0.7;
        // lengths 10 and 9 give 0.9, so both get equal weight. Two empty texts give 0/0 = NaN,
        // which fails "< 0.9" and also yields equal weight. The weights are computed as (first,
        // second); the trailing let swaps them when the first entry is the quantity, so nameWeight
        // always belongs to the name.
        first.text.length >= second.text.length -> {
            val weight = second.text.length * 1.0 / first.text.length

            if (weight < 0.9) {
                0.7f to 0.3f
            } else {
                1f to 1f
            }
        }
        else -> {
            // Here second is strictly longer, so its length is non-zero and the division is
            // defined.
            val weight = first.text.length * 1.0 / second.text.length

            if (weight < 0.9) {
                0.3f to 0.7f
            } else {
                1f to 1f
            }
        }
    }.let { if (first.type == SortedQuantityAndName.Type.QUANTITY) it.second to it.first else it }

    val linkedText: AnnotatedString
    val normalText: AnnotatedString

    // Whatever the sorted order, the name text always becomes linkedText and the quantity always
    // becomes the bold normalText.
    when (first.type) {
        SortedQuantityAndName.Type.NAME -> {
            // Keyed only on the entry, so a change in recipeLink alone does not rebuild this text.
            linkedText = remember(first) {
                mutableStateOf(
                    buildAnnotatedString {
                        append(first.text.trim())
                        if (recipeLink != null) {
                            linkText(recipeLink)?.also { linkText ->
                                append(" ")
                                append(context.resolveText(linkText))
                            }
                        }
                        linkHandler.applyLinks(this)
                    }
                )
            }.value
            normalText = remember(second) {
                mutableStateOf(
                    buildAnnotatedString {
                        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(second.text.trim())
                        }
                        // The link handler also runs on the quantity text, although that column's
                        // text click is a no-op.
                        linkHandler.applyLinks(this)
                    }
                )
            }.value
        }
        SortedQuantityAndName.Type.QUANTITY -> {
            linkedText = remember(second) {
                mutableStateOf(
                    buildAnnotatedString {
                        append(second.text.trim())
                        if (recipeLink != null) {
                            linkText(recipeLink)?.also { linkText ->
                                append(" ")
                                append(context.resolveText(linkText))
                            }
                        }
                        linkHandler.applyLinks(this)
                    }
                )
            }.value
            normalText = remember(first) {
                mutableStateOf(
                    buildAnnotatedString {
                        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(first.text.trim())
                        }
                        linkHandler.applyLinks(this)
                    }
                )
            }.value
        }
    }

    Row(
        modifier = modifier.fillMaxWidth(),
    ) {
        // The left column always holds the name and link text, sized by nameWeight.
        Box(
            Modifier.weight(nameWeight)
        ) {
            ClickableLinkText(
                text = linkedText,
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                style = AppTheme2.typography.body1,
                onTextClick = { offset ->
                    linkHandler.handleClick(linkedText, offset) { link, type ->
                        if (type is IdLinkType) {
                            onRecipeIdLinkClicked(link)
                        }
                    }
                },
                onClick = {
                    setNameExpanded(true)
                },
            )

            IngredientLongClickDropdownMenuContent(
                expanded = isNameExpanded,
                onDismiss = {
                    setNameExpanded(false)
                },
                onCopyMenuItemClick = {
                    context.copyToClipboard("$linkedText $normalText")
                }
            )
        }
        // TopEnd alignment and the End text style pin the bold quantity to the row's right edge;
        // the vertical padding sits on this Box rather than on the text, as it does in the name
        // column.
        Box(
            Modifier.weight(quantityWeight).padding(vertical = 8.dp),
            contentAlignment = Alignment.TopEnd
        ) {
            ClickableLinkText(
                text = normalText,
                modifier = Modifier.fillMaxWidth(),
                style = AppTheme2.typography.body1.copy(textAlign = TextAlign.End),
                onTextClick = { },
                onClick = {
                    setQuantityExpanded(true)
                },
            )

            IngredientLongClickDropdownMenuContent(
                expanded = isQuantityExpanded,
                onDismiss = {
                    setQuantityExpanded(false)
                },
                onCopyMenuItemClick = {
                    context.copyToClipboard("$linkedText $normalText")
                }
            )
        }
    }
}
