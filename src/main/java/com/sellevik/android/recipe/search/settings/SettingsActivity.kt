/*
 * Shows the settings list that SettingsPresenter builds, and carries out the presenter's
 * navigation requests: opening links, profiles, the about screen and a feedback mail. Callers
 * start it through launch, which stores the feedback parameters and the screen transition as JSON
 * strings in the intent extras. The lazy properties read those strings back under the same keys.
 * The transition is applied on entry and again on finish, and the base context is wrapped before
 * any resource is read.
 */
package com.sellevik.android.recipe.search.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MenuItem
import com.torvera.settings.R
import com.sellevik.android.recipe.search.Navigator2
import com.sellevik.android.recipe.search.about.AboutActivity
import com.sellevik.android.recipe.search.data.JsonConverter
import com.sellevik.android.recipe.search.data.models.FeedbackParams
import com.sellevik.android.recipe.search.utils.LinkOpener
import com.sellevik.android.recipe.search.utils.LocaleContextWrapper
import com.sellevik.android.recipe.search.utils.MailLauncher
import com.sellevik.android.recipe.search.view_components.image.Transition
import com.sellevik.android.recipe.search.views.toasts.Toaster
import com.sellevik.android.recipe.search.views.adapters.SettingVisitableAdapter
import com.sellevik.android.recipe.search.views.font.FontIcons
import kotlinx.android.synthetic.main.activity_settings.*

class SettingsActivity : AppCompatActivity(), SettingsPresenter.SettingsView {
    companion object Launcher {
        /**
         * Writes both arguments under fixed keys, which the lazy properties below must read with
         * the same names, then starts the screen and runs the entry transition.
         */
        fun launch(context: Context, feedbackParams: FeedbackParams?, transition: Transition) {
            Intent(context, SettingsActivity::class.java).apply {
                // On a fresh Intent extras is null, so a new Bundle is created here.
                val bundle = extras
                    ?: Bundle()

                bundle.putString(
                    "feedbackParamsKey",
                    JsonConverter.toJson(
                        feedbackParams,
                        FeedbackParamsToken().b()
                    )
                )

                putExtras(bundle)
            }.apply {
                // putExtras adds to the extras set by the first block rather than replacing them,
                // so both keys survive.
                val bundle = extras
                    ?: Bundle()

                bundle.putString(
                    "transitionKey",
                    JsonConverter.toJson(
                        transition,
                        TransitionToken().b()
                    )
                )

                putExtras(bundle)
            }.also { intent ->
                context.startActivity(intent)
                transition.enter(context)
            }
        }
    }

    // Falls back to Transition.STACK when the intent has no extras or the lookup gives null;
    // finish also reads it, so it is resolved by the time the screen closes at the latest.
    val transition by lazy {
        intent.extras?.let {
            JsonConverter.fromJson(
                it.getString("transitionKey"),
                TransitionLookupToken().b()
            )
        } ?: Transition.STACK
    }
    // Stays null when the intent has no extras, and the nullable value goes straight to
    // MailLauncher.
    private val feedbackParams by lazy {
        intent.extras?.let {
            JsonConverter.fromJson(
                it.getString("feedbackParamsKey"),
                FeedbackParamsLookupToken().b()
            )
        }
    }

    private val settingVisitableAdapter by lazy { SettingVisitableAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        setupToolbar()

        // The adapter is attached before the presenter is created, so lists pushed through
        // showSettings have somewhere to go.
        findViewById<RecyclerView>(R.id.settingList).apply {
            layoutManager = LinearLayoutManager(this@SettingsActivity)
            adapter = settingVisitableAdapter
        }

        // The presenter gets this activity as its SettingsView and drives the list and all
        // navigation through it.
        lifecycle.a(SettingsPresenter(view = this))
    }

    private fun setupToolbar() {
        // Must come first, because supportActionBar is null until a toolbar is set, and the apply
        // block below would then be skipped.
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            a(
                FontIcons.createBackIcon(
                    this@SettingsActivity
                )
            )
            b(true)
            a(true)
            a(getString(R.string.settings))
        }
    }

    override fun showSettings(items: List<SettingVisitableAdapter.Visitable>) {
        settingVisitableAdapter.submitList(items)
    }

    override fun openTermsOfService() {
        LinkOpener.open(
            this@SettingsActivity, getString(R.string.terms_of_service_link)
        )
    }

    override fun openPrivacyPolicy() {
        LinkOpener.open(
            this@SettingsActivity, getString(R.string.privacy_policy_link)
        )
    }

    override fun openCommunityGuidelines() {
        LinkOpener.open(
            this@SettingsActivity, getString(R.string.community_guidelines_link)
        )
    }

    override fun openUserProfile(id: String) {
        Navigator2.openUserProfile(this@SettingsActivity, id)
    }

    override fun openEditProfile() {
        Navigator2.openEditProfile(this)
    }

    override fun launchFeedbackMailScreen() {
        MailLauncher.launch(this, feedbackParams) {
            Toaster.show(this, R.string.couldnt_open_mail_app)
        }
    }

    override fun openAbout() {
        AboutActivity.launch(this@SettingsActivity)
    }

    override fun onOptionsItemSelected(item: MenuItem) =
        when (item.itemId) {
            // The toolbar's up arrow behaves like the back key, and returning true marks the item
            // as handled.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    // Runs the exit after super.finish with the same transition that launch passed in, or STACK.
    override fun finish() {
        super.finish()
        transition.exit(this)
    }

    // Every resource this activity reads, including the title and link strings, resolves through
    // the wrapped context.
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base))
    }
}
