package recipe

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.auth.repository.AuthTokenStore
import app.openapi.AuthorizationApi
import android.os.Looper
import app.midenor.TipsViewModel
import app.midenor.presentation.NavigationEvent
import app.midenor.presentation.TipDetailsState
import app.midenor.presentation.ViewEvent
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.AuthToken
import com.torvera.android.entity.ids.CookingTipId
import com.torvera.android.openapi.data.AuthenticationRequestBodyDTO
import com.torvera.android.openapi.data.TipDTO
import com.torvera.android.openapi.data.TipSectionDTO
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.Shadows.shadowOf
import testsupport.StandInTest

/** The owner's delete of a cooking tip in the tip view's model (the tip shown: TipsViewScreenTest). */
@RunWith(AndroidJUnit4::class)
class TipsLoadTest : StandInTest() {
    @Test
    fun theOwnersTipIsDeletedAndTheViewDismissed() = runBlocking {
        val signIn = AuthenticationRequestBodyDTO("tips@example.com", "secret", null, null, null, null, null, null)
        // Both !! require a successful sign-in response; a null body or null authorization fails
        // the test here.
        val token = koin.get<AuthorizationApi>().createAuthorization(signIn).body()!!.result.authorization!!
        koin.get<AuthTokenStore>().setAuthToken(AuthToken(token.userId.toString(), token.token))
        // Fetched before the model is built, so the current user is known when the tip loads.
        koin.get<CurrentUserRepository>().fetchCurrentUser()
        val now = standIn.store.now()
        val sections = listOf("Hone before each use", "Wash by hand").mapIndexed { index, text ->
            TipSectionDTO(TipSectionDTO.Type.TIP_SECTION, index + 1, text, null, null, null)
        }
        // Id 7 is both the store key and the tip's id; the author DTO is built from the same user
        // id the token carries.
        standIn.store.tips[7] = TipDTO(TipDTO.Type.TIP, 7, "Sharp knives", now, now, now, null, null, "Keep them sharp", sections,
            standIn.store.userDto(standIn.store.user(token.userId)))

        val viewModel = koin.get<TipsViewModel> { parametersOf(LegacyFindMethod.TIP_PAGE, false, CookingTipId(7)) }
        val navigation = mutableListOf<NavigationEvent>()
        val collector = CoroutineScope(Dispatchers.Default)
        // Collects on Dispatchers.Default, so events arrive while the test thread idles the main
        // looper; the scope is cancelled once the dismiss has been seen.
        collector.launch { viewModel.navigationEvents.collect { navigation += it } }
        // Null until the state is Success, so awaitMain keeps polling through any earlier states.
        val tip = awaitMain { (viewModel.state.value as? TipDetailsState.Success)?.cookingTipDetails?.cookingTip }
        assertTrue(tip.isOwner)
        // the owner's delete: the server's tip is gone and the screen is dismissed
        viewModel.onViewEvent(ViewEvent.ReportClicked)
        awaitMain { navigation.firstOrNull { it == NavigationEvent.Dismiss } }
        collector.cancel()
        assertTrue(standIn.store.tips.isEmpty())
    }

    /**
     * Idles the main looper and retries read up to 500 times with a 10 ms sleep between tries,
     * about five seconds of sleeping in all; the first non-null value is returned, and running out
     * throws AssertionError.
     */
    private fun <T : Any> awaitMain(read: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("not reached in time")
    }
}
