package app.preferences

import androidx.datastore.preferences.core.booleanPreferencesKey

/** The create tab's cookbook balloon, once dismissed (createtab.CreateTabViewModel). */
object CreateTabCookbookBalloonDismissed :
    PreferenceKey<Boolean>(booleanPreferencesKey("create_tab_cookbook_balloon_dismissed"), false)

/** The create tab's collapsed-toolbar tip, once dismissed (createtab.CreateTabViewModel). */
object CreateTabToolbarTipDismissed :
    PreferenceKey<Boolean>(booleanPreferencesKey("create_tab_toolbar_tip_dismissed"), false)
