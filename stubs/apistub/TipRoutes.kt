// Stand-in (README: Stand-ins): the API stand-in's cooking tips (TipApi): a tip kept in the store, with the reactions
// the store holds for it; its report (kept for moderation, blocking the author when asked) and its author's delete.
// The tip editor's publish (POST tips) is in EditorRoutes.kt; tips also come into the store from a test.
package apistub

import apistub.ApiStandIn.ApiError
import com.torvera.android.openapi.data.ReactionResourceTypeDTO
import com.torvera.android.openapi.data.ReportDTO
import com.torvera.android.openapi.data.TipDTO
import com.torvera.android.openapi.data.TipExtraMetadataDTO
import com.torvera.android.openapi.data.TipResultDTO
import com.torvera.android.openapi.data.TipWithExtraResultDTO

/** The stored tip [id], which must exist. */
internal fun StandInStore.tip(id: Int): TipDTO = tips[id] ?: throw ApiError(404, "not_found", "No tip $id")

fun ApiStandIn.tipRoutes() {
    route("GET", "tips/{id}") {
        val tip = store.tip(pathInt("id"))
        val type = ReactionResourceTypeDTO.TIP
        val reacters = store.reactions.filter { it.type == type && it.resourceId == tip.id.toLong() }
            .mapNotNull { store.users[it.userId] }.distinct().map { store.thumbnail(it) }
        TipWithExtraResultDTO(
            tip,
            TipExtraMetadataDTO(
                store.reactionsOf(userOrNull, type, tip.id.toLong()), store.reactionCounts(type, tip.id.toLong()), reacters,
                0, false, emptyList(), emptyList(), 0,
            ),
        )
    }
    route("POST", "tips/{id}/report") {
        val tip = store.tip(pathInt("id"))
        store.report(user(), tip.user.id, "tip", tip.id.toLong(), body(ReportDTO::class.java).blockUser)
        Unit
    }
    route("DELETE", "tips/{id}") {
        val tip = store.tip(pathInt("id"))
        if (tip.user.id != user().id) throw ApiError(403, "forbidden", "Not your tip")
        TipResultDTO(store.tips.remove(tip.id)!!)
    }
}
