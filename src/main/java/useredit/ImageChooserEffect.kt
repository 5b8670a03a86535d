/*
 * Sealed set of image-chooser signals; only LaunchImageChooserActivity carries data, which tells
 * whether the current image may be deleted.
 */
package useredit

sealed class ImageChooserEffect {
    object ImageChooserDismissed : ImageChooserEffect()
    object ImageChooserGalleryRequested : ImageChooserEffect()
    object ImageChooserCameraRequested : ImageChooserEffect()
    object ImageChooserCancelled : ImageChooserEffect()
    data class LaunchImageChooserActivity(val currentImageDeletable: Boolean) : ImageChooserEffect()
}
