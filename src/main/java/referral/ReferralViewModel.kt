/*
 * onAction is the only entry point. Start and retry load the list, resume logs a visit, three taps
 * only send events, and an invitation's button goes to invite. State holds the loading state and
 * the list. One-shot events go through a buffered channel. invite works only on a code found in
 * the last loaded list. After the server call, invite replaces that item with the server's copy.
 * load and invite both map DTOs through the top-level toReferral, using the private extension that
 * passes userMapper.
 */
package referral

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.crash.report.MessageErrorListener
import app.mapper.UserMapper2
import app.openapi.PremiumReferralApi
import com.torvera.android.analyticscontract.puree.logs.premiumreferral.PremiumReferralInviteClickLog
import com.torvera.android.analyticscontract.puree.logs.premiumreferral.PremiumReferralPageVisitLog
import com.torvera.android.entity.premium.PremiumReferral
import com.torvera.android.entity.premium.PremiumReferralCode
import com.torvera.android.entity.premium.PremiumReferralStatus
import com.torvera.android.networkcontract.NoNetworkConnectionException
import com.torvera.android.openapi.data.PremiumReferralDTO
import com.torvera.android.openapi.data.PremiumReferralRequestBodyDTO
import com.torvera.android.openapi.data.PremiumReferralRequestBodyWrapperDTO
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * The referral page: a premium member's invitations (each a code for a friend), loaded when the page starts. Sharing
 * one sends its text and marks it as sent; a member the service does not let refer (no Premium) is told so and leaves.
 */
class ReferralViewModel(
    private val params: ReferralParams,
    private val referralApi: PremiumReferralApi,
    private val userMapper: UserMapper2,
    private val analytics: Analytics,
    private val logger: MessageErrorListener,
) : ViewModel() {

    /**
     * Starts in LOADING with no items.
     */
    private val _state = MutableStateFlow(ReferralViewState(ReferralLoadingState.LOADING, emptyList()))
    val state: StateFlow<ReferralViewState> = _state
    /**
     * Buffered, so trySend from onAction does not wait for a collector.
     */
    private val eventChannel = Channel<ReferralEvent>(Channel.BUFFERED)
    val events: Flow<ReferralEvent> = eventChannel.receiveAsFlow()

    fun onAction(action: ReferralAction) {
        when (action) {
            // Each call launches its own request without cancelling an earlier one; whichever
            // finishes last sets the state.
            ReferralAction.ScreenStarted, ReferralAction.RetryClicked -> load()
            // Logged on every resume, not only on the first visit.
            ReferralAction.ScreenResumed -> analytics.log(PremiumReferralPageVisitLog(params.findMethod, params.via))
            ReferralAction.ShareMenuClicked -> eventChannel.trySend(ReferralEvent.OpenPaywall)
            ReferralAction.TermsClicked -> eventChannel.trySend(ReferralEvent.OpenTerms)
            ReferralAction.GotItClicked -> eventChannel.trySend(ReferralEvent.NavigateUp)
            is ReferralAction.InviteClicked -> invite(action.referralCode)
        }
    }

    private fun load() {
        // Keeps the current items while the state shows loading.
        _state.value = _state.value.copy(loadingState = ReferralLoadingState.LOADING)
        viewModelScope.launch {
            // The whole state is replaced by the outcome: the mapped list on success, an empty
            // list on any error.
            _state.value = try {
                ReferralViewState(ReferralLoadingState.LOADED, referralApi.getPremiumReferrals().result.map { it.toReferral() })
            } catch (e: CancellationException) {
                // Rethrown so that a request cancelled with the view model is not reported or
                // shown as an error.
                throw e
            } catch (e: NoNetworkConnectionException) {
                // A missing connection is shown as its own error and is not reported to the
                // logger.
                ReferralViewState(ReferralLoadingState.NETWORK_ERROR, emptyList())
            } catch (e: Exception) {
                logger.onError(e)
                ReferralViewState(ReferralLoadingState.OTHER_ERROR, emptyList())
            }
        }
    }

    /** Logs the click, shares the invitation's text and marks it as sent (the list shows it so). */
    private fun invite(code: PremiumReferralCode) {
        // A code not in the current list is ignored: nothing is logged, shared or updated.
        val referral = _state.value.items.firstOrNull { it.referralCode == code } ?: return
        analytics.log(PremiumReferralInviteClickLog(findMethod = params.findMethod, via = params.via, premiumReferralCodeString = code.value))
        // The shared text is the invitation's text, then its URL on the next line; it is sent
        // before the update, so sharing happens even if marking fails.
        eventChannel.trySend(ReferralEvent.ShareText("${referral.referralText}\n${referral.referralUrl}"))
        viewModelScope.launch {
            try {
                // Sends a body with true for this code and reads back the server's copy of the
                // invitation.
                val sent = referralApi.updatePremiumReferral(
                    code.value, PremiumReferralRequestBodyWrapperDTO(PremiumReferralRequestBodyDTO(true))
                ).result.toReferral()
                // Reads the state again after the call, so a list loaded meanwhile is kept and
                // only the item with this code is replaced; if the code is gone, nothing changes.
                _state.value = _state.value.copy(items = _state.value.items.map { if (it.referralCode == code) sent else it })
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failed update is only reported; the list keeps the old item.
                logger.onError(e)
            }
        }
    }

    /**
     * Lets load and invite map without passing userMapper each time.
     */
    private fun PremiumReferralDTO.toReferral() = toReferral(userMapper)
}

/** An invitation as the API gives it, with its fan and friend. */
fun PremiumReferralDTO.toReferral(userMapper: UserMapper2) = PremiumReferral(
    referralUrl.toString(), referralText, userMapper.mapUser(fan), PremiumReferralCode(referralCode),
    friend?.let { userMapper.mapUser(it) }, sentAt?.let { DateTime.parse(it) },
    when (status) {
        // Each DTO status maps to the entity status of the same name. An exception from this
        // mapping, such as DateTime.parse failing on sentAt, reaches the caller: in load it
        // becomes OTHER_ERROR, in invite it is reported.
        PremiumReferralDTO.ReferralStatus.NEW -> PremiumReferralStatus.NEW
        PremiumReferralDTO.ReferralStatus.SENT -> PremiumReferralStatus.SENT
        PremiumReferralDTO.ReferralStatus.CLAIMED -> PremiumReferralStatus.CLAIMED
    }
)
