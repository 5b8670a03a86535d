package intents

import android.content.Intent
import androidx.core.content.IntentCompat
import java.io.Serializable

/**
 * An intent's typed extras, read the way each Android version allows.
 */
fun <T : Any> Intent.getParcelableExtraCompat(name: String, clazz: Class<T>): T? =
    IntentCompat.getParcelableExtra(this, name, clazz)

@Suppress("DEPRECATION", "UNCHECKED_CAST")
fun <T : Serializable> Intent.getSerializableExtraCompat(name: String, clazz: Class<T>): T? =
    getSerializableExtra(name)?.takeIf { clazz.isInstance(it) } as T?
