/*
 * Lists the four states an imported recipe can report.
 */
package com.torvera.android.entity.imports

enum class ImportedRecipeState {
    PendingUpload,
    Processing,
    Completed,
    Failed,
}
