package premiumreferral

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.crash.report.MessageErrorListener
import app.openapi.PremiumReferralApi
import com.torvera.android.openapi.data.PremiumReferralDTO
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The referral dialog over the member's invitations: it invites him to invite friends, or, once a friend took the
 * invitation [referralCode] names (any of his, with none named), tells him of the reward. The main button opens
 * [destination] (the referral page), the other closes the dialog.
 */
class ReferralViewModel(
    private val referralCode: String,
    private val destination: Int,
    private val referralApi: PremiumReferralApi,
    private val logger: MessageErrorListener,
) : ViewModel() {
    private val state = MutableStateFlow<ReferralState>(ReferralState.Invite)
    private val eventChannel = Channel<ReferralEvent>(Channel.BUFFERED)

    init {
        viewModelScope.launch {
            try {
                val claimed = referralApi.getPremiumReferrals().result
                    .filter { referralCode.isEmpty() || it.referralCode == referralCode }
                    .any { it.status == PremiumReferralDTO.ReferralStatus.CLAIMED }
                if (claimed) state.value = ReferralState.Reward
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.onError(e)
            }
        }
    }

    fun viewState(): Flow<ReferralState> = state

    fun events(): Flow<ReferralEvent> = eventChannel.receiveAsFlow()

    fun onAction(action: ReferralAction) {
        when (action) {
            ReferralAction.Primary -> eventChannel.trySend(ReferralEvent.Navigate(destination))
            ReferralAction.Secondary -> eventChannel.trySend(ReferralEvent.Dismiss)
        }
    }
}
