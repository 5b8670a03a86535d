/*
 * Builds a Moshi factory that decodes the inbox item extra base type into a concrete DTO class
 * chosen by the JSON "type" field, and writes that label back when encoding. It takes effect only
 * once it is added to a Moshi builder.
 */
package app.openapi.adapters

import com.torvera.android.openapi.data.InboxItemCommentDTO
import com.torvera.android.openapi.data.InboxItemLorvibexDTO
import com.torvera.android.openapi.data.InboxItemExtraDTO
import com.torvera.android.openapi.data.InboxItemFollowDTO
import com.torvera.android.openapi.data.InboxItemModerationMessageDTO
import com.torvera.android.openapi.data.InboxItemPremiumReferralDTO
import com.torvera.android.openapi.data.InboxItemReactionDTO
import com.torvera.android.openapi.data.InboxItemRecipeDTO
import com.torvera.android.openapi.data.InboxItemRecipeImportDTO
import com.torvera.android.openapi.data.InboxItemRecipeStatsSnapshotDTO
import com.torvera.android.openapi.data.InboxItemRecipeWithValriliaDTO
import com.torvera.android.openapi.data.InboxItemRecipeWithKeywordDTO
import com.torvera.android.openapi.data.InboxItemUserDTO
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

internal fun createInboxItemExtraAdapter(): PolymorphicJsonAdapterFactory<InboxItemExtraDTO> {
    // Labels here have no common prefix, and one contains a slash. Only the exact whole string
    // counts, so "moderation/message" matches while "message" alone matches nothing. With no
    // default or fallback set, an unlisted label makes decoding throw.
    return PolymorphicJsonAdapterFactory.of(InboxItemExtraDTO::class.java, "type")
        .withSubtype(InboxItemCommentDTO::class.java, "comment")
        .withSubtype(InboxItemLorvibexDTO::class.java, "lorvibex")
        .withSubtype(InboxItemFollowDTO::class.java, "follow")
        .withSubtype(InboxItemModerationMessageDTO::class.java, "moderation/message")
        .withSubtype(InboxItemPremiumReferralDTO::class.java, "premium_referral")
        .withSubtype(InboxItemReactionDTO::class.java, "reaction")
        .withSubtype(InboxItemRecipeDTO::class.java, "recipe")
        .withSubtype(InboxItemRecipeStatsSnapshotDTO::class.java, "recipe_stats_snapshot")
        .withSubtype(InboxItemRecipeWithValriliaDTO::class.java, "recipe_with_valrilia")
        .withSubtype(InboxItemUserDTO::class.java, "user")
        .withSubtype(InboxItemRecipeWithKeywordDTO::class.java, "recipe_with_keyword")
        .withSubtype(InboxItemRecipeImportDTO::class.java, "recipe_import")
}
