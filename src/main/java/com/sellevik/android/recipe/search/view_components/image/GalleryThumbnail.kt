/*
 * Describes one tile in the image chooser: a file with an optional Uri, or one of the camera,
 * gallery and delete actions, which share the companion instances.
 */
package com.sellevik.android.recipe.search.view_components.image

import android.net.Uri

data class GalleryThumbnail(val type: Type = Type.file, val uri: Uri? = null) {
    val isFile: Boolean
        get() = type == Type.file

    enum class Type {
        file, camera, gallery, delete
    }

    companion object {
        val cameraThumbnail = GalleryThumbnail(Type.camera)
        val galleryThumbnail = GalleryThumbnail(Type.gallery)
        val deleteThumbnail = GalleryThumbnail(Type.delete)
    }
}
