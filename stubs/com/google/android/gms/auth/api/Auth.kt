// Stand-in (README: Stand-ins): Google Sign-In (play-services-auth) is a sign-in service that needs Google Play
// services on a device; its artifact is not served here. The served play-services-base builds the GoogleApiClient;
// this Auth gives it an API whose client answers "not available" when it connects, so the client never connects and
// no sign-in intent is made. Only the members the older login picker calls.
package com.google.android.gms.auth.api

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.PendingResults
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.BaseGmsClient
import com.google.android.gms.common.internal.ClientSettings
import com.google.android.gms.common.internal.IAccountAccessor
import java.io.FileDescriptor
import java.io.PrintWriter

interface GoogleSignInApi {
    fun getSignInIntent(client: GoogleApiClient): Intent
    fun revokeAccess(client: GoogleApiClient): PendingResult<Status>
    fun getSignInResultFromIntent(data: Intent): GoogleSignInResult
}

object Auth {
    private const val NOT_AVAILABLE = "Google sign-in is not available"

    // answers on the client's handler thread, as the GoogleApiClient asks
    private class NotAvailableClient(private val looper: Looper) : Api.Client {
        private var lastMessage: String? = null
        override fun connect(callbacks: BaseGmsClient.ConnectionProgressReportCallbacks) {
            lastMessage = NOT_AVAILABLE
            Handler(looper).post {
                callbacks.onReportServiceBinding(ConnectionResult(ConnectionResult.API_UNAVAILABLE, null, NOT_AVAILABLE))
            }
        }
        override fun getMinApkVersion() = 0
        override fun getSignInIntent(): Intent = throw IllegalStateException(NOT_AVAILABLE)
        override fun getServiceBrokerBinder(): IBinder? = null
        override fun getEndpointPackageName() = ""
        override fun getLastDisconnectMessage() = lastMessage
        override fun getScopesForConnectionlessNonSignIn(): Set<Scope> = emptySet()
        override fun disconnect() {}
        override fun disconnect(reason: String) {}
        override fun dump(prefix: String, fd: FileDescriptor?, writer: PrintWriter, args: Array<String>?) {}
        override fun getRemoteService(accessor: IAccountAccessor?, scopes: Set<Scope>?) {}
        override fun onUserSignOut(callbacks: BaseGmsClient.SignOutCallbacks) = callbacks.onSignOutComplete()
        override fun isConnected() = false
        override fun isConnecting() = false
        override fun providesSignIn() = false
        override fun requiresAccount() = false
        override fun requiresGooglePlayServices() = false
        override fun requiresSignIn() = false
        override fun getAvailableFeatures(): Array<Feature> = emptyArray()
        override fun getRequiredFeatures(): Array<Feature> = emptyArray()
    }

    private object ClientBuilder : Api.AbstractClientBuilder<Api.Client, GoogleSignInOptions>() {
        override fun buildClient(
            context: Context, looper: Looper, settings: ClientSettings, options: GoogleSignInOptions,
            callbacks: GoogleApiClient.ConnectionCallbacks, listener: GoogleApiClient.OnConnectionFailedListener,
        ): Api.Client = NotAvailableClient(looper)

        override fun buildClient(
            context: Context, looper: Looper, settings: ClientSettings, options: GoogleSignInOptions,
            callbacks: com.google.android.gms.common.api.internal.ConnectionCallbacks,
            listener: com.google.android.gms.common.api.internal.OnConnectionFailedListener,
        ): Api.Client = NotAvailableClient(looper)
    }

    @JvmField
    val GOOGLE_SIGN_IN_API: Api<GoogleSignInOptions> = Api("Auth.GOOGLE_SIGN_IN_API", ClientBuilder, Api.ClientKey())

    @JvmField
    val GoogleSignInApi: GoogleSignInApi = object : GoogleSignInApi {
        // Throws IllegalStateException, whereas the library returns an intent that opens the
        // account picker.
        override fun getSignInIntent(client: GoogleApiClient): Intent = throw IllegalStateException(NOT_AVAILABLE)
        // Nothing is revoked and the result comes back cancelled, whereas the library's call asks
        // Play services to revoke the account's access.
        override fun revokeAccess(client: GoogleApiClient): PendingResult<Status> = PendingResults.canceledPendingResult()
        // The intent is not read: every result is a failure with no account, whereas the library
        // reads the signed-in account out of the sign-in activity's result.
        override fun getSignInResultFromIntent(data: Intent) = GoogleSignInResult(null, Status(ConnectionResult.API_UNAVAILABLE, NOT_AVAILABLE))
    }
}
