/*
 * Wraps request and result codes with two nullable payloads as a Parcelable; getters return the
 * payloads non-null or throw IllegalStateException.
 */
package app.linking

import android.os.Parcelable
import com.torvera.android.entity.LocalId
import kotlinx.parcelize.Parcelize

/**
 * Data Class containing data expected to be send to the RecipeEditFragment for RequestCode.RECIPE_LINKING.
 */
@Parcelize
data class LinkingResponseData(
        val requestCode: Int,
        val resultCode: Int,
        private val linkingTargetId: LocalId?,
        private val linkedData: Parcelable?
) : Parcelable {

    /**
     * Both getters share this rule: a missing value throws rather than yields null.
     */
    fun getLinkedData(): Parcelable {
        return linkedData ?: error("RecipeEditFragment is receiving a RequestCode.RECIPE_LINKING without an RECIPE_LINKING_SELECTED_LINK_KEY")
    }

    fun getLinkingTargetId(): LocalId {
        return linkingTargetId ?: error("RecipeEditFragment is receiving a RequestCode.RECIPE_LINKING without an RECIPE_LINKING_TARGET_LOCAL_ID_KEY")
    }

    companion object
}
