/*
 * Shows the user passed in by start() and lets them toggle following before continuing to account
 * creation. start() puts the user into the intent extras as JSON under "userKey", and the user
 * property decodes it on first access. onCreate sets the layout and registers FollowUserPresenter
 * as a lifecycle observer. That presenter then reads the user and the two click streams through
 * the view interface, and drives showUser, setFollowed and goToNextScreen.
 */
package com.sellevik.android.recipe.search.onboarding.recipe_selection

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import android.view.animation.OvershootInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.torvera.onboarding.R
import com.jakewharton.rxbinding2.view.RxView
import com.sellevik.android.recipe.search.data.JsonConverter
import com.torvera.android.entity.User
import imageloader.ImageLoader
import com.sellevik.android.recipe.search.onboarding.messages.CreateAccountMessageActivity
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper
import com.torvera.android.ui.views.follow.FollowButton
import follow.FollowState
import io.reactivex.Observable

class FollowUserActivity : AppCompatActivity(), FollowUserPresenter.FollowUserView {

    companion object Launcher {
        @SuppressLint("NewApi")
        fun start(activity: Activity, user: User) {
            // A fresh Intent has no extras, so a new Bundle is used and then attached with
            // putExtras.
            val i = Intent(activity, FollowUserActivity::class.java).apply {
                val bundle = extras ?: Bundle()

                val userToJson = JsonConverter.toJson(user)
                bundle.putString("userKey", userToJson)

                putExtras(bundle)
            }

            activity.startActivity(i)
            // Called right after startActivity so the fade animations apply to this transition.
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    /**
     * The view lookup is deferred until first access, which the presenter makes only after
     * setContentView has run. Clicks are mapped to Unit to match the view interface.
     */
    private val nextButtonClicksLazy = lazy { RxView.clicks(findViewById<Button>(R.id.nextButton)).map { Unit } }
    private val followButtonClicksLazy = lazy { RxView.clicks(findViewById<FollowButton>(R.id.followButton)).map { Unit } }
    private val userLazy = lazy {
        // The user is passed as JSON by start()
        val user = intent.extras?.let { JsonConverter.fromJson<User>(it.getString("userKey")) }
        // If the activity was started without extras, this throws on first access of user.
        user!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_followed)
        // The presenter's ON_CREATE callback fires after this method returns, so the layout
        // already exists when it touches views.
        lifecycle.addObserver(FollowUserPresenter(this))
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ContextLocaleWrapper.wrap(base))
    }

    override fun showUser(user: User) {
        findViewById<Button>(R.id.nextButton).isEnabled = true
        // ViewPropertyAnimator starts automatically, so no start() call is needed. It fades the
        // image to 30% opacity after a 200 ms delay.
        findViewById<ImageView>(R.id.addUserImageView).animate()
            .alpha(0.3f)
            .setDuration(200)
            .setStartDelay(200)
            .setInterpolator(OvershootInterpolator())
        // The button starts as FOLLOWING to match the presenter's initial following = true.
        setFollowed(true)
        findViewById<TextView>(R.id.usernameTextView).text = user.name

        // Without an image, the avatar view keeps whatever the layout gives it.
        user.image?.let { image ->
            ImageLoader.get(this)
                .load(image)
                .placeholder(R.drawable.placeholder_avatar)
                .into(findViewById<ImageView>(R.id.userImageView))
        }
    }

    override fun goToNextScreen() {
        CreateAccountMessageActivity.start(this)
    }

    override fun setFollowed(followed: Boolean) {
        findViewById<FollowButton>(R.id.followButton).setState(if (followed) FollowState.FOLLOWING else FollowState.FOLLOW)
    }

    override val nextButtonClicks: Observable<Unit> by nextButtonClicksLazy
    override val followButtonClicks: Observable<Unit> by followButtonClicksLazy
    override val user: User by userLazy
}
