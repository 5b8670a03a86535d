package com.torvera.android.entity.imports

import app.datetime.t_2
import kotlinx.serialization.Serializable

@Serializable
data class ImportedRecipeUpload(
    val importedRecipeId: Int,
    val importState: ImportedRecipeState,
    val createdAt: t_2,
    val updatedAt: t_2
)
