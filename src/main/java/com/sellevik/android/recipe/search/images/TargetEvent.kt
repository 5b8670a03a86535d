/*
 * Sealed outcome of an image load: Loaded holds a possibly null bitmap, Failed holds nothing, and
 * type defaults to the matching enum value.
 */
package com.sellevik.android.recipe.search.images

import android.graphics.Bitmap

sealed class TargetEvent{
    enum class Type{LOADED, FAILED}
    abstract val type: Type
    class Loaded(val bitmap: Bitmap?, override val type: Type = Type.LOADED ):TargetEvent()
    class Failed(override val type: Type = Type.FAILED):TargetEvent()
}
