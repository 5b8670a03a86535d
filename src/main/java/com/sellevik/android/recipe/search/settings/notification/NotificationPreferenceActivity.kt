/*
 * Shows a screen of push and email notification switches and hands each toggle to a presenter that
 * loads and saves them. onCreate attaches a NotificationPreferencePresenter backed by a
 * NotificationPreferenceStore as a lifecycle observer, and the presenter then drives the screen
 * through the View methods below. showLoading, showError and showContent each leave exactly one of
 * the progress bar, error text and list visible. showPreferences builds the rows and installs the
 * adapter, and dataChanged reads that adapter's observable, so it can only be read after
 * showPreferences has run.
 */
package com.sellevik.android.recipe.search.settings.notification

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.torvera.settings.R
import com.sellevik.android.recipe.search.data.models.NotificationPreference
import com.sellevik.android.recipe.search.settings.notification.view.NotificationPreferenceAdapter
import com.sellevik.android.recipe.search.settings.notification.view.NotificationPreferenceRow.Data.EMAIL_LORVIBEX
import com.sellevik.android.recipe.search.settings.notification.view.NotificationPreferenceRow.Data.EMAIL_NEWSLETTER
import com.sellevik.android.recipe.search.settings.notification.view.NotificationPreferenceRow.Data.EMAIL_TIPS
import com.sellevik.android.recipe.search.settings.notification.view.NotificationPreferenceRow.Data.PUSH_CHAT_MESSAGE
import com.sellevik.android.recipe.search.settings.notification.view.NotificationPreferenceRow.Data.PUSH_LORVIBEX
import com.sellevik.android.recipe.search.settings.notification.view.NotificationPreferenceRow.Data.PUSH_TIPS
import com.sellevik.android.recipe.search.settings.notification.view.NotificationPreferenceRow.HeaderRow
import com.sellevik.android.recipe.search.settings.notification.view.NotificationPreferenceRow.SwitchRow
import com.sellevik.android.recipe.search.utils.ContextWrapperHelper
import com.sellevik.android.recipe.search.utils.extensions.onMenuItemSelected
import com.sellevik.android.recipe.search.views.font.FontIcons
import com.sellevik.android.recipe.search.views.toast.Toaster
import io.reactivex.Observable

