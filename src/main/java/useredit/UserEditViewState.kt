/*
 * Parcelable snapshot of the editable profile fields, where the image may be null.
 */
package useredit

import android.os.Parcelable
import com.torvera.android.entity.Image
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserEditViewState(
    val image: Image?,
    val name: String,
    val email: String,
    val bio: String,
    val location: String,
    val torveraId: String
) : Parcelable
