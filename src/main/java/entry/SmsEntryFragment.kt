package entry

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import navigation.Destinations
import registration.SmsFinishRegistrationArgs

/**
 * The SMS landing's entry screen: sign up with a phone number or log in with it, each the home graph's step
 * (`smsSignup`, `smsLogin`) in the screen host. A sign-up whose code check confirms a phone without an account comes
 * back with the phone's uuid, and its last step (`smsFinishRegistration`) opens with it.
 */
class SmsEntryFragment : Fragment(R.layout.fragment_sms_entry) {

    private val signUp = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val uuid = result.data?.getStringExtra("confirmed_phone_uuid")
        if (result.resultCode == Activity.RESULT_OK && uuid != null) {
            NavWrapperActivity.start(requireContext(), Destinations.smsFinishRegistration, SmsFinishRegistrationArgs(uuid).toBundle())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.smsEntrySignUpButton).setOnClickListener {
            signUp.launch(NavWrapperActivity.createIntent(requireContext(), Destinations.smsSignup, Bundle()))
        }
        view.findViewById<View>(R.id.smsEntryLoginButton).setOnClickListener { open(Destinations.smsLogin) }
    }

    private fun open(destination: Int) = NavWrapperActivity.start(requireContext(), destination)

    companion object {
        fun newInstance() = SmsEntryFragment()
    }
}
