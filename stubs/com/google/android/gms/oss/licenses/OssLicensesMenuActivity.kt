package com.google.android.gms.oss.licenses

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

/**
 * Stand-in for Play services' open-source licences screen (play-services-oss-licenses is not served to
 * this build): the two members the settings call, the screen's title set before it starts and the
 * activity itself, which shows that title. The licence texts that the real library's Gradle plugin
 * generates are not in this build, so it lists none.
 */
class OssLicensesMenuActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = activityTitle
        setContentView(TextView(this).apply { text = activityTitle })
    }

    companion object {
        private var activityTitle: String? = null

        @JvmStatic
        fun setActivityTitle(title: String) {
            activityTitle = title
        }
    }
}
