package com.torvera.android.ui.views.share

import com.torvera.android.entity.Image
import com.torvera.android.entity.Text
import sharing.SnsItem

/** The share preview: loading the shared item, its error, or the item's image and title with the apps to share to. */
sealed class ShareSNSContentViewState {
    object Loading : ShareSNSContentViewState()
    object Error : ShareSNSContentViewState()
    data class Success(val image: Image, val title: Text, val items: List<SnsItem>) : ShareSNSContentViewState()
}
