/*
 * Checks or requests the storage permission and builds the chooser's tile list from the device's
 * image store. onStart either reports the permission straight away or asks the system with request
 * code 0, which ActivityHelper.onRequestPermissionsResult checks for. PermissionAcceptedMapper
 * calls loadImages after access is reported.
 */
package com.torvera.android.ui.views.image.chooser

import android.Manifest
import android.content.ContentUris
import android.content.pm.PackageManager
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.torvera.android.ui.views.image.MediaItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The older image chooser's access to the device: the storage permission, asked for as the screen starts, and the
 * grid's tiles (the camera, the device's picker, delete where the caller allows it, then the device's pictures,
 * newest first).
 */
class ImageChooserProxy(private val activity: ImageChooserActivity, private val deletable: Boolean) {

    fun onStart() {
        val permission = Manifest.permission.READ_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            activity.notifyPermissionAccepted()
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(permission), 0)
        }
    }

    fun loadImages(): Observable<List<MediaItem>> = Observable.fromCallable {
        // Two or three action tiles come first, because delete is added only when deletable is
        // true.
        val actions = listOfNotNull(
            MediaItem(MediaItem.Type.camera),
            MediaItem(MediaItem.Type.gallery),
            MediaItem(MediaItem.Type.delete).takeIf { deletable },
        )
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // Only column 0, the _ID, is read; for example, id 42 becomes the collection uri with /42
        // appended. A null cursor yields no pictures, so the action tiles still show.
        val pictures = activity.contentResolver.query(
            collection, arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED), null, null, "${MediaStore.Images.Media.DATE_ADDED} DESC"
        )?.use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getLong(0) else null }
                .map { MediaItem(MediaItem.Type.image, ContentUris.withAppendedId(collection, it)) }
                .toList()
        }.orEmpty()
        // The sequence was already turned into a list inside use, so every row was read before the
        // cursor closed.
        actions + pictures
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
