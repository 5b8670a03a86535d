/*
 * Checks how HttpErrorMessages turns a thrown exception into text for the user, under Robolectric
 * so that the app's real string resources back the lookups. The single test passes it an HTTP
 * error with and without a server message, a no-connection exception and an unrelated exception,
 * and compares each result.
 */
package network

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import android.app.Application
import com.torvera.android.network.http.HttpErrorMessages
import com.torvera.android.networkcontract.NoNetworkConnectionException
import com.torvera.android.networkcontract.TorveraHttpException
import java.io.IOException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin

@RunWith(AndroidJUnit4::class)
class HttpErrorMessagesTest {
    @After
    fun tearDown() {
        // Stops the global Koin context, which otherwise outlives the test, so a later test that
        // starts Koin does not find one already running.
        stopKoin()
    }

    // the server's message where it gave one, the no-connection notice, else the generic error
    @Test
    fun aFailedRequestShowsTheServersMessageOrANotice() {
        val resources = ApplicationProvider.getApplicationContext<Application>().resources
        fun httpError(message: String) = TorveraHttpException("/v32/me", 422, "invalid", message, emptyMap(), IOException())

        assertEquals("Name is taken", HttpErrorMessages.getErrorMessage(resources, httpError("Name is taken")))
        // An empty server message counts as none: the result is defaultMessage rather than an
        // empty string.
        assertEquals(HttpErrorMessages.defaultMessage(resources), HttpErrorMessages.getErrorMessage(resources, httpError("")))
        assertEquals("No internet connection.", HttpErrorMessages.getErrorMessage(resources, NoNetworkConnectionException("/v32/me", IOException())))
        assertEquals("An error occurred. Please try again.", HttpErrorMessages.getErrorMessage(resources, IllegalStateException()))
    }
}
