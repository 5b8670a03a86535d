/*
 * Shows the welcome screen after sign-up and hands its behaviour to WelcomeMessagePresenter,
 * registered as a lifecycle observer. The user travels to the screen as JSON in the launching
 * intent's extras and is parsed lazily when the presenter first reads it. The presenter greets the
 * user by the first word of their name and sends each next click to home.
 */
package com.sellevik.android.recipe.search.onboarding.messages

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import android.widget.Button
import android.widget.TextView
import com.torvera.onboarding.R
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding2.view.RxView
import com.torvera.android.app.home.HomeActivity
import com.sellevik.android.recipe.search.data.JsonConverter
import com.torvera.android.entity.User
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper
import io.reactivex.Observable

class WelcomeMessageActivity : AppCompatActivity(), WelcomeMessagePresenter.View2 {

    override val nextButtonClicks: Observable<Unit> by lazy { RxView.clicks(findViewById<Button>(R.id.nextButton)).map { Unit } }

    override val user: User by lazy {
        // The user is read from the extras written by start. If the intent has no extras, let
        // yields null and the !! throws, so this activity must be launched through start.
        intent.extras?.let { JsonConverter.fromJson<User>(it.getString(USER_KEY), object : TypeToken<User>() {}.type) }!!
    }

    override fun attachBaseContext(base: Context) = super.attachBaseContext(ContextLocaleWrapper.wrap(base))

    companion object Launcher {
        private const val USER_KEY = "userKey"

        @SuppressLint("NewApi")
        fun start(activity: Activity, user: User) {
            val i = Intent(activity, WelcomeMessageActivity::class.java).apply {
                // A new Intent has no extras, so this normally begins from an empty Bundle. The
                // user is stored as JSON under USER_KEY, which the user property reads back.
                val extra = extras ?: Bundle()
                extra.putString(USER_KEY, JsonConverter.toJson(user, object : TypeToken<User>() {}.type))
                putExtras(extra)
                // Clearing the task and starting a new one makes this screen the task's root, so
                // back does not return to the screens that came before it.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            activity.startActivity(i)
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_message)
        lifecycle.addObserver(WelcomeMessagePresenter(this))
    }

    override fun showWelcome(username: String) {
        // Greet with the first word of the trimmed name
        findViewById<TextView>(R.id.titleTextView).apply {
            // For "  Ana Maria " trim gives "Ana Maria" and splitting on single whitespace gives
            // ["Ana", "Maria"], so the title uses "Ana". An empty name splits to one empty string,
            // so the title gets "".
            text = getString(R.string.welcome_user, username.trim().split("\\s".toRegex()).firstOrNull())
        }

        findViewById<TextView>(R.id.descriptionTextView).apply {
            text = getString(R.string.we_have_everything_we_need)
        }

        findViewById<Button>(R.id.nextButton).apply {
            text = getString(R.string.lets_go)
        }
    }

    override fun navigateToHome() {
        HomeActivity.start(this)
    }
}
