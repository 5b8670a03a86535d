/*
 * Turns the SettingsCatalog entries into list rows and routes each row's click to the matching
 * SettingsView method. On start it asks the repository to refresh. On every resume it rebuilds the
 * whole list and pushes it to the view.
 */
package com.sellevik.android.recipe.search.settings

import android.annotation.SuppressLint
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.sellevik.android.recipe.search.views.adapters.SettingVisitableAdapter

@SuppressLint("NewApi")
class SettingsPresenter(private val view: SettingsView, private val repository: SettingsRepository = SettingsRepository()) : LifecycleObserver {

    /**
     * Implemented by the screen; the presenter reaches the UI only through these calls.
     */
    interface SettingsView {
        fun showSettings(items: List<SettingVisitableAdapter.Visitable>)
        fun openTermsOfService()
        fun openPrivacyPolicy()
        fun openCommunityGuidelines()
        fun openUserProfile(id: String)
        fun openEditProfile()
        fun launchFeedbackMailScreen()
        fun openAbout()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        view.showSettings(buildSettingItems())
    }

    /**
     * ON_START arrives before ON_RESUME, so the refresh is requested before each list build.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        repository.refresh()
    }

    private fun buildSettingItems() =
        SettingsCatalog.settings().map { setting -> createSettingVisitable(setting) }

    private fun createSettingVisitable(setting: Setting): SettingVisitableAdapter.Visitable {
        val labelResId = setting.labelResId

        // This is exhaustive over Setting with no else branch, so a new Setting value won't
        // compile until it gets a row here.
        return when (setting) {
            // The user id is read when the row is clicked, not when the list is built.
            Setting.FIND_FRIENDS -> SettingVisitableAdapter.Item(labelResId) { view.openUserProfile(repository.currentUserId()) }
            Setting.EDIT_PROFILE -> SettingVisitableAdapter.Item(labelResId) { view.openEditProfile() }
            Setting.PRIVACY_POLICY -> SettingVisitableAdapter.Item(labelResId) { view.openPrivacyPolicy() }
            Setting.TERMS -> SettingVisitableAdapter.Item(labelResId) { view.openTermsOfService() }
            Setting.TORVERA_COMMUNITY_GUIDELINES -> SettingVisitableAdapter.Item(labelResId) { view.openCommunityGuidelines() }
            Setting.SEND_FEEDBACK -> SettingVisitableAdapter.Item(labelResId) { view.launchFeedbackMailScreen() }
            Setting.ABOUT -> SettingVisitableAdapter.Item(labelResId) { view.openAbout() }
            // Logout gets no label or click action from here.
            Setting.LOGOUT -> SettingVisitableAdapter.Logout()
        }
    }
}
