/*
 * One-shot navigation commands that ReactersViewModel emits to its screen.
 */
package app.reactionslist

import com.torvera.android.entity.ids.UserId

sealed class ReactersEffect

data class NavigateToProfile(val userId: UserId) : ReactersEffect()

object NavigateBack : ReactersEffect()
