/*
 * Defines one page-visit log event whose resource id and ref may both be null. Its JSON properties
 * always hold the keys event, resource_id and ref, built once at construction. Creation goes
 * through the companion factory, because the constructor is internal.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
sealed class MutualFollowingListLog : LogCategory {
    companion object {
        fun pageVisit(
            resourceId: Long?,
            ref: PageVisit.Ref?
        ) = PageVisit(
            resourceId = resourceId,
            ref = ref
        )
    }

    @Serializable(with = LogCategorySerializer::class)
    class PageVisit internal constructor(
        private val resourceId: Long?,
        private val ref: Ref?
    ) : MutualFollowingListLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "mutual_following_list.page.visit")
            // A null resourceId writes "resource_id": null; the key is kept, not dropped.
            put("resource_id", this@PageVisit.resourceId)
            // The safe call turns a null ref into "ref": null.
            put("ref", this@PageVisit.ref?.value)
        }

        override val logEventName = "mutual_following_list.page.visit"

        enum class Ref(val value: String) {
            PROFILE_PAGE("profile_page"),
            RECIPE_PAGE("recipe_page"),
            TIP_PAGE("tip_page")
        }
    }
}
