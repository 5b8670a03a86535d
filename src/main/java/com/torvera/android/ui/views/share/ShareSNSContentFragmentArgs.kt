package com.torvera.android.ui.views.share

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ShareSNSType

/**
 * The share preview's arguments (actionGlobalShare and the other share actions), in Safe Args' plain form; the
 * actions that pass no logging context leave it empty.
 */
data class ShareSNSContentFragmentArgs(
    val shareSNSType: ShareSNSType,
    val loggingContext: LoggingContext = LoggingContext()
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("shareSNSType", shareSNSType)
        putParcelable("loggingContext", loggingContext)
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): ShareSNSContentFragmentArgs {
            bundle.classLoader = ShareSNSContentFragmentArgs::class.java.classLoader
            val shareSNSType = requireNotNull(bundle.getParcelable<ShareSNSType>("shareSNSType")) {
                "Argument \"shareSNSType\" is missing and does not have an android:defaultValue"
            }
            val loggingContext = bundle.getParcelable<LoggingContext>("loggingContext") ?: LoggingContext()
            return ShareSNSContentFragmentArgs(shareSNSType, loggingContext)
        }
    }
}
