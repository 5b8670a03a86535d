/*
 * Shows SmsEntryFragment on first creation, starts the injected view model, and lets that view
 * model handle back presses before the default handling.
 */
package com.torvera.android.onboarding.smslanding

import android.os.Bundle
import base.BaseActivity
import com.torvera.android.onboarding.R
import entry.SmsEntryFragment
import landing.SmsLandingViewModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class SmsLandingActivity : BaseActivity() {

    private val viewModel: SmsLandingViewModel by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sms_landing)

        // On recreation the fragment manager restores the existing fragment, so it is not replaced
        // again.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.smsLandingContainer,
                    SmsEntryFragment.newInstance(),
                )
                .commit()
        }

        viewModel.start()
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // True means the view model consumed the press.
        if (viewModel.close()) {
            return
        }

        super.onBackPressed()
    }

    companion object
}
