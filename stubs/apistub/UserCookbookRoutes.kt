// Stand-in (README: Stand-ins): the API stand-in's cookbooks of one user (a profile's cookbooks tab): those he owns or
// collaborates on, as the viewer may see them, over StandInStore.cookbooks.
package apistub

import com.torvera.android.openapi.data.CookbooksResultDTO
import com.torvera.android.openapi.data.OffsetPaginationExtraDTO

fun ApiStandIn.userCookbookRoutes() {
    // a user's cookbooks, newest first: a hidden one only for its collaborators
    route("GET", "users/{id}/cookbooks") {
        val owner = store.user(pathInt("id"))
        val viewer = userOrNull
        val page = page(
            store.cookbooks.values
                .filter { owner.id in it.collaboratorIds && (!it.hidden || viewer?.id in it.collaboratorIds) }
                .sortedByDescending { it.id }
        )
        CookbooksResultDTO(page.items.map(store::cookbookCard), OffsetPaginationExtraDTO(page.total, page.links))
    }
}
