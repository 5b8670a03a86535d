package com.torvera.android.ui.views.state

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.mise.compose.ErrorStateContent

/**
 * A full-screen status: an illustration, an optional title and description, and an optional
 * button (shown when showButton is set) that calls onButtonClick.
 */
@Composable
fun StatusMessage(
    illustration: Int,
    modifier: Modifier = Modifier,
    title: String? = null,
    description: String? = null,
    buttonText: String = "",
    showButton: Boolean = false,
    onButtonClick: () -> Unit = {},
) = ErrorStateContent(
    modifier = modifier,
    icon = illustration,
    title = title,
    message = description,
    primaryButtonText = buttonText,
    showPrimaryButton = showButton,
    onPrimaryClick = onButtonClick,
)
