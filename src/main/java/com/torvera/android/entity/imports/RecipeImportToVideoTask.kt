/*
 * Serializable data pairing a recipe import with its source URIs and the upload tasks, each sized
 * in chunks and parts.
 */
package com.torvera.android.entity.imports

import com.torvera.android.entity.ids.RecipeImportId
import kotlinx.serialization.Serializable

@Serializable
data class RecipeImportToVideoTask(
    val recipeImportId: RecipeImportId,
    val uris: List<String>,
    val uploadTasks: List<RecipeImportToVideoUploadTask>
) {
    /**
     * Each entry in uploadTasks carries its own chunk limit and part count, and is serialized
     * inside the task.
     */
    @Serializable
    data class RecipeImportToVideoUploadTask(
        val recipeUploadId: String,
        // Max size of a chunk
        val maxChunkSize: Int,
        val s3Key: String,
        val totalParts: Int
    )
}
