/*
 * A rounded, single-line search input built on BasicTextField that keeps its own editing state,
 * seeded from the caller's query, and reports every edit through onSearchQueryChanged. The
 * keyboard's search action submits the typed text through onClickSearch. A private decoration row
 * draws a search icon, a placeholder while the text is empty, and a clear button that resets the
 * local state and reports an empty query. With isClickable set, typing is disabled and a tap
 * submits the caller's query instead.
 */
package app.search5

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import resources.R
import app.mise.compose.MiseTheme

@Composable
fun MiseSearchField(
    onClickSearch: (String) -> Unit,
    onSearchQueryChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    query: String = "",
    placeholder: String = "",
    autoFocus: Boolean = true,
    isClickable: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
    backgroundColor: Color = MiseTheme.colors.fieldBackground
) {
    // A clickable-only field is disabled for typing and searches with the given query when tapped
    val clickableModifier = if (isClickable) {
        // The lambda captures the query parameter, not the typed text, because the local state of
        // the same name is declared further down.
        Modifier.clickable { onClickSearch(query) }
    } else {
        Modifier
    }

    // Remembered so the same requester stays attached to the text field's modifier across
    // recompositions and can be focused by the effect below.
    val focusRequester = remember { FocusRequester() }
    // Keyed on the parameter, so a new query from the caller rebuilds the state with the cursor at
    // the end (e.g. "pasta" gives TextRange(5)). An echoed, unchanged value keeps the current
    // state and cursor. From here on this local shadows the parameter.
    var query by remember(query) { mutableStateOf(TextFieldValue(query, TextRange(query.length))) }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {

        // Reads the local state when the action fires, so the submitted text is whatever the user
        // has typed, not the initial parameter.
        val dispatchSearch: () -> Unit = {
            onClickSearch(query.text)
        }
        val keyboardActions = KeyboardActions(onSearch = {
            dispatchSearch()
        })

        // When isClickable is true the field is disabled, so neither onValueChange nor the
        // keyboard action can run and only the outer clickable submits.
        BasicTextField(
            value = query, // bind state to the text field
            enabled = !isClickable,
            textStyle = MiseTheme.typography.body.copy(color = MiseTheme.colors.primaryText),
            onValueChange = {
                query = it // update state when text field change
                onSearchQueryChanged(query.text)
            },
            decorationBox = { innerTextField ->
                SearchDecorationBox(
                    text = query.text,
                    placeholder = placeholder,
                    onClear = {
                        query = TextFieldValue("", TextRange(0))
                        onSearchQueryChanged("")
                    },
                    innerTextField = innerTextField
                )
            },
            singleLine = true,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            cursorBrush = SolidColor(MiseTheme.colors.cursor),
            modifier = Modifier
                .focusRequester(focusRequester)
                .fillMaxWidth()
                .heightIn(min = MiseTheme.sizes.buttonMinHeight)
                .border(1.dp, MiseTheme.colors.fieldBorder, CircleShape)
                .clip(CircleShape)
                .then(clickableModifier)
                .background(backgroundColor)
                .padding(horizontal = 12.dp, vertical = 10.dp)
                .testTag("search_text_field")
        )
    }
    // LaunchedEffect(Unit) runs once when it enters composition, not on every recomposition. It is
    // launched after the field's modifier has attached the requester.
    if (autoFocus) {
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }
}

/**
 * Lays out the search icon, a weighted text slot and the animated clear button in one row around
 * the field's inner text.
 */
@Composable
private fun SearchDecorationBox(
    text: String,
    placeholder: String,
    onClear: () -> Unit,
    innerTextField: @Composable () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_search),
            contentDescription = "Search",
            modifier = Modifier.size(24.dp),
            tint = MiseTheme.colors.iconTint
        )
        // Weight gives the text slot all width left after the icons, keeping the clear button
        // pinned to the end.
        Box(modifier = Modifier.weight(1f)) {
            // The placeholder is drawn beneath the inner text in the same Box. Any character, even
            // a space, hides it.
            if (text.isEmpty()) {
                Text(
                    text = placeholder,
                    color = MiseTheme.colors.hintText,
                    style = MiseTheme.typography.body
                )
            }
            innerTextField()
        }
        // Uses isNotBlank while the placeholder uses isEmpty, so whitespace-only text such as "  "
        // shows neither the placeholder nor the clear button.
        AnimatedVisibility(
            visible = text.isNotBlank(),
            enter = fadeIn(tween(200)),
            exit = fadeOut(tween(200))
        ) {

            // Clipping before clickable keeps the touch ripple inside the circle.
            Icon(
                painter = painterResource(R.drawable.ic_clear),
                contentDescription = "Clear",
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .clickable { onClear() },
                tint = MiseTheme.colors.iconTint
            )
        }
    }
}
