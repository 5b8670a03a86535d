package perkdetails

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.crash.report.MessageErrorListener
import app.mapper.ImageMapper
import app.openapi.PerksApi
import com.torvera.android.analyticscontract.puree.logs.premium.PremiumPerkDetailsLog
import com.torvera.android.entity.Text
import com.torvera.android.entity.TextDateFormat
import com.torvera.android.entity.premium.perks.PerkDetailsBundle
import com.torvera.android.entity.premium.perks.PerkId
import com.torvera.android.entity.premium.perks.PremiumPerkDetails
import com.torvera.android.entity.premium.perks.PremiumPerkLabel
import app.events.EventPipelines
import com.torvera.android.premiumperks.claimed.toClaimedPerk
import perks.PremiumPerkEvent
import com.torvera.android.networkcontract.TorveraHttpException
import com.torvera.android.openapi.data.PerkResultDTO
import com.torvera.mobile.kmp.ClaimVoucherLog
import com.torvera.mobile.kmp.type.FindMethod
import com.torvera.android.premiumperks.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import perkdetailsui.AvailablePerkDetailsEffect
import perkdetailsui.AvailablePerkDetailsEvent
import perkdetailsui.AvailablePerkDetailsState
import premium.paywall3.GetSkuDetailsUseCase
import premium.repository.PremiumInfoRepository

/**
 * A perk's details for the user: whether his premium status and the period's allowance let him
 * claim it now, and why not. Loaded again each time the screen starts.
 */
