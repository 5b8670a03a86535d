/*
 * Adapts Conscrypt-backed SSL sockets: it reports the negotiated ALPN protocol, and it configures
 * sockets with session tickets and the offered ALPN names. Availability is checked once, when the
 * companion object is first used, by loading Conscrypt classes and requiring at least version
 * 2.1.0. Every later call reads that cached flag. The companion's socketAdapterFactory lets
 * OptionalSocketAdapter create an instance only for sockets that Conscrypt owns.
 */
package okhttp.platform

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import org.conscrypt.Conscrypt

class ConscryptPlatform : Platform {
    public override val isSupported: Boolean
        get() = isConscryptAvailable()

    public override fun isSupportedSocket(sslSocket: SSLSocket): Boolean = Conscrypt.isConscrypt(sslSocket)

    public override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        when {
            // Sockets from another provider yield null instead of being passed to Conscrypt.
            !isSupportedSocket(sslSocket = sslSocket) -> null
            else -> Conscrypt.getApplicationProtocol(sslSocket)
        }

    public override fun configureTlsSocket(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        when {
            // Sockets that do not belong to Conscrypt are left untouched.
            isSupportedSocket(sslSocket = sslSocket) -> {
//	Enable session tickets.
                Conscrypt.setUseSessionTickets(sslSocket, true)
//	Set the list of protocols to offer.
                val protocolNames: List<String> = okhttp3.internal.platform.Platform.alpnProtocolNames(protocols)
                // Conscrypt takes the protocol list as an array, kept in the order that
                // alpnProtocolNames returns.
                val protocolArray: Array<String> = protocolNames.toTypedArray()
                Conscrypt.setApplicationProtocols(sslSocket, protocolArray)
            }
        }
    }

    companion object {
        val socketAdapterFactory: OptionalSocketAdapter.SocketAdapterFactory =
            object : OptionalSocketAdapter.SocketAdapterFactory {
                // The cached flag is checked first, so isConscrypt is not called when the library
                // failed to load.
                public override fun matchesSocket(sslSocket: SSLSocket): Boolean = isConscryptAvailable() &&
                    Conscrypt.isConscrypt(sslSocket)

                // The socket is not used here, and each call returns a new platform.
                public override fun createSocketAdapter(sslSocket: SSLSocket): Platform = ConscryptPlatform()
            }

        private val conscryptAvailable: Boolean

        /**
         * A missing class leaves the flag false instead of failing initialisation of the
         * companion.
         */
        init {
            var conscryptAvailable: Boolean = false
//	See whether Conscrypt is available.
            try {
//	Conscrypt.Version is required for the version check.
                Class.forName("org.conscrypt.Conscrypt\$Version", false, javaClass.classLoader)

                // Both the runtime availability check and the 2.1.0 version floor must pass.
                when {
                    Conscrypt.isAvailable() &&
                        isVersionAtLeast(major = 2, minor = 1, patch = 0) ->
                        conscryptAvailable = true
                }
            } catch (e: NoClassDefFoundError) {
//	Conscrypt was not found on the class path.
            } catch (e: ClassNotFoundException) {
//	Conscrypt was not found on the class path.
            }

            this.conscryptAvailable = conscryptAvailable
        }

        fun isConscryptAvailable(): Boolean = conscryptAvailable

        fun isVersionAtLeast(major: Int, minor: Int, patch: Int): Boolean {
            val version: Conscrypt.Version? = Conscrypt.version()
            when {
                // A null version counts as too old.
                version == null -> return false
            }
            when {
                // Compares major, then minor, then patch, and stops at the first part that
                // differs. For 2.0.5 against 2.1.0, the majors match and minor 0 < 1 gives false.
                // For 3.0.0, the major alone gives true. For 2.1.0 itself, the patch test 0 >= 0
                // gives true.
                version.major() != major -> return version.major() > major
            }
            when {
                version.minor() != minor -> return version.minor() > minor
            }
            return version.patch() >= patch
        }
    }
}
