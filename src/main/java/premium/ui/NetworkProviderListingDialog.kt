/*
 * Shows a full-screen dialog listing every NetworkProvider enum value. Tapping a row opens the
 * dialer with that provider's number and closes the dialog. NetworkProviderViewModel logs three
 * events: a show event once the views are set up, a cancel event from the close image, and a
 * number event before the dialer starts. The full-screen size comes from two places: the
 * FullScreenDialog style set in show, and the window size forced to match parent in onStart.
 */
package premium.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.torvera.android.premium.R
import carrier.CarrierProvider as NetworkProvider
import com.torvera.android.premium.databinding.DialogNetworkProviderListingBinding
import fragment.binding.viewBindingWithDefaults
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Dialog fragment that displays a [RecyclerView][androidx.recyclerview.widget.RecyclerView] of a
 * list of [NetworkProvider]s. When a [NetworkProvider] is clicked, starts the phone's default
 * dial activity with the provider's dial number.
 */
internal class NetworkProviderListingDialog : DialogFragment() {

    private val binding: DialogNetworkProviderListingBinding by viewBindingWithDefaults(
        bindingFactory = DialogNetworkProviderListingBinding::bind
    )

    private val viewModel by viewModel<NetworkProviderViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_network_provider_listing, container)

    override fun onStart() {
        // Runs before super.onStart, which shows the dialog, so the window already has its
        // match-parent size when it first appears.
        setFullScreenWidthAndHeight()
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            recyclerView.apply {
                adapter = NetworkProviderAdapter(
                    itemClick = ::onNetworkItemClick,
                    networkProviderList = NetworkProvider.values().toList()
                )
            }

            imageView.setOnClickListener {
                handleCancelClick()
            }
        }

        viewModel.handleViewEvent(NetworkProvideViewEvent.ShowEvent)
    }

    private fun setFullScreenWidthAndHeight() {
        requireDialog().window?.run {
            val layoutParams = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // Reassigning attributes is what pushes the changed size to the window; editing the
            // returned object alone does not apply it.
            attributes = layoutParams
        }
    }

    private fun handleCancelClick() {
        viewModel.handleViewEvent(NetworkProvideViewEvent.CancelClickEvent)
        dismiss()
    }

    private fun onNetworkItemClick(networkProvider: NetworkProvider) {
        launchDialer(networkProvider)
    }

    private fun launchDialer(networkProvider: NetworkProvider) {
        viewModel.handleViewEvent(NetworkProvideViewEvent.NumberClickEvent)
        val dialIntent = Intent()

        // Open dialer and wait for user to tap on call button.
        dialIntent.action = Intent.ACTION_DIAL
        // Uri.encode escapes characters the dial URI would otherwise misread. For example, the
        // number *123# becomes *123%23, since a bare # would start a URI fragment.
        val dialUri = getString(R.string.premium_network_provider_dial_uri, Uri.encode(networkProvider.dialNumber))
        dialIntent.data = Uri.parse(dialUri)
        startActivity(dialIntent)
        // Closes after handing off to the dialer, so returning from the dialer lands on the screen
        // underneath.
        dismiss()
    }

    companion object {

        /**
         * Displays a full screen [NetworkProviderListingDialog] to select a mobile phone service
         * provider.
         */
        fun show(fragmentManager: FragmentManager) {
            val dialog = NetworkProviderListingDialog()
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog)
            with(fragmentManager.beginTransaction()) {
                add(dialog, "NetworkProviderListingDialog")
                commit()
            }
        }
    }
}
