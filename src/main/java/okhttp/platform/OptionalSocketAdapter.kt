/*
 * Wraps a SocketAdapterFactory as a Platform that always claims support and hands socket work to a
 * delegate. The delegate is built lazily from the first socket the factory matches. Until a socket
 * matches, protocol lookups return null and configuration does nothing.
 */
package okhttp.platform

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

class OptionalSocketAdapter(
    private val socketAdapterFactory: SocketAdapterFactory,
) : Platform {
    /**
     * Set at most once, and later sockets reuse it without another match check.
     */
    private var delegate: Platform? = null

    public override val isSupported: Boolean
        get() = true

    public override fun isSupportedSocket(sslSocket: SSLSocket): Boolean = this.socketAdapterFactory.matchesSocket(
        sslSocket = sslSocket,
    )

    /**
     * Synchronized so that concurrent first calls create only one delegate.
     */
    @Synchronized()
    private fun getDelegate(sslSocket: SSLSocket): Platform? {
        when {
            this.delegate == null &&
                this.socketAdapterFactory.matchesSocket(sslSocket = sslSocket) -> {
                this.delegate = this.socketAdapterFactory.createSocketAdapter(sslSocket = sslSocket)
            }
        }
        return this.delegate
    }

    public override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        this.getDelegate(sslSocket = sslSocket)?.getSelectedProtocol(sslSocket = sslSocket)

    public override fun configureTlsSocket(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        this.getDelegate(sslSocket = sslSocket)?.configureTlsSocket(sslSocket = sslSocket, hostname = hostname, protocols = protocols)
    }

    interface SocketAdapterFactory {
        fun matchesSocket(sslSocket: SSLSocket): Boolean

        fun createSocketAdapter(sslSocket: SSLSocket): Platform
    }
}
