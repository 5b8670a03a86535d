// Stand-in (README: Stand-ins): the API stand-in's cookbooks: a user's cookbooks (owned, collaborated on, followed),
// created and edited as the client sends them, kept in StandInStore.cookbooks.
package apistub

import com.torvera.android.openapi.data.CookbookCardDTO
import com.torvera.android.openapi.data.CookbooksResultDTO
import com.torvera.android.openapi.data.ImageDTO
import com.torvera.android.openapi.data.OffsetPaginationExtraDTO

/** A cookbook: the owner first among its collaborators; its followers; its cover colours picked by its id. */
class Cookbook(val id: Int, val ownerId: Int, val createdAt: String) {
    var name: String = ""
    var description: String? = null
    var image: ImageDTO? = null
    var hidden = false
    val collaboratorIds = mutableListOf(ownerId)
    val followerIds = linkedSetOf<Int>()
    val color get() = COLORS[id % COLORS.size]

    private companion object {
        val COLORS = listOf("#F8E1C4" to "#5A3310", "#D9EAD3" to "#274E13", "#CFE2F3" to "#0B3954", "#F4CCCC" to "#660000")
    }
}

/** The cookbooks [user] owns, collaborates on or follows, newest first. */
fun StandInStore.cookbooksOf(user: StandInStore.User): List<Cookbook> =
    cookbooks.values.filter { user.id in it.collaboratorIds || user.id in it.followerIds }.sortedByDescending { it.id }

fun StandInStore.cookbookCard(cookbook: Cookbook) = CookbookCardDTO(
    cookbook.id, "cb${cookbook.id}", cookbook.name, cookbook.image, cookbook.collaboratorIds.size,
    cookbook.collaboratorIds.map { thumbnail(user(it)) }, cookbook.color.first, cookbook.color.second,
)

fun ApiStandIn.cookbookRoutes() {
    route("GET", "cookbooks") {
        val page = page(store.cookbooksOf(user()))
        CookbooksResultDTO(page.items.map(store::cookbookCard), OffsetPaginationExtraDTO(page.total, page.links))
    }
}
