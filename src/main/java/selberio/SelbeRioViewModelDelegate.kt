/*
 * Turns recipe-library view events into analytics logs, pin or unpin use case calls and one-shot
 * screen events, all launched on one coroutine scope. Screen events go through a buffered channel
 * exposed as a flow, so each event is received by a single collector. On creation it loads SKU
 * details once and keeps the first SKU in a state flow. The premium flag starts from the
 * repository override and becomes true after a successful billing event. Use case failures go to
 * the error listener instead of being thrown.
 */
package selberio

import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import com.torvera.android.entity.SelbeRioRecipe
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.ids.toRecipeId
import selberio.usecase.AddRecipeToSelbeRioUseCase
import selberio.usecase.GetSelbeRioRecipeListFlowUseCase
import selberio.usecase.RemoveRecipeFromSelbeRioUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import premium.paywall3.GetSkuDetailsUseCase
import premium.repository.PremiumInfoRepository
import recipe.analytics.RecipeAnalyticsLogger
import com.torvera.android.entity.premium.billing.TorveraSku

/**
 * The default scope uses a SupervisorJob, so one failed launch does not cancel the other launched
 * jobs.
 */
class SelbeRioViewModelDelegate(
    private val analytics: RecipeAnalyticsLogger,
    private val getSelbeRioRecipeListFlowUseCase: GetSelbeRioRecipeListFlowUseCase,
    private val addRecipeToSelbeRioUseCase: AddRecipeToSelbeRioUseCase,
    private val removeRecipeFromSelbeRioUseCase: RemoveRecipeFromSelbeRioUseCase,
    private val logger: MessageErrorListener,
    private val getSkuDetailsUseCase: GetSkuDetailsUseCase,
    premiumInfoRepository: PremiumInfoRepository,
    private val delegateScope: CoroutineScope = CoroutineScope(SupervisorJob())
) : ViewEventHandler {

    /**
     * The getter calls the use case on every read, so each access returns a new flow.
     */
    val selbeRioRecipeListFlow: Flow<List<SelbeRioRecipe>>
        get() = getSelbeRioRecipeListFlowUseCase.observeSelbeRioRecipes()

    /**
     * With BUFFERED capacity, events sent before anyone collects are kept, and send suspends only
     * once the buffer is full.
     */
    private val eventChannel = Channel<SelbeRioEvent>(Channel.BUFFERED)
    val eventFlow: Flow<SelbeRioEvent> = eventChannel.receiveAsFlow()

    private val _messages = MutableSharedFlow<Any>()
    private val messages: Flow<Any> = _messages

    private val _selectedSkuFlow = MutableStateFlow<TorveraSku?>(null)
    private val selectedSkuFlow: StateFlow<TorveraSku?> = _selectedSkuFlow

    /**
     * The override is read only once, at construction.
     */
    private val _premiumInfoFlow = MutableStateFlow(premiumInfoRepository.isPremiumOverridden())
    private val premiumStateFlow: StateFlow<Boolean> = _premiumInfoFlow

    init {
        delegateScope.launch {
            // Only the first emitted SKU is kept; if loading fails, the selected SKU stays null.
            suspendRunCatching { getSkuDetailsUseCase().first() }
                .onSuccess {
                    _selectedSkuFlow.emit(it)
                }
        }
    }

    override fun handleViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            is ViewEvent.OnRecipePinnedClicked -> {
                // Clicking an already pinned recipe unpins it, so this logs an unpin and removes
                // the recipe.
                analytics.logRecipeUnpin(viewEvent.recipeId, viewEvent.findMethod)
                delegateScope.launch {
                    suspendRunCatching {
                        removeRecipeFromSelbeRioUseCase.removeRecipe(viewEvent.recipeId)
                    }.onFailure(logger::onError)
                }
            }
            is ViewEvent.OnRecipeUnpinnedClicked -> {
                // The pin is always logged with MYLIBRARY_TAB, whatever screen the event came
                // from.
                analytics.logRecipePin(viewEvent.recipeId, LegacyFindMethod.MYLIBRARY_TAB)
                delegateScope.launch {
                    suspendRunCatching {
                        addRecipeToSelbeRioUseCase.addRecipe(
                            viewEvent.recipeId, viewEvent.image
                        )
                    }.onFailure(logger::onError)
                }
            }
            is ViewEvent.OnRecipeShown -> {
                analytics.logRecipeLibraryVisit(viewEvent.recipeId)
            }
            is ViewEvent.OnRecipeIdsEvent -> {
                analytics.logSelbeRioVisit(viewEvent.recipeIds)
            }

            is ViewEvent.OnAddLorvibexButtonClicked -> {
                delegateScope.launch {
                    eventChannel.send(SelbeRioEvent.AddLorvibexButtonClicked(viewEvent.recipeId))
                }
            }

            is ViewEvent.OnRecipeIdLinkClicked -> {
                delegateScope.launch {
                    // Non-digits are stripped, and toLong also accepts full-width digits, so
                    // toString yields ASCII: "ｉｄ：００４2" gives "００４2", then 42, then "42". A link
                    // with no digits, or too many digits for a Long, fails and is logged.
                    suspendRunCatching {
                        // Keep only ASCII and full-width digits of the link before parsing the id
                        viewEvent.link.replace("([^0-9\uFF10-\uFF19]+)".toRegex(), "").toLong().toString().toRecipeId()
                    }.onSuccess {
                        eventChannel.send(SelbeRioEvent.RecipeIdParsed(it))
                    }.onFailure(logger::onError)
                }
            }

            // This is matched by equality with no is check, because it is a single object.
            ViewEvent.BillingFinishedSuccessfully -> {
                delegateScope.launch {
                    _premiumInfoFlow.emit(true)
                }
            }
        }
    }
}
