/*
 * Runs the login screen, where the user first picks a content language (provider) and then signs
 * in with Facebook, Google, Odnoklassniki, VKontakte or e-mail. `launch` packs the screen options
 * into intent extras as JSON strings, and lazy fields read them back. `onCreate` wires the views
 * and every login button in a fixed order, then calls `bindPresenter`. Each social login pushes
 * its outcome into a PublishSubject that is exposed to `LoginPresenter` as a read-only Observable
 * through `LoginContract.View`. `bindPresenter` subscribes to `presenter.viewModels` to set labels
 * and to navigate once the user is authenticated or must register. Picking a different language
 * stores the provider in `FeatureFlags` and relaunches this activity; `onDestroy` clears
 * subscriptions and then emits `tearDownSignal`.
 */
package com.sellevik.android.recipe.search.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.appcompat.app.AppCompatActivity
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import com.torvera.data.ApiConfig
import com.torvera.onboarding.R
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.github.scribejava.apis.OdnoklassnikiApi
import com.github.scribejava.apis.VkontakteApi
import com.github.scribejava.core.builder.ServiceBuilder
import com.github.scribejava.core.model.OAuth2AccessToken
import com.github.scribejava.core.oauth.OAuth20Service
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxAdapterView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.sellevik.android.recipe.search.BackPressGuard
import com.sellevik.android.recipe.search.ScreenTracker
import com.sellevik.android.recipe.search.data.JsonConverter
import com.sellevik.android.recipe.search.data.models.IntroItem
import com.sellevik.android.recipe.search.data.models.RecipeTagGroup
import com.torvera.android.entity.IdentityProvider
import com.torvera.android.entity.User
import com.sellevik.android.recipe.search.onboarding.intro.IntroActivity
import com.sellevik.android.recipe.search.onboarding.requests.UploadOnboardingDataActivity
import com.sellevik.android.recipe.search.provider.FeatureFlags
import com.sellevik.android.recipe.search.provider.Provider
import com.sellevik.android.recipe.search.puree.logs.LoginLog
import com.sellevik.android.recipe.search.utils.RegionConfig
import com.shared.android.core.extensions.rx.addTo
import com.torvera.android.navigation.HomeNavigator
import com.torvera.android.onboarding.providerlogin.ProviderLoginActivity
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper as LanguageContextWrapper
import com.torvera.android.ui.commons.views.helpers.ProgressDialogHelper as LoadingDialog
import com.torvera.android.ui.commons.views.helpers.ToastHelper as Toaster
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import com.squareup.phrase.Phrase
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import org.fuckboilerplate.rx_social_connect.Response
import org.fuckboilerplate.rx_social_connect.RxSocialConnect
import org.fuckboilerplate.rx_social_connect.query_string.QueryString

/**
 * Acts as the `LoginContract.View`: it hands the presenter the language and login result streams
 * plus a tear-down signal, and lets the presenter call `hideLoadingDialog`.
 */
