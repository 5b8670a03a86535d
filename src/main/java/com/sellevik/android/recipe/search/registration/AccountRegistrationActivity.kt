/*
 * Runs the account sign-up screen and acts as the passive view for a presenter that it attaches to
 * its own lifecycle in onCreate. The presenter then drives the screen: it prefills the fields from
 * the auth params, calls setupViews and subscribes to registrationClicks. Each click is turned
 * into credentials read from the three text fields at that moment. The two navigation methods set
 * isRegistered, which the presenter checks when the screen is destroyed to decide whether to log
 * out.
 */
package com.sellevik.android.recipe.search.registration

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import com.torvera.onboarding.R
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding2.view.RxView
import com.sellevik.android.recipe.search.ScreenTracker
import com.sellevik.android.recipe.search.HomeNavigator
import com.sellevik.android.recipe.search.auth.AuthParams
import com.sellevik.android.recipe.search.data.JsonConverter
import com.sellevik.android.recipe.search.data.models.ErrorResponse
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.onboarding.requests.UploadOnboardingDataActivity
import com.sellevik.android.recipe.search.puree.logs.LoginLog
import com.sellevik.android.recipe.search.utils.ErrorMessages
import com.sellevik.android.recipe.search.utils.KeyboardHelper
import com.sellevik.android.recipe.search.utils.LocaleContextWrapper
import com.sellevik.android.recipe.search.utils.extensions.getAccountEmails
import com.sellevik.android.recipe.search.utils.extensions.setHintAndLabel
import com.sellevik.android.recipe.search.views.dialogs.LoadingDialog
import com.sellevik.android.recipe.search.views.dialogs.Toaster
import com.sellevik.android.recipe.search.views.font.FontIcons
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_account_registration.*

class AccountRegistrationActivity : AppCompatActivity(), AccountRegistrationPresenter.View2 {
  private val loadingDialog = LoadingDialog()

  // Lazy and null when the intent has no extras; otherwise the auth params are parsed from the
  // JSON string stored under the registration key.
  override val authParamsIntent: AuthParams? by lazy {
    intent.extras?.let {
      JsonConverter.fromJson<AuthParams>(
          it.getString(RegistrationIntentKeys.authParams()),
          object : TypeToken<AuthParams>() {}.type
      )
    }
  }

  // Built lazily on first access, so the button must already be inflated; each click logs a
  // tracking event and then snapshots the field text, with no validation here.
  override val registrationClicks: Observable<AccountCredentials> by lazy {
    RxView.clicks(accountRegistrationButton)
        .doOnNext { ScreenTracker.track(LoginLog(LoginLog.Event.REGISTER_SIGN_UP)) }
        .map {
          AccountCredentials(
              name = nameEditText.text.toString(),
              email = emailAddressEditText.text.toString(),
              password = passwordEditText.text.toString()
          )
        }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_account_registration)

    // The observer is added after setContentView, so the views the presenter touches in its
    // ON_CREATE handler already exist.
    lifecycle.addObserver(AccountRegistrationPresenter(this, AccountRegistrationRepository()))
  }

  override fun setName(name: String) = nameEditText.setText(name)

  override fun setEmail(email: String) = emailAddressEditText.setText(email)

  // The presenter calls this only when auth params were passed in, so that no password is asked
  // for.
  override fun hidePasswordField() {
    passwordContainer.visibility = View.GONE
  }

  override fun setupViews() {
    setSupportActionBar(toolbar)

    supportActionBar?.apply {
      setHomeAsUpIndicator(FontIcons.IconFactory.create(this@AccountRegistrationActivity))
      setDisplayHomeAsUpEnabled(true)
      setDisplayShowHomeEnabled(true)
    }

    supportActionBar?.setDisplayShowTitleEnabled(false)

    nameTextInputLayout.setHintAndLabel(
        getString(R.string.name_hint),
        getString(R.string.name_label)
    )

    // Offers the device's account emails as dropdown suggestions for the email field.
    val adapter = ArrayAdapter(
        this,
        android.R.layout.simple_dropdown_item_1line,
        this.getAccountEmails()
    )

    emailAddressEditText.setAdapter(adapter)

    KeyboardHelper.showKeyboard(nameEditText)
  }

  override fun onBackPressed() {
    super.onBackPressed()
    // Runs after super, so the go-back event is recorded even as the activity finishes.
    ScreenTracker.track(LoginLog(LoginLog.Event.REGISTER_GO_BACK))
  }

  override fun showFillAllFieldsError() {
    Toaster.MessageDialog.show(this, getString(R.string.please_fill_in_all_fields))
  }

  override fun showLoading() = loadingDialog.show(this, R.string.loading)

  override fun hideLoading() = loadingDialog.dismiss()

  // Set once registration completes and the screen goes on to home or onboarding.
  override var isRegistered = false

  override fun openHome() {
    // Set before navigating so that the presenter's onDestroy does not log out the session that
    // was just registered.
    isRegistered = true
    HomeNavigator.openHome(this)
  }

  override fun openOnboarding(user: User) {
    // Set for the same reason as in openHome, before the onboarding upload screen opens.
    isRegistered = true
    UploadOnboardingDataActivity.openUploadOnboarding(this, user)
  }

  override fun showError(response: ApiResponse<ErrorResponse>) =
      Toaster.MessageDialog.show(this, ErrorMessages.message(this, response))

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      // The toolbar up arrow goes through onBackPressed, so it logs the same go-back event as the
      // system back button.
      android.R.id.home -> {
        onBackPressed(); true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun attachBaseContext(base: Context) {
    // Every context this activity uses passes through the locale wrapper.
    super.attachBaseContext(LocaleContextWrapper.ContextWrapperHelper.wrap(base))
  }

}
