/*
 * Builds a panel that shows either a progress indicator or an error group with a message and a
 * retry button. showError and showLoading each make the panel itself visible, then show one group
 * and hide the other. The retry button is made visible only when setOnRetryClickListener is
 * called.
 */
package com.torvera.android.ui.views.result

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.google.android.material.button.MaterialButton

import com.torvera.android.ui.views.R

class LoadingErrorStateView : ConstraintLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Inflates the layout into this view as its root, so the later lookups by id find its
        // children.
        inflate(context, R.layout.view_loading_error_state, this)
    }

    fun setErrorMessage(text: String) = findViewById<TextView>(R.id.errorText).setText(text)

    fun setOnRetryClickListener(listener: (View) -> Unit) {
        findViewById<MaterialButton>(R.id.retryMaterialButton).apply {
            isVisible = true
            setOnClickListener { listener(it) }
        }
    }

    fun showError() {
        // Also shows the panel itself, in case a caller hid it after the last state change.
        isVisible = true
        findViewById<LinearLayout>(R.id.errorResultGroup).isVisible = true
        findViewById<ProgressBar>(R.id.loadingResultGroup).isVisible = false
    }

    fun showLoading() {
        isVisible = true
        findViewById<ProgressBar>(R.id.loadingResultGroup).isVisible = true
        findViewById<LinearLayout>(R.id.errorResultGroup).isVisible = false
    }
}