class LoginActivity : AppCompatActivity(), LoginContract.View {
    companion object {
        /**
         * Every option is stored as a JSON string built with an explicit TypeToken, so the generic
         * list types can be read back with the same TypeToken in the lazy fields below. `context`
         * must be an Activity, because it is cast for `overridePendingTransition` after
         * `startActivity` has already run.
         */
        fun launch(
            context: Context,
            shouldShowLoginButtons: Boolean = false,
            shouldShowOnboardingLanguageSelector: Boolean = false,
            showLanguageSelectorOnBackPressed: Boolean = false,
            itemsIntro: List<IntroItem> = emptyList(),
            recipeTagGroups: List<RecipeTagGroup> = emptyList()
        ) {
            val intent = Intent(context, LoginActivity::class.java).apply {
                // `extras` returns the bundle built so far, or null before the first put, and each
                // `putExtras` merges into it, so all five keys end up in the intent.
                putExtras((extras ?: Bundle()).apply {
                    putString(
                        SHOULD_SHOW_LOGIN_BUTTONS_KEY,
                        JsonConverter.toJson(shouldShowLoginButtons, object : TypeToken<Boolean>() {}.type))
                })
                putExtras((extras ?: Bundle()).apply {
                    putString(
                        SHOULD_SHOW_ONBOARDING_LANGUAGE_SELECTOR_KEY,
                        JsonConverter.toJson(shouldShowOnboardingLanguageSelector, object : TypeToken<Boolean>() {}.type))
                })
                putExtras((extras ?: Bundle()).apply {
                    putString(
                        SHOW_LANGUAGE_SELECTOR_ON_BACK_PRESSED_KEY,
                        JsonConverter.toJson(showLanguageSelectorOnBackPressed, object : TypeToken<Boolean>() {}.type))
                })
                putExtras((extras ?: Bundle()).apply {
                    putString(
                        ITEMS_INTRO_KEY,
                        JsonConverter.toJson(itemsIntro, object : TypeToken<List<IntroItem>>() {}.type)
                    )
                })
                putExtras((extras ?: Bundle()).apply {
                    putString(
                        RECIPE_TAG_GROUPS_KEY,
                        JsonConverter.toJson(recipeTagGroups, object : TypeToken<List<RecipeTagGroup>>() {}.type)
                    )
                })
            }
            // The fade animation pair replaces the default transition for this launch only.
            context.startActivity(intent)
            (context as Activity).overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    /**
     * These four values are decoded on first use from the launch extras. The `!!` throws if the
     * activity was started without extras or a key is missing, so the activity must be started
     * through `launch`.
     */
    private val shouldShowLoginButtons by lazy { intent.extras?.let { JsonConverter.fromJson<Boolean>(it.getString(SHOULD_SHOW_LOGIN_BUTTONS_KEY), object : TypeToken<Boolean>() {}.type) }!! }
    private val shouldShowOnboardingLanguageSelector by lazy { intent.extras?.let { JsonConverter.fromJson<Boolean>(it.getString(SHOULD_SHOW_ONBOARDING_LANGUAGE_SELECTOR_KEY), object : TypeToken<Boolean>() {}.type) }!! }
    private val itemsIntro by lazy { intent.extras?.let { JsonConverter.fromJson<List<IntroItem>>(it.getString(ITEMS_INTRO_KEY), object : TypeToken<List<IntroItem>>() {}.type) }!! }
    private val recipeTagGroups by lazy { intent.extras?.let { JsonConverter.fromJson<List<RecipeTagGroup>>(it.getString(RECIPE_TAG_GROUPS_KEY), object : TypeToken<List<RecipeTagGroup>>() {}.type) }!! }
    /**
     * Kept as a `var`, not lazy, because `onBackPressed` clears it after its single use. It is
     * read from the extras in `onCreate`.
     */
    private var showLanguageSelectorOnBackPressed = false

    // the views of activity_login, looked up by id
    private val selectLanguageSpinner by lazy { findViewById<Spinner>(R.id.selectLanguageSpinner) }
    private val selectLanguageSpinnerOnboarding by lazy { findViewById<Spinner>(R.id.selectLanguageSpinnerOnboarding) }
    private val changeLanguage by lazy { findViewById<TextView>(R.id.changeLanguage) }
    private val languageSelectorOnboardingView by lazy { findViewById<View>(R.id.languageSelectorOnboardingView) }
    private val currentLoginView by lazy { findViewById<View>(R.id.currentLoginView) }
    private val nextButton by lazy { findViewById<Button>(R.id.nextButton) }
    private val continueButton by lazy { findViewById<TextView>(R.id.continueButton) }
    private val logo by lazy { findViewById<ImageView>(R.id.logo) }
    private val termsAndPrivacyPolicyLink by lazy { findViewById<TextView>(R.id.termsAndPrivacyPolicyLink) }
    private val largeSocialButtonGroupNonRussia by lazy { findViewById<View>(R.id.largeSocialButtonGroupNonRussia) }
    private val largeSocialButtonGroupRussia by lazy { findViewById<View>(R.id.largeSocialButtonGroupRussia) }
    private val smallSocialButtonGroup by lazy { findViewById<View>(R.id.smallSocialButtonGroup) }
    private val torveraLogoView by lazy { findViewById<View>(R.id.torveraLogoView) }
    private val createAccountTextView by lazy { findViewById<TextView>(R.id.createAccountTextView) }
    private val createAccountTextViewOnboarding by lazy { findViewById<TextView>(R.id.createAccountTextViewOnboarding) }
    private val continueWithEmailButton by lazy { findViewById<TextView>(R.id.continueWithEmailButton) }
    private val continueWithFacebookButton by lazy { findViewById<View>(R.id.continueWithFacebookButton) }
    private val continueWithFacebookButtonSmall by lazy { findViewById<View>(R.id.continueWithFacebookButtonSmall) }
    private val continueWithGoogleButton by lazy { findViewById<View>(R.id.continueWithGoogleButton) }
    private val continueWithGoogleButtonSmall by lazy { findViewById<View>(R.id.continueWithGoogleButtonSmall) }
    private val continueWithOK by lazy { findViewById<View>(R.id.continueWithOK) }
    private val continueWithVK by lazy { findViewById<View>(R.id.continueWithVK) }
    private val continueWithMailruButtonSmall by lazy { findViewById<View>(R.id.continueWithMailruButtonSmall) }
    private val languageSelectionView by lazy { findViewById<View>(R.id.languageSelectionView) }
    private val loginModeView by lazy { findViewById<View>(R.id.loginModeView) }
    private val continueWithTextView by lazy { findViewById<TextView>(R.id.continueWithTextView) }
    /**
     * The dialog is opened on each login click and closed by `hideLoadingDialog`, which many paths
     * call, including every presenter view model emission.
     */
    private val loadingDialog = LoadingDialog()
    /**
     * Its `isOnboarding()` is asked again at each decision point (layout choice, next button, back
     * press, post-login target) rather than cached.
     */
    private val repository by lazy { LoginRepository() }
    /**
     * Holds the spinner label shown at setup. The spinner streams compare new selections against
     * it so that the initial selection event does not relaunch the screen. It stays empty if the
     * default language has no label.
     */
    private var selectedLanguage: String = ""
    /**
     * Builds the provider-to-label map in spinner order. `associateWith` keeps insertion order,
     * and the current provider, unless UNKNOWN, is moved to the front. For example, if `all()`
     * gives [SPAIN, INDONESIA, RUSSIA] and the current provider is RUSSIA, the order becomes
     * [RUSSIA, SPAIN, INDONESIA]. Providers not listed in the `when` all get the English label.
     */
    private val providerLabelMap by lazy {
        val providers = Provider.all()

        with(FeatureFlags.currentProvider()) {
            if (this != Provider.UNKNOWN) {
                providers.remove(this)
                providers.add(0, this)
            }
        }

        providers.associateWith {
            when (it) {
                Provider.SPAIN     -> getString(R.string.spanish)
                Provider.INDONESIA -> getString(R.string.indonesian)
                Provider.THAILAND  -> getString(R.string.thai)
                Provider.VIETNAM   -> getString(R.string.vietnamese)
                Provider.FRANCE    -> getString(R.string.french)
                Provider.MENA      -> getString(R.string.arabic)
                Provider.BRAZIL    -> getString(R.string.portuguese)
                Provider.TAIWAN    -> getString(R.string.traditional_chinese)
                Provider.ITALY     -> getString(R.string.italian)
                Provider.IRAN      -> getString(R.string.farisi)
                Provider.HUNGARY   -> getString(R.string.hungarian)
                Provider.DENMARK   -> getString(R.string.danish)
                Provider.POLAND    -> getString(R.string.polish)
                Provider.GREECE    -> getString(R.string.greek)
                Provider.RUSSIA    -> getString(R.string.russian)
                else               -> getString(R.string.english)
            }
        }
    }
    /**
     * Merges the selection streams of both spinners, and each emission, including the initial one,
     * stores the chosen provider in `FeatureFlags`. A relaunch with
     * `showLanguageSelectorOnBackPressed` false happens only when the label differs from
     * `selectedLanguage`. The main spinner keeps `shouldShowLoginButtons`, while the onboarding
     * spinner forces it to true.
     */
    override val selectLanguageChanged: Observable<Provider> by lazy {
        RxAdapterView.itemSelections(selectLanguageSpinner)
            .map { findProviderByLabel((selectLanguageSpinner.selectedItem.toString())) }
            .doOnNext {
                FeatureFlags.setCurrentProvider(it)

                if (selectedLanguage != selectLanguageSpinner.selectedItem.toString()) {
                    finish()
                    launch(this, shouldShowLoginButtons, shouldShowOnboardingLanguageSelector, false, itemsIntro, recipeTagGroups)
                }
            }.mergeWith(
                RxAdapterView.itemSelections(selectLanguageSpinnerOnboarding)
                    .map { findProviderByLabel((selectLanguageSpinnerOnboarding.selectedItem.toString())) }
                    .doOnNext {
                        FeatureFlags.setCurrentProvider(it)

                        if (selectedLanguage != selectLanguageSpinnerOnboarding.selectedItem.toString()) {
                            finish()
                            launch(this, true, shouldShowOnboardingLanguageSelector, false, itemsIntro, recipeTagGroups)
                        }
                    }
            )
    }

    /**
     * Each result stream closes the loading dialog on error. `hide()` exposes the subject only as
     * an Observable, so the presenter can read it but cannot push into it.
     */
    override val facebookLoginResults: Observable<Pair<LoginResult?, FacebookException?>> by lazy {
        facebookLoginSubject
            .doOnError { hideLoadingDialog() }
            .hide()
    }
    override val googleSignInResults: Observable<GoogleSignInResult> by lazy {
        googleSignInSubject
            .doOnError { hideLoadingDialog() }
            .hide()
    }
    override val odnoklassnikiLoginResults: Observable<String> by lazy {
        odnoklassnikiLoginSubject
            .doOnError { hideLoadingDialog() }
            .hide()
    }
    override val vkontakteLoginResults: Observable<String> by lazy {
        vkontakteLoginSubject
            .doOnError { hideLoadingDialog() }
            .hide()
    }
    /**
     * Emits once, from `onDestroy`, after this screen's own subscriptions are cleared.
     */
    override val tearDownSignal: Observable<Unit> by lazy { tearDownSubject.hide() }
    /**
     * Created on first access in `bindPresenter`, with this view, the default language and the
     * shared repository.
     */
    private val presenter: LoginContract.PresenterType by lazy { LoginPresenter(this, FeatureFlags.defaultLanguage(), repository) }
    /**
     * Facebook delivers login results only through this manager, which is why `onActivityResult`
     * forwards every result to it.
     */
    private val facebookCallbackManager by lazy { CallbackManager.Factory.create() }
    private val facebookLoginManager by lazy { LoginManager.getInstance() }

    /**
     * These are PublishSubjects, so a value pushed while nothing is subscribed is not replayed
     * later.
     */
    private val googleSignInSubject = PublishSubject.create<GoogleSignInResult>()
    private val facebookLoginSubject = PublishSubject.create<Pair<LoginResult?, FacebookException?>>()
    private val odnoklassnikiLoginSubject = PublishSubject.create<String>()
    private val vkontakteLoginSubject = PublishSubject.create<String>()
    private val tearDownSubject = PublishSubject.create<Unit>()
    private val disposables = CompositeDisposable()
    /**
     * Attached in `onCreate`, opened by a long click on the logo, and asked in `onBackPressed`
     * whether it consumes the back press.
     */
    private val backHandler = BackPressGuard()

    /**
     * Assigned in `setupGoogleLogin` during `onCreate`, before any click can read it.
     */
    lateinit var googleApiClient: GoogleApiClient

    /**
     * `setContentView` must come first because every view field is a lazy `findViewById`. Layout
     * selection and view setup run before `bindPresenter`, so the views are wired before view
     * models arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        showLanguageSelectorOnBackPressed = intent.extras?.let { JsonConverter.fromJson<Boolean>(it.getString(SHOW_LANGUAGE_SELECTOR_ON_BACK_PRESSED_KEY), object : TypeToken<Boolean>() {}.type) }!!

        updateLoginLayout()
        backHandler.attach(this)
        setupViews()
        setupFacebookLogin()
        setupGoogleLogin()
        setupOdnoklassnikiLogin()
        setupVkontakteLogin()
        hideMailruButton()
        bindPresenter()
        // When login buttons are requested, the screen goes straight to login mode. During
        // onboarding the change-language link is made INVISIBLE, which keeps its space in the
        // layout.
        if (shouldShowLoginButtons) {
            setLanguageSelectorShown(true)

            if (repository.isOnboarding()) {
                changeLanguage.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Shows the onboarding language picker only when the repository is in onboarding and the
     * launch asked for it; otherwise it shows the normal login view. It is re-run on every call to
     * `setLanguageSelectorShown`.
     */
    private fun updateLoginLayout() {
        if (repository.isOnboarding() && shouldShowOnboardingLanguageSelector) {
            showOnboardingLanguageView()
        } else {
            showLoginView()
        }
    }

    /**
     * Enables the next button here, because this is the view from which the user moves on to the
     * intro screens.
     */
    private fun showOnboardingLanguageView() {
        languageSelectorOnboardingView.visibility = View.VISIBLE
        currentLoginView.visibility = View.GONE
        nextButton.isEnabled = true
    }

    private fun showLoginView() {
        languageSelectorOnboardingView.visibility = View.GONE
        currentLoginView.visibility = View.VISIBLE
    }

    private fun setupViews() {
        // `or` adds the underline flag while keeping the paint flags already set.
        continueButton.paintFlags = continueButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        changeLanguage.paintFlags = changeLanguage.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        setupLogoLongClick()
        setupLanguageSpinners()
        setupClickListeners()
        updateSocialButtonGroups()
        setupTermsText()
    }

    private fun setupLogoLongClick() {
        RxView.longClicks(logo)
            .subscribe {
                backHandler.open()
            }.addTo(disposables)
    }

    /**
     * Phrase fills the {terms_link} and {privacy_policy_link} keys in the resource text, and it
     * throws if the pattern lacks either key or has other keys left unfilled. The result is parsed
     * as HTML, and `LinkMovementMethod` makes the links clickable.
     */
    private fun setupTermsText() {
        val termsHtml = Phrase.from(getString(R.string.register_terms_of_service_and_privacy_policy))
            .put("terms_link", getString(R.string.terms_of_service_link))
            .put("privacy_policy_link", getString(R.string.privacy_policy_link))
            .format()
            .toString()

        termsAndPrivacyPolicyLink.text = HtmlCompat.fromHtml(termsHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)
        termsAndPrivacyPolicyLink.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * In the Russia region, the Russia large group and the small group are shown; elsewhere, only
     * the non-Russia large group is shown.
     */
    private fun updateSocialButtonGroups() {
        val isSmolRussia = RegionConfig.isRussia()
        largeSocialButtonGroupNonRussia.visibility = if (isSmolRussia) View.GONE else View.VISIBLE
        largeSocialButtonGroupRussia.visibility = if (isSmolRussia) View.VISIBLE else View.GONE
        smallSocialButtonGroup.visibility = if (isSmolRussia) View.VISIBLE else View.GONE
    }

    /**
     * Continue logs the current language and switches to login mode. Next opens the intro (with
     * the logo view passed along) during onboarding, and otherwise switches to login mode. The
     * change-language link returns to the language selection.
     */
    private fun setupClickListeners() {
        RxView.clicks(continueButton)
            .subscribe {
                ScreenTracker.track(LoginLog(LoginLog.Event.PROVIDER_CONTINUE, null, null, FeatureFlags.currentLanguage()))
                setLanguageSelectorShown(true)
            }.addTo(disposables)

        RxView.clicks(nextButton)
            .subscribe {
                ScreenTracker.track(LoginLog(LoginLog.Event.PROVIDER_CONTINUE))
                if (repository.isOnboarding()) {
                    IntroActivity.start(this, torveraLogoView, itemsIntro, recipeTagGroups)
                } else {
                    setLanguageSelectorShown(true)
                }
            }.addTo(disposables)

        // Opens the e-mail sign-in with no e-mail or provider filled in.
        RxView.clicks(createAccountTextView)
            .subscribe {
                ScreenTracker.track(LoginLog(LoginLog.Event.EMAIL))
                openProviderLogin()
            }

        // Tells the repository first, then launches a new instance with login buttons shown, no
        // onboarding language selector, and back leading to the onboarding selector.
        RxView.clicks(createAccountTextViewOnboarding)
            .doOnNext { repository.onCreateAccountClicked() }
            .subscribe {
                launch(this, true, false, true, itemsIntro, recipeTagGroups)
            }

        RxView.clicks(continueWithEmailButton)
            .subscribe {
                ScreenTracker.track(LoginLog(LoginLog.Event.REGISTER))
                openRegistration()
            }.addTo(disposables)

        RxView.clicks(changeLanguage)
            .subscribe {
                ScreenTracker.track(LoginLog(LoginLog.Event.AUTH_GO_BACK))
                setLanguageSelectorShown(false)
            }.addTo(disposables)
    }

    /**
     * Both spinners share one adapter, so they list the same labels in `providerLabelMap` order.
     * Their selection is the label of the default language. If that language has no label,
     * `selectedLanguage` keeps its previous value.
     */
    private fun setupLanguageSpinners() {
        val providerLabels = providerLabelMap.values.toList()
        val currentLanguage = providerLabelMap[FeatureFlags.defaultLanguage()]
        val adapter = ArrayAdapter(this, R.layout.spinner_item_language, providerLabels)
        selectLanguageSpinner.adapter = adapter
        selectLanguageSpinnerOnboarding.adapter = adapter
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item_language)
        selectLanguageSpinner.setSelection(providerLabels.indexOf(currentLanguage), true)
        selectLanguageSpinnerOnboarding.setSelection(providerLabels.indexOf(currentLanguage), true)
        selectedLanguage = currentLanguage ?: selectedLanguage

        selectLanguageSpinner.setOnTouchListener(LoginProvidersTouchListener)
        selectLanguageSpinnerOnboarding.setOnTouchListener(LoginOpenProvidersTouchListener)
    }

    /**
     * Reverse lookup from label to provider, taking the first entry in map order. If several
     * providers share the English label, the earliest one is returned. An unknown label throws
     * IllegalArgumentException inside the spinner stream.
     */
    private fun findProviderByLabel(label: String) = providerLabelMap.entries.firstOrNull { it.value == label }?.key
        ?: throw IllegalArgumentException("Received language is invalid: $label")

    /**
     * Only the large button's visibility follows the region flag; the small button's visibility is
     * set by the group in `updateSocialButtonGroups`. Each click logs out of Facebook first, so
     * every attempt starts a new session, and then requests public_profile and email.
     */
    private fun setupFacebookLogin() {
        continueWithFacebookButton.visibility = if (RegionConfig.isFacebookLoginEnabled()) View.VISIBLE else View.GONE
        RxView.clicks(continueWithFacebookButton)
            .mergeWith(RxView.clicks(continueWithFacebookButtonSmall))
            .doOnNext { facebookLoginManager.logOut() }
            .doOnNext { showLoadingDialog() }
            .subscribe {
                ScreenTracker.track(LoginLog(LoginLog.Event.FACEBOOK))
                facebookLoginManager.logInWithReadPermissions(this, listOf("public_profile", "email"))
            }.addTo(disposables)

        // On success or error, exactly one side of the pair is non-null. Cancel emits nothing and
        // only closes the dialog.
        facebookLoginManager.registerCallback(facebookCallbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    facebookLoginSubject.onNext(result to null)
                }

                override fun onCancel() {
                    hideLoadingDialog()
                }

                override fun onError(e: FacebookException) {
                    facebookLoginSubject.onNext(null to e)
                }
            })
    }

