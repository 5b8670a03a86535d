/*
 * Groups the resource ids of the bookmark folder screens into three objects (strings, plurals,
 * drawables), so screens refer to each by a name rather than by its R entry. Several names share
 * one resource, so editing that resource's text changes every name that points to it.
 */
package app.obvozo.nav

import com.torvera.android.R

/** The string resources of the folder sheets, under the names their screens and view models use. */
object ObvoZoMultiAddStrings {
    val addContent = R.string.bookmark_folders_add_title
    /**
     * Same resource as bookmarkLabel below, so both always show the same text.
     */
    val bookmarkItemTitle = R.string.bookmark_folders_saved
    val bookmarkLabel = R.string.bookmark_folders_saved
    val goToItemTitle = R.string.bookmark_folders_goto
    val goToLabel = R.string.bookmark_folders_goto
    /**
     * buttonLabel is the create-folder button; buttonText and saveLabel both point to the save
     * string.
     */
    val buttonLabel = R.string.bookmark_folders_create_button
    val buttonText = R.string.bookmark_folders_save
    val saveLabel = R.string.bookmark_folders_save
    val createFolder = R.string.bookmark_folders_create_folder
    val createFolderTitle = R.string.bookmark_folders_create_folder
    val updateFolderName = R.string.bookmark_folder_update_name
    val deleteFolder = R.string.bookmark_folder_delete
    val emptyTitle = R.string.bookmark_folders_empty_title
    val emptyMessage = R.string.bookmark_folders_empty_message
    /**
     * emptyMessage and emptyDescription are one resource; emptyButton reuses the create-folder
     * string.
     */
    val emptyDescription = R.string.bookmark_folders_empty_message
    val emptyButton = R.string.bookmark_folders_create_folder
    val errorDialogTitle = R.string.bookmark_folders_error_dialog_title
    val errorDialogConfirm = R.string.bookmark_folders_dialog_ok
    val folderNameLabel = R.string.bookmark_folders_name_label
    val folderNameHint = R.string.bookmark_folders_name_hint
    val folderAdded = R.string.bookmark_folders_folder_created
    /**
     * folderRenamed and folderUpdated resolve to the same renamed message.
     */
    val folderRenamed = R.string.bookmark_folders_folder_renamed
    val folderUpdated = R.string.bookmark_folders_folder_renamed
    val folderDeleted = R.string.bookmark_folders_folder_deleted
    val recipeRemovedFromFolder = R.string.bookmark_folders_recipe_removed
}

/**
 * A plurals id, so the caller passes the count, which both picks the quantity form and fills the
 * number in, as in getQuantityString(recipeCount, 3, 3).
 */
object ObvoZoMultiAddPlurals {
    val recipeCount = R.plurals.bookmark_folder_item_count
}

/**
 * Icons for the rename and delete actions of a folder's menu.
 */
object ObvoZoMultiAddDrawables {
    val updateFolderNameIcon = R.drawable.ic_edit
    val deleteFolderIcon = R.drawable.ic_delete
}
