/*
 * Navigation requests the view model emits to the fragment; only going back.
 */
package com.torvera.android.comment.edit

sealed class EditCommentEvent {

    object NavigateBack : EditCommentEvent()
}