    /**
     * Requests the e-mail and an ID token for the configured client id. `enableAutoManage` ties
     * the client's connection to this activity's lifecycle, and its failure listener toasts the
     * error text, or an empty string if there is none.
     */
    private fun setupGoogleLogin() {
        val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(ApiConfig.googleClientId)
            .build()

        googleApiClient = GoogleApiClient.Builder(this)
            .enableAutoManage(this) {
                Toaster.show(this, it.errorMessage.orEmpty())
            }
            .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions)
            .build()

        RxView.clicks(continueWithGoogleButton)
            .mergeWith(RxView.clicks(continueWithGoogleButtonSmall))
            .doOnNext { showLoadingDialog() }
            .subscribe {
                ScreenTracker.track(LoginLog(LoginLog.Event.GOOGLE))
                // Revokes any earlier grant before starting the sign-in intent, whose result
                // returns to `onActivityResult` under request code 1001. Without a connection, the
                // dialog is closed and a no-connection toast is shown instead.
                if (googleApiClient.isConnected) {
                    Auth.GoogleSignInApi.revokeAccess(googleApiClient)
                    val signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient)
                    startActivityForResult(signInIntent, 1001)
                } else {
                    hideLoadingDialog()
                    Toaster.show(this, getString(R.string.no_internet_connection))
                }
            }.addTo(disposables)
    }

    /**
     * Builds a scribejava OAuth2 service from the configured key, secret and callback with the
     * scope shown. Each click runs an RxSocialConnect flow. Inside `flatMap`, an error is logged,
     * toasted and turned into a Response with a null token, so a failed attempt does not end the
     * click stream. The dialog closes on every response. Responses then pass
     * `HasTokenResponseFilter` and `ResponseObservableMapper`, and whatever reaches `subscribe`
     * must carry an OAuth2AccessToken for the cast to succeed.
     */
    private fun setupOdnoklassnikiLogin() {
        val service: OAuth20Service = ServiceBuilder(ApiConfig.odnoklassnikiKey)
            .apiSecret(ApiConfig.odnoklassnikiSecret)
            .callback(ApiConfig.odnoklassnikiCallback)
            .scope("VALUABLE_ACCESS;GET_EMAIL")
            .build(OdnoklassnikiApi.instance())

        RxView.clicks(continueWithOK)
            .doOnNext { showLoadingDialog() }
            .flatMap {
                RxSocialConnect.with(this, service)
                    .onErrorReturn {
                        ScreenTracker.track(it)
                        Toaster.show(this, it.localizedMessage.orEmpty())
                        Response<LoginActivity, OAuth2AccessToken>(this, null)
                    }
            }
            .doOnNext { hideLoadingDialog() }
            .doOnError { hideLoadingDialog() }
            .filter(HasTokenResponseFilter)
            .flatMap(ResponseObservableMapper)
            .subscribe { odnoklassnikiLoginSubject.onNext((it.token() as OAuth2AccessToken).accessToken) }
            .addTo(disposables)
    }

    private fun setupVkontakteLogin() {
        // Replaces the strategy of the library's shared static query-string parser. Because this
        // runs during `onCreate`, the Odnoklassniki flow also uses the replaced strategy on any
        // click.
        QueryString.PARSER.replaceStrategy(OAuthRedirectParser())

        // Follows the same flow as Odnoklassniki, with the offline,email scope, `HasTokenFilter`
        // and `ResponseObservableRetryMapper`.
        val service: OAuth20Service = ServiceBuilder(ApiConfig.vkontakteKey)
            .apiSecret(ApiConfig.vkontakteSecret)
            .callback(ApiConfig.vkontakteCallback)
            .scope("offline,email")
            .build(VkontakteApi.instance())

        RxView.clicks(continueWithVK)
            .doOnNext { showLoadingDialog() }
            .flatMap {
                RxSocialConnect.with(this, service)
                    .onErrorReturn {
                        ScreenTracker.track(it)
                        Toaster.show(this, it.localizedMessage.orEmpty())
                        Response<LoginActivity, OAuth2AccessToken>(this, null)
                    }
            }
            .doOnNext { hideLoadingDialog() }
            .doOnError { hideLoadingDialog() }
            .filter(HasTokenFilter)
            .flatMap(ResponseObservableRetryMapper)
            .subscribe { vkontakteLoginSubject.onNext((it.token() as OAuth2AccessToken).accessToken) }
            .addTo(disposables)
    }

    private fun hideMailruButton() {
        continueWithMailruButtonSmall.visibility = View.GONE
    }

    /**
     * Re-runs the layout choice first. Each branch fades one view to alpha 0, hides it when the
     * animation ends, then makes the other view visible and fades it to alpha 1. The
     * change-language link changes visibility at once, without waiting for the animation.
     */
    private fun setLanguageSelectorShown(show: Boolean) {
        updateLoginLayout()

        if (show) {
            languageSelectionView.animate()
                .alpha(0F)
                .withEndAction {
                    languageSelectionView.visibility = View.GONE
                    loginModeView.visibility = View.VISIBLE
                    loginModeView.animate()
                        .alpha(1F)
                        .start()
                }
                .start()
            changeLanguage.visibility = View.VISIBLE
        } else {
            loginModeView.animate()
                .alpha(0F)
                .withEndAction {
                    loginModeView.visibility = View.GONE
                    languageSelectionView.visibility = View.VISIBLE
                    languageSelectionView.animate()
                        .alpha(1F)
                        .start()
                }
                .start()
            changeLanguage.visibility = View.INVISIBLE
        }
    }

    /**
     * Replaces the first {login} in `sentence` with the e-mail login text, styled bold, underlined
     * and in the highlight color across its whole length. For example, in "Have an account?
     * {login} now" the placeholder starts at index 17 and ends at 24, so the prefix is "Have an
     * account? " and the suffix is " now". A placeholder at index 0 gives an empty prefix.
     */
    private fun buildLoginSentence(sentence: String): CharSequence {
        @ColorInt val highlightColor = ContextCompat.getColor(this, R.color.login_text_highlight)

        val loginWithEmailSentence = SpannableString(getString(R.string.menu_item_login_with_email_login))
        loginWithEmailSentence.setSpan(StyleSpan(Typeface.BOLD), 0, loginWithEmailSentence.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        loginWithEmailSentence.setSpan(UnderlineSpan(), 0, loginWithEmailSentence.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        loginWithEmailSentence.setSpan(ForegroundColorSpan(highlightColor), 0, loginWithEmailSentence.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        val placeholder = "{login}"
        val loginWithEmailStart = sentence.indexOf(placeholder)
        val loginWithEmailEnd = loginWithEmailStart + placeholder.length

        val createAccountStart = SpannableString(
            if (loginWithEmailStart > 0)
                sentence.substring(0, loginWithEmailStart)
            else ""
        )
        val createAccountEnd = SpannableString(
            if (loginWithEmailEnd < sentence.length)
                sentence.substring(loginWithEmailEnd, sentence.length)
            else ""
        )
        return TextUtils.concat(createAccountStart, loginWithEmailSentence, createAccountEnd)
    }

    /**
     * Six separate subscriptions read the presenter's view models. The two sentence subscriptions
     * ignore the model's content and rebuild their text from resources on each emission.
     */
    private fun bindPresenter() {
        presenter.viewModels
            .map(ContinueLabelMapper)
            .subscribe(RxTextView.textRes(continueWithTextView))
            .addTo(disposables)

        presenter.viewModels
            .map { buildLoginSentence(getString(R.string.menu_item_login_with_email_phrase)) }
            .subscribe(RxTextView.text(createAccountTextView))
            .addTo(disposables)

        presenter.viewModels
            .map { buildLoginSentence(getString(R.string.menu_item_login_with_email_phrase_onboarding)) }
            .subscribe(RxTextView.text(createAccountTextViewOnboarding))
            .addTo(disposables)

        presenter.viewModels
            .map(EmailLabelMapper)
            .subscribe(RxTextView.textRes(continueWithEmailButton))
            .addTo(disposables)

        // The dialog closes on any emission or error. Once the state is authenticated, an
        // onboarding user goes on to upload onboarding data with only their name; anyone else goes
        // to home.
        presenter.viewModels
            .doOnNext { hideLoadingDialog() }
            .doOnError { hideLoadingDialog() }
            .filter(AuthenticatedStatePredicate)
            .doOnNext(AuthSuccessLogger)
            .subscribe {
                if (repository.isOnboarding()) {
                    UploadOnboardingDataActivity.start(this, User(name = it.user.name))
                } else {
                    HomeNavigator.start(this)
                }
            }
            .addTo(disposables)

        presenter.viewModels
            .doOnNext { hideLoadingDialog() }
            .doOnError { hideLoadingDialog() }
            .filter(RegisterStatePredicate)
            .subscribe {
                // the built sign-up takes no details of the provider's account: it opens empty
                openRegistration()
            }
            .addTo(disposables)

        // Opens the e-mail sign-in pre-filled with the e-mail and identity provider that
        // `LoginPairMapper` takes from the view model.
        presenter.viewModels
            .doOnNext { hideLoadingDialog() }
            .doOnError { hideLoadingDialog() }
            .filter(LoginStatePredicate)
            .map(LoginPairMapper)
            .subscribe {
                openProviderLogin(it.first, it.second)
            }
            .addTo(disposables)
    }

    /**
     * Request code 1001 is the Google sign-in started on the Google button click. Only RESULT_OK
     * with data pushes a result; a cancel is logged and, like every other outcome, closes the
     * dialog. Results for other codes, Facebook's included, also close the dialog before being
     * forwarded to the Facebook callback manager below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1001 -> {
                when {
                    resultCode == Activity.RESULT_OK && data != null -> handleGoogleSignInResult(data)
                    resultCode == Activity.RESULT_CANCELED -> {
                        ScreenTracker.track(Throwable("Canceled to login via Google: resultCode:$resultCode"))
                        hideLoadingDialog()
                    }
                    else -> hideLoadingDialog()
                }
            }
            else -> hideLoadingDialog()
        }

        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Logs the screen on every start, not just on creation.
     */
    override fun onStart() {
        super.onStart()
        ScreenTracker.track(LoginActivity::class.java)
    }

    private fun handleGoogleSignInResult(data: Intent) {
        val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
        googleSignInSubject.onNext(result)
    }

    /**
     * Clears this screen's subscriptions before signalling tear-down to the presenter. `clear`
     * leaves the composite usable.
     */
    override fun onDestroy() {
        disposables.clear()
        tearDownSubject.onNext(Unit)
        super.onDestroy()
    }

    /**
     * The cases are checked in order. First, in onboarding, the back-to-selector request is used
     * once and then cleared, so the next back press falls through. Next, outside onboarding, login
     * mode returns to the language selection. Then the guard may consume the press. Otherwise, the
     * default back handling runs.
     */
    override fun onBackPressed() {
        when {
            repository.isOnboarding() && showLanguageSelectorOnBackPressed -> {
                showLanguageSelectorOnBackPressed = false
                showOnboardingLanguageView()
            }
            !repository.isOnboarding() && loginModeView.visibility == View.VISIBLE -> {
                ScreenTracker.track(LoginLog(LoginLog.Event.AUTH_GO_BACK))
                setLanguageSelectorShown(false)
            }
            backHandler.handleBack() -> {
                // no-op
            }
            else -> super.onBackPressed()
        }
    }

    /**
     * Wraps the base context before the activity uses it, so resources resolve through the wrapped
     * context's locale.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LanguageContextWrapper.wrap(base))
    }

    // the e-mail sign-in (its older host), with the e-mail and provider of a social account that has an e-mail login
    private fun openProviderLogin(email: String? = null, provider: IdentityProvider? = null) = startActivity(
        Intent(this, ProviderLoginActivity::class.java)
            .putExtra(ProviderLoginActivity.EXTRA_EMAIL, email)
            .putExtra(ProviderLoginActivity.EXTRA_ACCOUNT_SOURCE, provider)
    )

    // the e-mail sign-up
    private fun openRegistration() = NavWrapperActivity.start(this, R.id.accountRegistrationFragment, Bundle().apply { putString("origin", "login") })

    fun showLoadingDialog() {
        loadingDialog.show(this, R.string.loading)
    }

    /**
     * Part of the view contract, so the presenter can also close the dialog.
     */
    override fun hideLoadingDialog() {
        loadingDialog.dismiss()
    }

}

/**
 * Intent extra keys written by `launch` and read by this screen. Each value is a JSON string.
 */
private const val SHOW_LANGUAGE_SELECTOR_ON_BACK_PRESSED_KEY
            = "showLanguageSelectorOnBackPressedKey"

private const val SHOULD_SHOW_ONBOARDING_LANGUAGE_SELECTOR_KEY
            = "shouldShowOnboardingLanguageSelectorKey"

private const val SHOULD_SHOW_LOGIN_BUTTONS_KEY
            = "shouldShowLoginButtonsKey"

private const val ITEMS_INTRO_KEY
            = "itemsIntroKey"

private const val RECIPE_TAG_GROUPS_KEY
            = "recipeTagGroupsKey"
