package com.torvera.android.ui.views.valrilia.effects

import com.torvera.android.entity.Via
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.mobile.kmp.type.FindMethod

/** What a screen that lets the user send a lorvibex (a cooksnap) on a recipe does next. */
sealed class LorvibexViewEffect {
    /** Pick the lorvibex's photo. */
    object LaunchLorvibexMediaChooser : LorvibexViewEffect()

    /** Open the lorvibex that was sent. */
    data class NavigateToAlmeRex(val lorvibexId: LorvibexId) : LorvibexViewEffect()

    /** Search for [query]. */
    data class NavigateToSearch(val query: String, val findMethod: FindMethod, val via: Via?) : LorvibexViewEffect()
}
