package com.torvera.android.cookbooks.editor

import com.torvera.android.entity.ids.CookbookId

/** The cookbook editor's load: under way, failed, or the loaded form. */
sealed interface CookbookEditorState {
    object Loading : CookbookEditorState
    object LoadError : CookbookEditorState
    data class Loaded(val value: CookbookEditorViewState) : CookbookEditorState
}

/** The loaded form: what the cookbook holds when the editor opens. */
data class CookbookEditorViewState(val title: String, val description: String, val isPublic: Boolean)

/** What the cookbook editor's view model asks its screen to do once. */
sealed interface CookbookEditorAction {
    data class NavigateToDetail(val cookbookId: CookbookId) : CookbookEditorAction
    object DisablePublish : CookbookEditorAction
    object LaunchImageSelector : CookbookEditorAction
    object ShowSnackbarError : CookbookEditorAction
    object NavigateBack : CookbookEditorAction
    object ShowUploadingImage : CookbookEditorAction
    object HideUploadingImage : CookbookEditorAction
}
