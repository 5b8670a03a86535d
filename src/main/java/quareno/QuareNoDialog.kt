package quareno

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.mise.compose.createComposeView
import app.datetime.LocalDate
import dialog.AppBottomSheetDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import results.sendDishResult
import style.Styles

class QuareNoDialog(
    private val planDate: LocalDate
) : BottomSheetDialogFragment() {

    /**
     * Resolved lazily through Koin on first access and scoped to this fragment.
     */
    private val viewModel: QuareNoViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createComposeView {

            QuareNoScreen(
                viewModel = viewModel,
                onClose = ::dismissDialog,
                onSubmit = { submitDish(it) }
            )
        }

    private fun dismissDialog() {
        r2()
    }

    private fun submitDish(dishName: String) {
        // The result carries planDate with the name, then runs the same closing step as onClose.
        sendDishResult(dishName, planDate)
        r2()
    }

    override fun getTheme(): Int = Styles.BottomSheetTheme

    /**
     * Uses the app's own sheet dialog, styled with the theme from getTheme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AppBottomSheetDialog(requireContext(), theme).apply {
            // 3 opens the sheet fully expanded
            behavior.state = 3
            behavior.Y0(true)
            behavior.R0(true)
        }
    }
}
