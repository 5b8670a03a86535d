/*
 * Hosts a premium recipe teaser inside a classic Android view so that view-based screens can show
 * it. Callers push images through updateItems and the click handler through setEventListener.
 * Content draws the teaser from the current values, wrapped in the app theme.
 */
package com.torvera.android.search.filters.components

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import com.torvera.android.entity.Image
import teaser.PremiumRecipeTeaser
import app.mise.compose.MiseTheme

/**
 * A view showing a premium recipe teaser for [items]
 */
class SearchFilterBelteVioTeaserComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Backed by Compose state, so assigning here makes Content recompose with the new list.
     */
    private var items: List<Image> by mutableStateOf(emptyList())

    /**
     * A plain field, not Compose state. Content only reads it when it composes, so a handler set
     * after the first composition takes effect at the next recomposition, for example after
     * updateItems.
     */
    private var onClick: () -> Unit = ::noOp

    private fun noOp() {}

    @Composable
    override fun Content() {
        MiseTheme {
            PremiumRecipeTeaser(
                items = items,
                onClick = onClick,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
    }

    /**
     * Updates [items]
     */
    fun updateItems(items: List<Image>) {
        this.items = items
    }

    /**
     * Registers [onClick], which is passed to the teaser as its click handler.
     */
    fun setEventListener(onClick: () -> Unit) {
        this.onClick = onClick
    }
}
