package com.sellevik.android.recipe.search.onboarding.recipe_selection

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.animation.OvershootInterpolator
import com.torvera.onboarding.R
import com.jakewharton.rxbinding2.view.RxView
import com.sellevik.android.recipe.search.data.JsonConverter
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.images.ImageLoader
import com.sellevik.android.recipe.search.onboarding.messages.CreateAccountMessageActivity
import com.sellevik.android.recipe.search.utils.LocaleContextWrapper
import com.sellevik.android.recipe.search.utils.extensions.animate
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_user_followed.*

class FollowUserActivity : AppCompatActivity(), FollowUserPresenter.FollowUserView {

    companion object Launcher {
        @SuppressLint("NewApi")
        fun start(activity: Activity, user: User) {
            val i = Intent(activity, FollowUserActivity::class.java).apply {
                // A freshly built Intent has no extras yet, so this normally starts from an empty
                // Bundle.
                val bundle = extras ?: Bundle()

                val userToJson = JsonConverter.toJson(user)
                // The key must match the one read in userLazy.
                bundle.putString("userKey", userToJson)

                putExtras(bundle)
            }

            activity.startActivity(i)
            // Called right after startActivity so the fade replaces the default transition for
            // this launch.
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    // Lazy so the button is looked up only on first read by the presenter, after setContentView
    // has run.
    private val nextButtonClicksLazy = lazy { RxView.clicks(nextButton).map { Unit } }
    private val followButtonClicksLazy = lazy { RxView.clicks(followButton).map { Unit } }
    private val userLazy = lazy {
        // The user is passed as JSON by start()
        val user = intent.extras?.let { JsonConverter.fromJson<User>(it.getString("userKey")) }
        // Throws if the activity was started without a "userKey" extra, so it must be launched
        // through start().
        user!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_followed)
        // Registered after setContentView so the presenter's create handler can read the views.
        lifecycle.addObserver(FollowUserPresenter(this))
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base))
    }

    override fun showUser(user: User) {
        nextButton.isEnabled = true
        addUserImageView.animate(
            alpha = 0.3f,
            duration = 200,
            startDelay = 200,
            interpolator = OvershootInterpolator()
        )
        // Starts as followed, matching the presenter's initial following = true.
        followButton.setFollowed(true)
        usernameTextView.text = user.name

        // With no image, the image view is left untouched.
        user.image?.let { image ->
            ImageLoader.get(this)
                .load(image)
                .placeholder(R.drawable.placeholder_avatar)
                .into(userImageView)
        }
    }

    override fun goToNextScreen() {
        CreateAccountMessageActivity.start(this)
    }

    override fun setFollowed(followed: Boolean) {
        followButton.setFollowed(followed)
    }

    override val nextButtonClicks: Observable<Unit> by nextButtonClicksLazy
    override val followButtonClicks: Observable<Unit> by followButtonClicksLazy
    override val user: User by userLazy
}
