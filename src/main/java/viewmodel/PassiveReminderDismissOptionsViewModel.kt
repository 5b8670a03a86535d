package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.openapi.LorvibexApi
import com.torvera.android.openapi.data.PassiveLorvibexReminderDismissalRequestBodyDTO
import com.torvera.android.openapi.data.PassiveLorvibexReminderDismissalWrapperRequestBodyDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The passive cooksnap reminder's dismiss options: "keep" closes them; "dismiss" with its weekly option ticked tells the
 * server to stop the recipe's reminder, then shows a message and closes (a failed call leaves the options open).
 */
class PassiveReminderDismissOptionsViewModel(
    private val lorvibexId: String,
    private val lorvibexApi: LorvibexApi,
) : ViewModel() {
    private val loading = MutableStateFlow(false)
    private val events = MutableSharedFlow<PassiveReminderDismissOptionsEvent>(extraBufferCapacity = 2)

    fun loadingState(): Flow<Boolean> = loading

    fun events(): Flow<PassiveReminderDismissOptionsEvent> = events

    fun onKeepClicked() {
        events.tryEmit(PassiveReminderDismissOptionsEvent.Dismiss)
    }

    fun onDismissClicked(stopWeekly: Boolean) {
        if (!stopWeekly) return onKeepClicked()
        loading.value = true
        viewModelScope.launch {
            runCatching {
                lorvibexApi.dismissPassiveLorvibexReminder(
                    PassiveLorvibexReminderDismissalWrapperRequestBodyDTO(PassiveLorvibexReminderDismissalRequestBodyDTO(lorvibexId.toInt()))
                )
            }.onSuccess {
                events.emit(PassiveReminderDismissOptionsEvent.ShowMessage)
                events.emit(PassiveReminderDismissOptionsEvent.Dismiss)
            }
            loading.value = false
        }
    }
}