class AvailablePerkDetailsViewModel(
    private val bundle: PerkDetailsBundle,
    private val perksApi: PerksApi,
    private val imageMapper: ImageMapper,
    private val premiumInfoRepository: PremiumInfoRepository,
    private val analytics: Analytics,
    private val logger: MessageErrorListener,
    private val getSkuDetails: GetSkuDetailsUseCase,
    private val pipelines: EventPipelines
) : ViewModel() {

    /** Whether the premium offer has been made on this screen (once, on the first load that finds the user not premium). */
    private var offered = false

    private val _state = MutableStateFlow<AvailablePerkDetailsState>(AvailablePerkDetailsState.Loading)
    val state: StateFlow<AvailablePerkDetailsState> = _state

    private val effectChannel = Channel<AvailablePerkDetailsEffect>(Channel.BUFFERED)
    val effects: Flow<AvailablePerkDetailsEffect> = effectChannel.receiveAsFlow()

    fun dispatch(event: AvailablePerkDetailsEvent) {
        when (event) {
            AvailablePerkDetailsEvent.OnScreenStarted, AvailablePerkDetailsEvent.OnRetryClicked -> load()
            AvailablePerkDetailsEvent.OnPlayStoreButtonClicked -> effectChannel.trySend(AvailablePerkDetailsEffect.OpenPlayStore)
            AvailablePerkDetailsEvent.OnHelpClicked -> effectChannel.trySend(AvailablePerkDetailsEffect.OpenPaywall)
            // the dialog closes itself; the screen stays as it is
            AvailablePerkDetailsEvent.OnErrorDialogConfirmed -> Unit
            // the offer sheet hands back the plan the user chose: buy it
            is AvailablePerkDetailsEvent.OnPremiumOfferResult ->
                effectChannel.trySend(AvailablePerkDetailsEffect.ShowPurchase(event.skuId))
            AvailablePerkDetailsEvent.OnApplyClicked -> claim()
        }
    }

    /**
     * Claims the perk against the period's allowance: the claimed perk (its voucher code) is shown; a refusal shows the
     * server's reason in the error dialog and is logged.
     */
    private fun claim() {
        viewModelScope.launch {
            try {
                val claimed = perksApi.claimPerk(bundle.perkId.value).result
                pipelines.premiumPerkEvents.emit(PremiumPerkEvent.PerkClaimed)
                effectChannel.send(AvailablePerkDetailsEffect.ShowClaimedPerk(claimed.toClaimedPerk(imageMapper)))
            } catch (e: CancellationException) {
                throw e
            } catch (e: TorveraHttpException) {
                logger.onError(e)
                analytics.log(ClaimVoucherLog.error(FindMethod.PREMIUM_PERKS, bundle.perkId.value.toLong()))
                effectChannel.send(AvailablePerkDetailsEffect.ShowError(Text.fromString(e.errorMessage)))
            } catch (e: Exception) {
                logger.onError(e)
                effectChannel.send(AvailablePerkDetailsEffect.ShowGenericError)
            }
        }
    }

    private fun load() {
        _state.value = AvailablePerkDetailsState.Loading
        viewModelScope.launch {
            val perk = try {
                perksApi.getPerk(bundle.perkId.value).toPremiumPerkDetails()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.onError(e)
                _state.value = AvailablePerkDetailsState.Error
                return@launch
            }
            val premium = isPremium()
            analytics.log(PremiumPerkDetailsLog(bundle.findMethod, perk.id.asString(), premium, perk.perksLeft))
            _state.value = content(perk, premium)
            if (!premium && !offered) offerPremium(perk)
        }
    }

    /**
     * A perk is for premium members: a user who is not one is offered the premium plan (the API's first, priced by the
     * store); the sheet hands back the plan he takes (OnPremiumOfferResult). Without a plan no offer is made.
     */
    private suspend fun offerPremium(perk: PremiumPerkDetails) {
        val sku = try {
            getSkuDetails().firstOrNull()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.onError(e)
            null
        } ?: return
        offered = true
        effectChannel.send(
            AvailablePerkDetailsEffect.ShowPremiumOffer(
                perk = perk,
                torveraSku = sku,
                freeTrialActiveSku = null,
                title = Text.resource(R.string.perk_offer_title),
                message = Text.resource(R.string.perk_offer_message, perk.maxPerksPerPeriod),
                buttonText = Text.resource(if (sku.hasFreeTrialPeriod()) R.string.premium_home_free_trial_eligible else R.string.premium_home_free_trial_not_eligible),
                neverPremium = premiumInfoRepository.isSubscriptionAbsent()
            )
        )
    }

    /** A subscription, its free trial, its last paid days while cancelling, or the store's grace period. */
    private fun isPremium(): Boolean = premiumInfoRepository.isSubscribed() || premiumInfoRepository.isFreeTrial() ||
        premiumInfoRepository.isCancelling() || premiumInfoRepository.isGracePeriod()

    private fun content(perk: PremiumPerkDetails, premium: Boolean): AvailablePerkDetailsState.Content {
        val reason = when {
            !premium -> Text.resource(R.string.perk_details_premium_only)
            PremiumPerkLabel.OUT_OF_STOCK in perk.labels -> Text.resource(R.string.perk_details_out_of_stock)
            premiumInfoRepository.isFreeTrial() && perk.isNotFreeTrial() -> Text.resource(R.string.perk_details_not_on_free_trial)
            perk.perksLeft <= 0 -> Text.resource(
                R.string.perk_details_next_claim_period,
                Text.fromDate(perk.nextClaimPeriodDate, TextDateFormat.DEFAULT)
            )
            else -> null
        }
        return AvailablePerkDetailsState.Content(
            perk = perk,
            isAvailable = reason == null,
            instructions = reason,
            // a payment the store could not take: the store's subscription page settles it
            showPlayStoreButton = premiumInfoRepository.isGracePeriod() || premiumInfoRepository.isHoldPeriod(),
            // a perk not claimed yet gives no link to open: the button claims it
            applyButton = AvailablePerkDetailsState.ApplyButton(Text.resource(R.string.perk_details_apply), null),
            terms = if (premium) Text.resource(R.string.perk_details_perks_left, perk.perksLeft, perk.maxPerksPerPeriod) else null
        )
    }

    private fun PerkResultDTO.toPremiumPerkDetails(): PremiumPerkDetails = PremiumPerkDetails(
        PerkId(result.id),
        imageMapper.mapImage(result.partnerImage),
        result.partnerName,
        result.title,
        result.instructions,
        result.termsAndConditions,
        extra.perksLeft,
        extra.maxPerksPerPeriod,
        DateTime.parse(extra.nextClaimPeriodDate),
        // the scarcity label has a single value, "limited", so it tells one perk from another in nothing
        listOfNotNull(
            PremiumPerkLabel.OUT_OF_STOCK.takeIf { result.expired },
            PremiumPerkLabel.FREE_TRIAL.takeIf { result.availableOnFreeTrial }
        )
    )
}
