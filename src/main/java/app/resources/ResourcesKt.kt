/*
 * Looks up a resource's entry name, returning null instead of throwing when no resource matches
 * the id.
 */
package app.resources

import android.content.res.Resources

fun Resources.getResourceEntryNameOrNull(resId: Int): String? {
    return try {
        getResourceEntryName(resId)
    } catch (e: Resources.NotFoundException) {
        null
    }
}
