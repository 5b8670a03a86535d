/*
 * Carries a required array of image Uris as navigation arguments, read from an Android Bundle
 * under the key "imageUris".
 */
package recipe.importimage

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavArgs

data class RecipeImportFromImageConfirmationFragmentArgs(
  val imageUris: Array<Uri>,
) : NavArgs {
  /**
   * A data class compares array properties by reference, so equals and hashCode are overridden to
   * use the array contents. Two args holding equal Uris in the same order are therefore equal and
   * hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RecipeImportFromImageConfirmationFragmentArgs) return false
    if (!imageUris.contentEquals(other.imageUris)) return false
    return true
  }

  override fun hashCode(): Int {
    var result = imageUris.contentHashCode()
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RecipeImportFromImageConfirmationFragmentArgs {
      bundle.classLoader = RecipeImportFromImageConfirmationFragmentArgs::class.java.classLoader
      val __imageUris : Array<Uri>?
      if (bundle.containsKey("imageUris")) {
        val imageUrisArray = bundle.getParcelableArray("imageUris")
        __imageUris = if (imageUrisArray != null) {
          // Each element is cast to Uri, so any other Parcelable in the array throws
          // ClassCastException. An empty array is accepted and gives empty args.
          imageUrisArray.map { it as Uri }.toTypedArray()
        } else {
          null
        }
        if (__imageUris == null) {
          throw IllegalArgumentException("Argument \"imageUris\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"imageUris\" is missing and does not have an android:defaultValue")
      }
      return RecipeImportFromImageConfirmationFragmentArgs(__imageUris)
    }
  }
}
