/*
 * Shows a bottom sheet of three balance check options. Each option logs its choice through
 * PaymentOptionsViewModel, acts, and then closes the sheet. Callers open it through the companion
 * show, which stores the pricing text in the arguments; that text is read only when the alert
 * message is built. One option launches the app whose package is GOJEK_PACKAGE_NAME and is hidden
 * when that package is not installed. The others open NetworkProviderListingDialog or show an
 * alert with the pricing text. A show event is logged once the views are wired.
 */
package premium.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.packages.PackageInstalledChecker
import com.torvera.android.entity.Via
import com.torvera.android.premium.R
import com.torvera.android.premium.databinding.DialogShowBalanceOptionBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fragment.binding.viewBindingWithDefaults
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CheckBalanceOptionsDialog : BottomSheetDialogFragment() {

    private val binding by viewBindingWithDefaults(
        bindingFactory = DialogShowBalanceOptionBinding::bind
    )

    private val viewModel by viewModel<PaymentOptionsViewModel>()

    /**
     * Read on first use, which happens only when the alert message is built. The lazy has no
     * locking because it is touched only from click handling on the main thread.
     */
    private val pricingArg by lazy(LazyThreadSafetyMode.NONE) { readPricingArg() }

    private val packageChecker: PackageInstalledChecker by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_show_balance_option, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            goPayTextView.apply {
                // Visibility is decided once per view creation, so installing the package while
                // the sheet is open does not reveal the option.
                visibility = if (packageChecker.isPackageInstalled(GOJEK_PACKAGE_NAME)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                setOnClickListener {
                    viewModel.handleViewEvent(
                        BalanceViewEvent.OnPaymentItemClick(via = Via.GOPAY)
                    )

                    openGoPay()
                    dismiss()
                }
            }

            valueView.setOnClickListener {
                viewModel.handleViewEvent(
                    BalanceViewEvent.OnPaymentItemClick(via = Via.PHONE_CREDIT)
                )

                // Added to the parent fragment manager rather than this sheet's child manager, so
                // the listing is not removed when this sheet dismisses on the next line.
                NetworkProviderListingDialog.show(parentFragmentManager)
                dismiss()
            }

            subtitleView.setOnClickListener {
                viewModel.handleViewEvent(
                    BalanceViewEvent.OnPaymentItemClick(via = Via.OTHER)
                )

                showGojekNotInstalledDialog()
                dismiss()
            }
        }

        // Logged after the listeners are set and once per view creation, so a recreated view logs
        // another show.
        viewModel.handleViewEvent(BalanceViewEvent.ShowEvent)
    }

    private fun openGoPay() {
        val packageManager = requireContext().packageManager
        val launchIntent =
            packageManager.getLaunchIntentForPackage(GOJEK_PACKAGE_NAME)
        requireContext().startActivity(launchIntent)
    }

    private fun showGojekNotInstalledDialog() {
        AlertDialogBuilder(requireContext())
            .setMessage(getString(R.string.premium_gojek_download_to_check_balance, pricingArg))
            .setPositiveButton(R.string.premium_gojek_download_to_check_balance_cta_ok) { _, _ ->
                dismiss()
            }
            .show()
    }

    /**
     * Throws IllegalArgumentException with this message when the arguments lack ARG_PRICING, as
     * when the sheet is created without going through show.
     */
    private fun readPricingArg() =
        requireNotNull(arguments?.getString(ARG_PRICING)) {
            "Cannot open CheckBalanceOptionsDialog with null pricing"
        }

    companion object {
        /**
         * Bundle argument key to store the pricing text shown in this bottom sheet.
         */
        private const val ARG_PRICING = "arg_pricing"

        private const val GOJEK_PACKAGE_NAME = "com.gojek.app"

        /**
         * Opens a bottom sheet with check balance options for a user.
         */
        fun show(fragmentManager: FragmentManager, pricing: String) {
            val sheet = CheckBalanceOptionsDialog()
            sheet.arguments = bundleOf(ARG_PRICING to pricing)
            // Adds the sheet with a tag in a plain transaction; commit is asynchronous, so the
            // sheet appears after the transaction runs.
            with(fragmentManager.beginTransaction()) {
                add(sheet, "CheckBalanceOptionsDialog")
                commit()
            }
        }
    }
}
