/*
 * Lists every input the editor's view sends to its view model through onIntent, from view creation
 * and field edits to image picks, save and back.
 */
package com.torvera.android.cookbooks.editor

import android.net.Uri

/** What the cookbook editor's views tell its view model. */
sealed interface CookbookEditorIntent {
    object ViewCreated : CookbookEditorIntent
    /**
     * A null title is stored as an empty string, which keeps save disabled.
     */
    data class TitleChanged(val title: String?) : CookbookEditorIntent
    object TitleFocusLost : CookbookEditorIntent
    data class DescriptionChanged(val description: String?) : CookbookEditorIntent
    object DescriptionFocusLost : CookbookEditorIntent
    data class PublicChanged(val isPublic: Boolean) : CookbookEditorIntent
    object ImageEditorChange : CookbookEditorIntent
    object ImageEditorDelete : CookbookEditorIntent
    data class ImageSelected(val imageUri: Uri) : CookbookEditorIntent
    object SaveClicked : CookbookEditorIntent
    object NavigateUp : CookbookEditorIntent
}
