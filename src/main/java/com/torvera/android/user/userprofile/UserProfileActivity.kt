/*
 * Opens a user profile screen and hosts a UserProfileFragment in it. The companion's helpers put a
 * transition, an origin enum and an optional user id into the launching intent. On first creation,
 * onCreate reads the user id and origin back and adds the fragment to its container. The base
 * context is wrapped for locale before it is attached.
 */
package com.torvera.android.user.userprofile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torvera.android.logger.puree.logs.ProfileVisitLog.ComingFrom
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper
import com.torvera.android.ui.views.image.Transition
import com.torvera.android.user.R
import java.io.Serializable

class UserProfileActivity : AppCompatActivity() {

    companion object {

        private const val PARAM_IMAGE_TRANSITION = "transitionKey"
        private const val PARAM_PROFILE_VISIT_FROM = "profile.visit.from"
        private const val PARAM_USER_PROFILE_USER_ID = "userId"

        fun createIntent(context: Context, imageTransition: Transition, userId: String?, profileVisitFrom: ComingFrom): Intent =
            Intent(context, UserProfileActivity::class.java)
                .putExtra(PARAM_IMAGE_TRANSITION, imageTransition as Serializable)
                .putExtra(PARAM_PROFILE_VISIT_FROM, profileVisitFrom as Serializable).apply {
                    // The user id extra is added only when it is non-null, so in that case
                    // getStringExtra hands the fragment null.
                    userId?.let {
                        putExtra(PARAM_USER_PROFILE_USER_ID, it)
                    }
                }

        fun start(context: Context, imageTransition: Transition, userId: String?, profileVisitFrom: ComingFrom) {
            context.startActivity(createIntent(context, imageTransition, userId, profileVisitFrom))
            imageTransition.applyTo(context)
        }
    }

    override fun attachBaseContext(base: Context) {
        val wrappedContext = ContextLocaleWrapper.wrap(base)
        super.attachBaseContext(wrappedContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_profile_activity)

        // On recreation the fragment manager restores the earlier fragment, so this guard stops a
        // second one being stacked in the container.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(
                R.id.userProfileFragmentContainer,
                UserProfileFragment.newInstance(
                    intent.getStringExtra(PARAM_USER_PROFILE_USER_ID),
                    intent.getSerializableExtra(PARAM_PROFILE_VISIT_FROM) as ComingFrom
                )
            )
        }.commit()
    }
}
