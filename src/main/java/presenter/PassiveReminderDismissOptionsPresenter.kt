package presenter

import android.view.View
import android.widget.CheckBox
import androidx.core.view.isVisible
import com.torvera.android.comment.R
import viewmodel.PassiveReminderDismissOptionsViewModel

/**
 * Binds the dismiss options' view (the weekly check box, shown when asked for, and the keep and dismiss buttons) to
 * their view model; without the check box, "dismiss" stops the weekly reminder.
 */
class PassiveReminderDismissOptionsPresenter(
    private val view: View,
    private val viewModel: PassiveReminderDismissOptionsViewModel,
    private val withWeeklyCheckbox: Boolean,
) {
    private val weeklyCheckBox: CheckBox = view.findViewById(R.id.passiveReminderWeeklyCheckBox)
    private val keepButton: View = view.findViewById(R.id.passiveReminderKeepButton)
    private val dismissButton: View = view.findViewById(R.id.passiveReminderDismissButton)
    private val progress: View = view.findViewById(R.id.passiveReminderProgress)

    fun start() {
        weeklyCheckBox.isVisible = withWeeklyCheckbox
        keepButton.setOnClickListener { viewModel.onKeepClicked() }
        dismissButton.setOnClickListener { viewModel.onDismissClicked(!withWeeklyCheckbox || weeklyCheckBox.isChecked) }
    }

    fun setLoading(loading: Boolean) {
        progress.isVisible = loading
        keepButton.isEnabled = !loading
        dismissButton.isEnabled = !loading
    }
}
