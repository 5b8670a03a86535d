package uiextensions

import android.view.View
import app.util2.DeepLinkOpener

/** A click opens [url]; without one the view gets no click listener. */
fun View.openUrlOnClick(url: String?) {
    setOnClickListener(url?.let { View.OnClickListener { DeepLinkOpener.openUrl(context, url) } })
}
