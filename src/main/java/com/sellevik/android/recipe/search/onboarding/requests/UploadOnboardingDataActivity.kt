/*
 * Shows a loading screen while a user's onboarding data is uploaded, then moves on to the welcome
 * message or switches to a retry state. The user travels inside the starting Intent as JSON under
 * USER_KEY. start serializes it, and the lazy user property parses it back on first use. onCreate
 * inflates the shared loading layout and registers UploadOnboardingDataPresenter as a lifecycle
 * observer. The presenter gets the user through getEmptyUser and calls the show methods.
 */
package com.sellevik.android.recipe.search.onboarding.requests

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.torvera.onboarding.R
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding2.view.RxView
import com.sellevik.android.recipe.search.data.JsonConverter
import com.torvera.android.entity.User
import com.sellevik.android.recipe.search.onboarding.messages.WelcomeMessageActivity
import com.torvera.android.network.http.HttpErrorMessages
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper
import uiextensions.hide
import uiextensions.show
import com.torvera.android.ui.commons.views.helpers.ToastHelper
import io.reactivex.Observable

class UploadOnboardingDataActivity : AppCompatActivity(), UploadOnboardingDataPresenter.View {
    private val user: User by lazy {
        // Both !! throw if the extra is missing or parses to null. An Intent built without start
        // carries no USER_KEY extra, so the first read of user throws.
        JsonConverter.fromJson<User>(intent.extras!!.getString(USER_KEY), object : TypeToken<User>() {}.type)!!
    }

    override val retryButtonClicks: Observable<Unit> by lazy {
        // Lazy so that findViewById runs after setContentView. Each click is mapped to Unit to
        // match the view interface.
        RxView.clicks(findViewById<Button>(R.id.retryButton))
                .map { Unit }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loading)
        lifecycle.addObserver(UploadOnboardingDataPresenter(this))
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ContextLocaleWrapper.wrap(base))
    }

    /**
     * Returns the user decoded from the Intent, not a new object. The first call is where the JSON
     * parsing happens.
     */
    override fun getEmptyUser(): User = user

    override fun openUploadOnboarding(user: User) {
        // Nothing finishes this activity, so it remains under the welcome screen.
        WelcomeMessageActivity.start(this, user)
    }

    override fun showUploadError() {
        // The toast shows the generic HTTP error text, because showUploadError receives no error
        // details.
        ToastHelper.show(this, HttpErrorMessages.defaultMessage(resources))

        findViewById<TextView>(R.id.loadingTextView).text = getString(R.string.uploading_onboarding_data_error)
        findViewById<View>(R.id.progressView).hide()
        findViewById<Button>(R.id.retryButton).show()
    }

    override fun showLoading() {
        findViewById<TextView>(R.id.loadingTextView).text = getString(R.string.uploading_onboarding_data)
        findViewById<View>(R.id.progressView).show()
        findViewById<Button>(R.id.retryButton).hide()
    }

    companion object {
        @SuppressLint("NewApi")
        fun start(activity: Activity, user: User) {
            val intentForStart = Intent(activity, UploadOnboardingDataActivity::class.java)
            // A freshly built Intent has no extras, so a new Bundle is used here. putExtras then
            // adds its entries to the Intent.
            val extrasForStart = intentForStart.extras ?: Bundle()
            // The same TypeToken type is used here and in the user property, so writing and
            // reading follow one type.
            extrasForStart.putString(USER_KEY, JsonConverter.toJson(user, object : TypeToken<User>() {}.type))
            intentForStart.putExtras(extrasForStart)
            activity.startActivity(intentForStart)
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }

        /**
         * This single key links the extra written in start to the one read by user.
         */
        private const val USER_KEY = "userKey"
    }
}
