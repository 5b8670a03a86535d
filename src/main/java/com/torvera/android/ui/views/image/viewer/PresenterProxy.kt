package com.torvera.android.ui.views.image.viewer

import android.content.Context
import coil3.SingletonImageLoader
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** The image viewer's side of the app: [initialize] readies the image loader that the viewer's pages load through. */
class PresenterProxy : KoinComponent {
    fun initialize() {
        SingletonImageLoader.get(get<Context>())
    }
}
