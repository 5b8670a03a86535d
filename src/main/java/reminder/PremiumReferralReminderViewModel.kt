/*
 * Keeps one state holding the reminder type and the invitations, and sends one-shot events through
 * a buffered channel. ScreenShown launches a load that replaces the invitations. Sharing an
 * invitation sends the share text at once, then asks the server to update it and swaps in the
 * returned invitation by code. A failure of either call is logged and leaves the items as they
 * were.
 */
package reminder

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.crash.report.MessageErrorListener
import app.mapper.UserMapper2
import app.openapi.PremiumReferralApi
import com.torvera.android.analyticscontract.puree.logs.premiumreferral.PremiumReferralInviteClickLog
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import com.torvera.android.entity.premium.PremiumReferral
import com.torvera.android.entity.premium.PremiumReferralStatus
import com.torvera.android.openapi.data.PremiumReferralRequestBodyDTO
import com.torvera.android.openapi.data.PremiumReferralRequestBodyWrapperDTO
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import model.PremiumReferralReminderType
import referral.toReferral

/**
 * The referral reminder, opened from [origin]: the member's invitations, loaded each time it shows. Its button shares
 * the first invitation no friend took yet (or, with none, opens the referral page), as an invitation's own button
 * does; once one is shared, the reminder shown as its own screen ([isReminderDestination]) thanks him and its button
 * opens the referral page. Sharing logs the click with the code and marks the invitation as sent.
 */
class PremiumReferralReminderViewModel(
    private val origin: FindMethod,
    private val isReminderDestination: Boolean,
    private val referralApi: PremiumReferralApi,
    private val userMapper: UserMapper2,
    private val analytics: Analytics,
    private val logger: MessageErrorListener,
) : ViewModel() {
    /**
     * Starts NORMAL with no invitations, so an action click before the first load opens the
     * referral page.
     */
    private val state = MutableStateFlow(PremiumReferralReminderViewState(PremiumReferralReminderType.NORMAL, null, emptyList()))
    val viewState: StateFlow<PremiumReferralReminderViewState> = state
    private val eventChannel = Channel<PremiumReferralReminderEvent>(Channel.BUFFERED)
    val events: Flow<PremiumReferralReminderEvent> = eventChannel.receiveAsFlow()

    /**
     * An InviteClicked whose code is not among the loaded items is ignored.
     */
    fun onViewEvent(event: PremiumReferralReminderViewEvent) {
        when (event) {
            PremiumReferralReminderViewEvent.ScreenShown -> load()
            PremiumReferralReminderViewEvent.CloseClicked -> eventChannel.trySend(PremiumReferralReminderEvent.Close)
            PremiumReferralReminderViewEvent.ActionClicked -> {
                // SENT counts as shareable too: with CLAIMED, SENT and NEW in that order, the SENT
                // one is shared. Once the type is POST_SHARING, the button always opens the
                // referral page.
                val toShare = state.value.items.firstOrNull { it.status != PremiumReferralStatus.CLAIMED }
                if (state.value.type == PremiumReferralReminderType.NORMAL && toShare != null) invite(toShare) else openReferrals()
            }
            is PremiumReferralReminderViewEvent.InviteClicked ->
                state.value.items.firstOrNull { it.referralCode == event.referralCode }?.let { invite(it) }
        }
    }

    private fun load() {
        viewModelScope.launch {
            try {
                // Every ScreenShown starts a new request, and the list is replaced whole, not
                // merged.
                val items = referralApi.getPremiumReferrals().result.map { it.toReferral(userMapper) }
                state.value = state.value.copy(items = items)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine ends when viewModelScope is cleared;
                // only other exceptions are logged.
                throw e
            } catch (e: Exception) {
                logger.onError(e)
            }
        }
    }

    private fun openReferrals() {
        eventChannel.trySend(PremiumReferralReminderEvent.Navigate(PremiumReferralReminderTarget.REFERRAL_PAGE, Via.VIEW_MORE))
    }

    private fun invite(referral: PremiumReferral) {
        val code = referral.referralCode
        analytics.log(PremiumReferralInviteClickLog(findMethod = origin, premiumReferralCodeString = code.value))
        // The share goes out before the server call, so the share sheet does not wait on the
        // network. The text comes first, then the URL on the next line.
        eventChannel.trySend(PremiumReferralReminderEvent.Share("${referral.referralText}\n${referral.referralUrl}"))
        // Only the standalone reminder switches to POST_SHARING. Elsewhere the type stays NORMAL,
        // and the next action click shares again.
        if (isReminderDestination) state.value = state.value.copy(type = PremiumReferralReminderType.POST_SHARING)
        viewModelScope.launch {
            try {
                val sent = referralApi.updatePremiumReferral(
                    code.value, PremiumReferralRequestBodyWrapperDTO(PremiumReferralRequestBodyDTO(true))
                ).result.toReferral(userMapper)
                // Matched by code against the items current when the reply arrives, so a reload in
                // between still gets the returned version. If the code is gone, nothing changes.
                state.value = state.value.copy(items = state.value.items.map { if (it.referralCode == code) sent else it })
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.onError(e)
            }
        }
    }
}