class NotificationPreferenceActivity
    : AppCompatActivity(), NotificationPreferencePresenter.View {
    // Resolved on first use, once the adapter has been set on the list
    override val dataChanged: Observable<NotificationPreference> by lazy {
        // findViewById and the cast run only on the first read, and lazy caches the result. Later
        // reads keep the observable of the adapter present at that first read, even if
        // showPreferences later installs a new adapter. If no adapter is set yet, the adapter is
        // null and the cast to the non-null type throws.
        val adapter = findViewById<RecyclerView>(R.id.notifPrefList).adapter
        val preferenceAdapter = adapter as NotificationPreferenceAdapter
        preferenceAdapter.observable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_preferences)

        // The presenter receives this activity as its View. Its ON_CREATE handler starts the load
        // and its ON_DESTROY handler disposes its subscriptions, so no teardown is needed in this
        // class.
        lifecycle.addObserver(
                NotificationPreferencePresenter(
                        this,
                        NotificationPreferenceStore(this)))

        setupToolbar()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ContextWrapperHelper.wrap(base))
    }

    // Menu handling is delegated to the onMenuItemSelected extension, and its Boolean result tells
    // the framework whether the item was consumed.
    override fun onOptionsItemSelected(item: MenuItem): Boolean
            = onMenuItemSelected(item)

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.notifPrefToolbar1))
        // The let skips the icon, up navigation and title settings if supportActionBar is null.
        supportActionBar?.let {
            it.setHomeAsUpIndicator(FontIcons.drawable(this))
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.title = getString(R.string.notification_preferences)
        }
    }

    override fun showPreferences(pref: NotificationPreference) {
        val rv = findViewById<RecyclerView>(R.id.notifPrefList)
        rv.layoutManager = LinearLayoutManager(this)
        // Rows appear in list order: a push header, three push switches, an email header, then
        // three email switches, for eight rows in total.
        val rows = listOf(
                HeaderRow.headerRow {
                    headerName = getString(R.string.notification_preferences_section_push_notification)
                },
                SwitchRow.switchRow {
                    title = getString(R.string.notification_preferences_push_chat_message_title)
                    description = getString(R.string.notification_preferences_push_chat_message_desc)
                    // apply sets onOff on the Data value and returns that same value, so each
                    // switch starts in the state read from pref. The five switches below follow
                    // the same pattern, each reading its own field.
                    data = PUSH_CHAT_MESSAGE.apply {
                        onOff = pref.pushNotificationPreference.pushChatMessage
                    }
                },
                SwitchRow.switchRow {
                    title = getString(R.string.notification_preferences_push_lorvibex_title)
                    description = getString(R.string.notification_preferences_push_lorvibex_desc)
                    data = PUSH_LORVIBEX.apply {
                        onOff = pref.pushNotificationPreference.pushLorvibex
                    }
                },
                SwitchRow.switchRow {
                    title = getString(R.string.notification_preferences_push_tips_title)
                    description = getString(R.string.notification_preferences_push_tips_desc)
                    data = PUSH_TIPS.apply {
                        onOff = pref.pushNotificationPreference.pushTips
                    }
                },
                HeaderRow.headerRow {
                    headerName = getString(R.string.notification_preferences_section_email_notification)
                },
                SwitchRow.switchRow {
                    title = getString(R.string.notification_preferences_email_lorvibex_title)
                    description = getString(R.string.notification_preferences_email_lorvibex_desc)
                    data = EMAIL_LORVIBEX.apply {
                        onOff = pref.emailNotificationPreference.emailLorvibex
                    }
                },
                SwitchRow.switchRow {
                    title = getString(R.string.notification_preferences_email_tips_title)
                    description = getString(R.string.notification_preferences_email_tips_desc)
                    data = EMAIL_TIPS.apply {
                        onOff = pref.emailNotificationPreference.emailTips
                    }
                },
                SwitchRow.switchRow {
                    title = getString(R.string.notification_preferences_email_newsletter_title)
                    description = getString(R.string.notification_preferences_email_newsletter_desc)
                    data = EMAIL_NEWSLETTER.apply {
                        onOff = pref.emailNotificationPreference
                                .emailNewsletterAndGuide
                    }
                }
        )
        // Each call replaces any earlier adapter. The new adapter gets pref along with the rows.
        rv.adapter = NotificationPreferenceAdapter(pref, rows)
    }

    override fun showError() {
        findViewById<ProgressBar>(R.id.notifPrefLoading).visibility = View.GONE
        findViewById<TextView>(R.id.notifPrefErrorMessage).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.notifPrefList).visibility = View.GONE
    }

    override fun showLoading() {
        // The list stays hidden while the load runs, until showContent or showError is called.
        findViewById<ProgressBar>(R.id.notifPrefLoading).visibility = View.VISIBLE
        findViewById<TextView>(R.id.notifPrefErrorMessage).visibility = View.GONE
        findViewById<RecyclerView>(R.id.notifPrefList).visibility = View.GONE
    }

    override fun showContent() {
        findViewById<ProgressBar>(R.id.notifPrefLoading).visibility = View.GONE
        findViewById<TextView>(R.id.notifPrefErrorMessage).visibility = View.GONE
        findViewById<RecyclerView>(R.id.notifPrefList).visibility = View.VISIBLE
    }

    override fun showSaveError() {
        // Save results appear as a message and do not change which views are visible, so the list
        // stays on screen after each save.
        Toaster.MessageDialog(this, R.string.failed_to_save_changes)
    }

    override fun showSaveSuccess() {
        Toaster.MessageDialog(this, R.string.saved)
    }

    companion object
}
