package com.sellevik.android.recipe.search.utils

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.io.File
import java.net.URLConnection

/** Copies of pictures that other apps hand over, kept in the app's cache while they are posted. */
object ImageFiles : KoinComponent {
    /** Copies the image at [uri] into the cache; null when it is no image or can't be read. */
    fun cacheFileOf(uri: Uri): File? {
        val context = get<Context>()
        val type = context.contentResolver.getType(uri)
            ?: URLConnection.guessContentTypeFromName(uri.path.orEmpty())
        if (type?.startsWith("image/") != true) return null
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type) ?: type.substringAfter('/')
        return runCatching {
            val file = File.createTempFile("shared_", ".$extension", File(context.cacheDir, "shared").apply { mkdirs() })
            context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
            file
        }.getOrNull()
    }
}
