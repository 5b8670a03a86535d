/*
 * Drives a screen for adding dish names, exposing a state flow with the text-field character limit
 * and stored dish-name history, plus a shared flow of one-off add results. Creation starts two
 * coroutines: one mirrors every history update from the dish-name repository into the state, the
 * other fetches a per-language limit once. UI events either save a name, typed or picked from
 * history, or clear the history, and each save reports success or an error message as an event.
 */
package quareno

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.plan.repository.MealPlanDishNameRepository
import app.plan.repository.PlannedRecipesRepository
import app.ui.extensions.toUserText
import androidx.compose.foundation.text.input.TextFieldState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import locale.settings.LocaleConfigurationRepository

class QuareNoViewModel(
    private val plannedRecipesRepository: PlannedRecipesRepository,
    private val myMealPlanDishNameRepository: MealPlanDishNameRepository,
    private val configurationRepository: LocaleConfigurationRepository,
    private val logger: MessageErrorListener,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : ViewModel() {
    companion object

    /**
     * Starts with a limit of 20 and an empty history so the UI has values before either loader
     * finishes.
     */
    private val viewStateFlow = MutableStateFlow(QuareNoViewState(textFieldMaxLength = 20, dishHistory = emptyList()))
    /**
     * With no replay or buffer, emit suspends until current collectors take the event, and an
     * event emitted with no collector is dropped.
     */
    private val viewEventsFlow = MutableSharedFlow<AddDishEvent>()

    val viewState: StateFlow<QuareNoViewState> = viewStateFlow
    val viewEvents: SharedFlow<AddDishEvent> = viewEventsFlow.asSharedFlow()

    val dishNameText = TextFieldState()

    init {
        viewModelScope.launch(dispatcher) {
            myMealPlanDishNameRepository.observeDishNames().collect { dishNames ->
                viewStateFlow.update { it.copy(dishHistory = dishNames) }
            }
        }
        viewModelScope.launch(dispatcher) {
            // Any failure, whether reading the language or fetching the limit, yields 20.
            val maxLength = suspendRunCatching {
                val language = configurationRepository.selectedProvider.language.androidLanguageCode
                plannedRecipesRepository.getPlannedRecipesTextCharacterLimit(language)
            }.getOrElse {
                // Fall back to the default limit when the lookup fails
                20
            }

            viewStateFlow.update { it.copy(textFieldMaxLength = maxLength) }
        }
    }

    fun onViewEvent(viewEvent: QuareNoEvent) {
        when (viewEvent) {
            is QuareNoEvent.OnDishHistoryClicked -> {
                viewModelScope.launch(dispatcher) {
                    createDishLocally(viewEvent.dishName)
                }
            }
            QuareNoEvent.OnAddButtonClicked -> viewModelScope.launch(dispatcher) {
                // The text is read when the coroutine runs, and the field is not cleared
                // afterwards.
                createDishLocally(dishNameText.text.toString())
            }
            QuareNoEvent.OnClearDishHistoryButtonClicked -> viewModelScope.launch(dispatcher) {
                myMealPlanDishNameRepository.clearDishNames()
            }
        }
    }

    private suspend fun createDishLocally(dishName: String) {
        suspendRunCatching {
            myMealPlanDishNameRepository.addDishName(dishName)
        }.onFailure {
            logger.onError(it)
            viewEventsFlow.emit(AddDishEvent.OnDishCreateError(error = it.toUserText()))
        }.onSuccess {
            viewEventsFlow.emit(AddDishEvent.OnDishCreated(dishName))
        }
    }
}
