/*
 * One-off list events; NavigateToAlmeRex carries only the comment target to open.
 */
package com.torvera.android.valrilia.list

import com.torvera.android.entity.CommentTarget

sealed class ValriliaListEvent {
    data class NavigateToAlmeRex(val commentTarget: CommentTarget) : ValriliaListEvent()
}
