/*
 * Logs a completed share made through the Android share sheet. The sharing side puts the resource
 * type, id, find method, last screen and referrer into the broadcast intent. onReceive turns these
 * values, plus the package of the chosen app, into the analytics log for that resource type and
 * passes it to the Analytics instance from Koin. Legacy find-method and referrer values are mapped
 * to their current enums by constant name.
 */
package com.torvera.android.ui.views.helpers

import analytics.Analytics
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.torvera.android.analyticscontract.puree.logs.sharing.CookbookShareLog
import com.torvera.android.analyticscontract.puree.logs.sharing.LorvibexShareLog
import com.torvera.android.analyticscontract.puree.logs.sharing.RecipeShareLog
import com.torvera.android.analyticscontract.puree.logs.sharing.ShareMethod
import com.torvera.android.analyticscontract.puree.logs.sharing.TipShareLog
import com.torvera.android.analyticscontract.puree.logs.sharing.UserProfileShareLog
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.ShareLogEventRef
import com.torvera.android.entity.ShareSNSType
import com.torvera.android.entity.Via
import intents.getParcelableExtraCompat
import intents.getSerializableExtraCompat
import org.koin.mp.KoinPlatformTools

class ShareResultReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // With a null intent every value below is null or empty, the type matches null and nothing
        // is logged.
        val resourceType = intent?.getParcelableExtraCompat("EXTRA_RESOURCE_TYPE", ShareSNSType::class.java)
        val resourceId = intent?.getStringExtra("EXTRA_RESOURCE_ID").orEmpty()
        val findMethod = intent?.getSerializableExtraCompat("EXTRA_FIND_METHOD", LegacyFindMethod::class.java)
        val lastViewedScreen = intent?.getSerializableExtraCompat("EXTRA_REF", ShareLogEventRef::class.java)
        val feedReferrer = intent?.getSerializableExtraCompat("EXTRA_VIA", LegacyVia::class.java)
        // This is the package of the app picked in the share chooser, which the recipe and profile
        // logs send as shared_at. It stays empty if no chosen component was delivered.
        val shareDestination = intent?.getParcelableExtraCompat(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)?.packageName.orEmpty()

        // Each log takes only some fields: find method goes to recipe and tip logs, shared_at to
        // recipe and profile logs, and screen and referrer to all but tip and cookbook logs.
        val event = when (resourceType) {
            is ShareSNSType.Lorvibex -> LorvibexShareLog(
                resourceId,
                ShareMethod.ANDROID_SHARE_SHEET,
                lastViewedScreen,
                feedReferrer?.toVia()
            )
            is ShareSNSType.Recipe -> RecipeShareLog(
                recipeId = resourceId,
                shareMethod = ShareMethod.ANDROID_SHARE_SHEET,
                findMethod = findMethod?.toFindMethod(),
                sharedAt = shareDestination,
                via = feedReferrer?.toVia(),
                ref = lastViewedScreen
            )
            is ShareSNSType.User -> UserProfileShareLog(
                userId = resourceId,
                shareMethod = ShareMethod.ANDROID_SHARE_SHEET,
                sharedAt = shareDestination,
                via = feedReferrer?.toVia(),
                ref = lastViewedScreen
            )
            is ShareSNSType.CookingTip -> TipShareLog(
                resourceId,
                ShareMethod.ANDROID_SHARE_SHEET,
                findMethod?.toFindMethod()
            )
            is ShareSNSType.Cookbook -> CookbookShareLog(resourceId, ShareMethod.ANDROID_SHARE_SHEET)
            // a trending page's share is logged when its share preview opens (the trending viewer's share visit logs)
            is ShareSNSType.TrendingContent -> null
            // A missing type extra leaves no event to send.
            null -> null
        }

        // Any failure getting Analytics from Koin, such as no started container, gives null, so
        // neither that nor a null event throws and nothing is tracked.
        runCatching { KoinPlatformTools.defaultContext().get().get<Analytics>() }
            .getOrNull()
            ?.let { event?.let { it1 -> it.track(it1) } }
    }

    companion object
}

/**
 * Matches by constant name; a legacy value with no same-named FindMethod becomes null, so the log
 * gets no find method.
 */
private fun LegacyFindMethod.toFindMethod(): FindMethod? = FindMethod.entries.find { it.name == name }

/**
 * Same name match for referrers; with no match, via is left null.
 */
private fun LegacyVia.toVia(): Via? = Via.entries.find { it.name == name }

