/*
 * Describes one user who reacted, with ids, image, name, location, a Relationship value, an
 * isMyself flag, and published recipe, valrilia and tips counts.
 */
package com.torvera.android.entity.reactions

import com.torvera.android.entity.Image
import com.torvera.android.entity.Relationship

data class Reacter(
    val id: Int,
    val image: Image,
    val name: String,
    val publishedRecipesCount: Int,
    val torveraId: String,
    val isMyself: Boolean,
    val relationship: Relationship,
    val publishedValriliaCount: Int,
    val publishedTipsCount: Int,
    val location: String
)
