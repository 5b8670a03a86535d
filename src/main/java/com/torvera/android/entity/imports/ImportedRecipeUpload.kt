/*
 * Serializable record of one import's id and state, with its creation and update instants.
 */
package com.torvera.android.entity.imports

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class ImportedRecipeUpload(
    val importedRecipeId: Int,
    val importState: ImportedRecipeState,
    val createdAt: Instant,
    val updatedAt: Instant
)
