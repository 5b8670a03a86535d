/*
 * Backs an intercept dialog. It logs the dialog's display when it is created. On a close click it
 * logs the click and then emits a one-shot effect, which the screen collects from effects.
 */
package app.alretro

import analytics.Analytics
import androidx.lifecycle.ViewModel
import com.torvera.android.analyticscontract.puree.logs.alretro.AlreTroLog
import com.torvera.android.entity.Via
import com.torvera.android.premium.nopremiumserviceavailable.dialog.NoPremiumDialogAction
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class AlreTroViewModel(
    private val analytics: Analytics
) : ViewModel() {

    /**
     * Buffered, so trySend does not suspend, and an effect sent before the screen starts
     * collecting waits in the buffer.
     */
    private val effectChannel = Channel<AlreTroEffect>(Channel.BUFFERED)
    val effects = effectChannel.receiveAsFlow()

    /**
     * Runs once per ViewModel instance, so a configuration change that keeps the instance does not
     * log the show again.
     */
    init {
        analytics.log(
            AlreTroLog(
                event = AlreTroLog.Event.INTERCEPT_DIALOG_SHOW,
                keyword = AlreTroLog.Keyword.LOG_OUT_AND_SWITCH,
            )
        )
    }

    fun onViewEvent(viewEvent: NoPremiumDialogAction) {
        when (viewEvent) {
            is NoPremiumDialogAction.CloseClicked -> {
                analytics.log(
                    AlreTroLog(
                        event = AlreTroLog.Event.INTERCEPT_DIALOG_CLICK,
                        via = Via.GOT_IT,
                        keyword = AlreTroLog.Keyword.LOG_OUT_AND_SWITCH,
                    )
                )
                effectChannel.trySend(AlreTroEffect.LogOutAndSwitch)
            }
        }
    }
}
