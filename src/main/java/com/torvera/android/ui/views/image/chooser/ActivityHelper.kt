package com.torvera.android.ui.views.image.chooser

import android.content.pm.PackageManager
import androidx.recyclerview.widget.RecyclerView
import com.sellevik.android.recipe.search.restoftheworld.R

/** The older image chooser's steps that its activity hands on: the permission's answer and the grid's set-up. */
object ActivityHelper {

    fun onRequestPermissionsResult(activity: ImageChooserActivity, requestCode: Int, grantResults: IntArray) {
        if (requestCode != 0) return
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            activity.notifyPermissionAccepted()
        } else {
            activity.notifyShowDeniedForStoragePermission()
        }
    }

    /** Once the header is set, the grid gets its tiles' adapter. */
    fun onHeaderUpdated(activity: ImageChooserActivity) {
        activity.findViewById<RecyclerView>(R.id.galleryGridView).adapter = activity.mediaCursorAdapterDelegate
    }
}
