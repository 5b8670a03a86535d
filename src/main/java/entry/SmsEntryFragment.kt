package entry

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import navigation.Destinations

/**
 * The SMS landing's entry screen: sign up with a phone number or log in with it, each the home graph's step
 * (`smsSignup`, `smsLogin`) in the screen host.
 */
class SmsEntryFragment : Fragment(R.layout.fragment_sms_entry) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.smsEntrySignUpButton).setOnClickListener { open(Destinations.smsSignup) }
        view.findViewById<View>(R.id.smsEntryLoginButton).setOnClickListener { open(Destinations.smsLogin) }
    }

    private fun open(destination: Int) = NavWrapperActivity.start(requireContext(), destination)

    companion object {
        fun newInstance() = SmsEntryFragment()
    }
}
