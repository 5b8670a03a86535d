package com.torvera.android.ui.views.image

/** Told when the user asks to send a failed photo upload again. */
interface ImageActionListener {
    fun onRetryClicked()
}
