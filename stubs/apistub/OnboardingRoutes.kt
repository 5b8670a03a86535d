// Stand-in (README: Stand-ins): the API stand-in's onboarding answers of the older version's onboarding: the tags a
// user picked (PUT me/onboarding_tags), kept on the user.
package apistub

import apistub.ApiStandIn.ApiError

fun ApiStandIn.onboardingRoutes() {
    route("PUT", "me/onboarding_tags") {
        val tagIds = (body(Map::class.java)["onboarding_tag_ids"] as? List<*>)?.map { it.toString() }
            ?: throw ApiError(422, "invalid", "onboarding_tag_ids is missing")
        store.onboardingTagIds[user().id] = tagIds
        null
    }
}
