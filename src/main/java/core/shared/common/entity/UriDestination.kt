package core.shared.common.entity

import java.net.URI

/** An address the app is asked to open ([com.torvera.android.app.gateway.Gateway.openUrl]). */
data class UriDestination(val uri: URI)
