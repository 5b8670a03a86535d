/*
 * Builds the about-screen state once, when constructed, from user credentials and device info, and
 * exposes it as a read-only StateFlow that never changes. Creating the ViewModel also reports an
 * about-screen view to analytics.
 */
package about

import analytics.Analytics
import analytics.EditorScreen
import androidx.lifecycle.ViewModel
import torvera.device.DeviceInfo
import usercredentials.UserCredentialsProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AboutViewModel(
    analytics: Analytics,
    userCredentialsTrackerRepository: UserCredentialsProvider,
    private val appInfoRepository: DeviceInfo
) : ViewModel() {

    /**
     * Inside run, id and guid refer to the credentials object returned by buildUserCredentials.
     */
    private val aboutState = userCredentialsTrackerRepository.buildUserCredentials().run {
        AboutViewState(
            versionName = appInfoRepository.versionName,
            versionCode = appInfoRepository.versionCode,
            userId = id,
            guid = guid
        )
    }

    private val aboutStateFlow = MutableStateFlow(aboutState)
    val state: StateFlow<AboutViewState> = aboutStateFlow.asStateFlow()

    init {
        // Runs once per ViewModel instance, so a configuration change that keeps the ViewModel
        // does not report the screen again.
        analytics.trackScreen(EditorScreen.ABOUT)
    }
}
