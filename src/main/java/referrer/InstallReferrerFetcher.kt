/*
 * Suspends the caller while it connects to the Play install referrer service. Once setup reports
 * OK, it reads the referrer and ends the connection. The coroutine resumes with Unit whatever the
 * setup result or on a disconnect, so callers learn only that the attempt finished, not the
 * referrer itself. Read failures are passed to the logger instead of being thrown.
 */
package referrer

import android.os.RemoteException
import app.crash.report.MessageErrorListener
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import kotlinx.coroutines.suspendCancellableCoroutine

internal class InstallReferrerFetcher(
    private val logger: MessageErrorListener,
    private val installReferrerClient: InstallReferrerClient
) {

    /**
     * The connection is ended after the read attempt, whether or not a referrer was read.
     */
    private fun readReferrerAndDisconnect() {
        var launchReferrer: ReferrerDetails? = null
        try {
            // getInstallReferrer is only attempted on a client that reports itself connected.
            if (installReferrerClient.isReady()) {
                launchReferrer = installReferrerClient.getInstallReferrer()
            }
        } catch (e: RemoteException) {
            logger.onError(e)
        } catch (e: IllegalStateException) {
            logger.onError(e)
        }

        launchReferrer.let {
            installReferrerClient.endConnection()
        }
    }


    suspend fun fetchInstallReferrer() = suspendCancellableCoroutine<Unit> { continuation ->
        installReferrerClient.startConnection(object : InstallReferrerStateListener {

            // Responses other than OK skip the read, but the continuation is still resumed below,
            // so the caller never waits forever.
            override fun onInstallReferrerSetupFinished(connectionResponse: Int) {
                when (connectionResponse) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        readReferrerAndDisconnect()
                    }
                }

                // Setup, disconnect and cancellation may all end the coroutine, and checking
                // isActive keeps it from being resumed twice.
                if (continuation.isActive) {
                    continuation.resume(Unit, onCancellation = {})
                }
            }

            override fun onInstallReferrerServiceDisconnected() {
                if (continuation.isActive) {
                    continuation.resume(Unit, onCancellation = {})
                }
            }
        })

        // Cancelling the waiting coroutine also ends the connection, so the client is not left
        // bound.
        continuation.invokeOnCancellation {
            installReferrerClient.endConnection()
        }
    }
}
