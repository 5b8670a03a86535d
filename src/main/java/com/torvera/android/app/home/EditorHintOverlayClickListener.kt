/*
 * Hides the editor hint overlay when the editor floating button is tapped.
 */
package com.torvera.android.app.home

import android.view.View

internal class EditorHintOverlayClickListener(private val activity: HomeActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val hintOverlayGroup: View = accessBinding(activity).editorFloatingActionButtonHintOverlayGroup;
        // 8 is View.GONE.
        hintOverlayGroup.setVisibility(8);
    }
}
