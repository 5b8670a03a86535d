/*
 * Loads one perks page from the perks API and publishes it as a state flow; one-off navigation and
 * error signals go through a buffered channel. load sets Loading, then fills Content or Error from
 * the page's call. onPerkClicked either opens details at once or, for claimed perks, fetches the
 * claimed perk first. Both paths log failures and rethrow cancellation, so a cancelled scope stops
 * instead of turning into Error.
 */
package com.torvera.android.premiumperks.hub

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.crash.report.MessageErrorListener
import app.mapper.ImageMapper
import app.openapi.PerksApi
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Text
import com.torvera.android.entity.premium.perks.ClaimedPerk
import com.torvera.android.entity.premium.perks.PerkDetailsBundle
import com.torvera.android.entity.premium.perks.PerkId
import com.torvera.android.entity.premium.perks.PremiumPerkLabel
import com.torvera.android.openapi.data.PerkPreviewDTO
import com.torvera.android.premiumperks.R
import com.torvera.android.premiumperks.claimed.toClaimedPerk
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import perks.PremiumPerk
import com.torvera.android.entity.premium.perks.PremiumPerk as Perk
import com.torvera.mobile.kmp.type.FindMethod as KmpFindMethod

/**
 * One page of the perks hub: the perks on offer with the member's allowance for the period, or the perks he has
 * claimed. An offered perk opens its details; a claimed one opens with its voucher code, fetched from the API.
 */
class PerksPageViewModel(
    private val page: PremiumPerk,
    private val findMethod: FindMethod,
    private val perksApi: PerksApi,
    private val imageMapper: ImageMapper,
    private val logger: MessageErrorListener,
) : ViewModel() {

    sealed class State {
        object Loading : State()
        object Error : State()
        /** [header] is the allowance (offered perks) or the note that nothing was claimed yet; null otherwise. */
        data class Content(val header: Text?, val perks: List<Perk>) : State()
    }

    sealed class Effect {
        data class OpenDetails(val bundle: PerkDetailsBundle) : Effect()
        data class OpenClaimed(val findMethod: KmpFindMethod, val perk: ClaimedPerk) : Effect()
        object ShowError : Effect()
    }

    private val _state = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = _state
    /**
     * Buffered, so effects sent while nobody collects wait for the fragment; receiveAsFlow hands
     * each effect to a single collector, once.
     */
    private val effectChannel = Channel<Effect>(Channel.BUFFERED)
    val effects: Flow<Effect> = effectChannel.receiveAsFlow()

    fun load() {
        // Set before launching, so the screen shows Loading at once, on retry as well.
        _state.value = State.Loading
        viewModelScope.launch {
            _state.value = try {
                when (page) {
                    PremiumPerk.AVAILABLE -> perksApi.getPerks().let {
                        State.Content(
                            Text.resource(R.string.perk_details_perks_left, it.extra.perksLeft, it.extra.maxPerksPerPeriod),
                            it.result.map { perk -> perk.toPremiumPerk() }
                        )
                    }
                    PremiumPerk.CLAIMED -> perksApi.getClaimedPerks().result.map { it.toPremiumPerk() }.let {
                        // A claimed page with no perks gets the none-claimed note as its header;
                        // otherwise the header is null.
                        State.Content(if (it.isEmpty()) Text.resource(R.string.premium_perks_none_claimed) else null, it)
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancellation of viewModelScope is neither logged nor shown as
                // Error.
                throw e
            } catch (e: Exception) {
                logger.onError(e)
                State.Error
            }
        }
    }

    fun onPerkClicked(perkId: PerkId) {
        when (page) {
            // trySend does not suspend, so if the buffer is full this effect is dropped.
            PremiumPerk.AVAILABLE -> effectChannel.trySend(Effect.OpenDetails(PerkDetailsBundle(perkId, findMethod)))
            PremiumPerk.CLAIMED -> viewModelScope.launch {
                val effect = try {
                    // A claimed perk is fetched in full by id, so a tap waits for this call before
                    // navigating.
                    val claimed = perksApi.getClaimedPerk(perkId.value).result
                    Effect.OpenClaimed(KmpFindMethod.CLAIMED_PERKS, claimed.toClaimedPerk(imageMapper))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    logger.onError(e)
                    Effect.ShowError
                }
                // send suspends while the buffer is full rather than dropping the effect.
                effectChannel.send(effect)
            }
        }
    }

    /**
     * Labels keep a fixed order, out of stock before free trial. An expired perk that is also on
     * free trial gets both labels, and a perk with neither flag gets an empty list.
     */
    private fun PerkPreviewDTO.toPremiumPerk() = Perk(
        PerkId(id), partnerName, imageMapper.mapImage(partnerImage), title,
        listOfNotNull(PremiumPerkLabel.OUT_OF_STOCK.takeIf { expired }, PremiumPerkLabel.FREE_TRIAL.takeIf { availableOnFreeTrial })
    )
}
