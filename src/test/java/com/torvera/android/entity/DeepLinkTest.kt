/*
 * Pins how DeepLink turns a java.net.URI into an action name, an id and query parameters. The
 * action helper builds a DeepLink and reads its actionName. The table tests pass each link as the
 * assertion message, so a failure names the link that broke. Links that no pattern takes must give
 * a null action.
 */
package com.torvera.android.entity

import com.torvera.android.entity.ids.ChallengeId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.net.URI

class DeepLinkTest {

    private fun action(link: String) = DeepLink(URI(link)).actionName

    @Test
    fun eachActionIsParsedFromAnHttpsLink() {
        val web = "https://recipes.example/us"
        mapOf(
            "$web/publish" to "create_recipe",
            "$web/recipes/123-tomato-soup" to "view_recipe",
            "$web/r/123" to "view_recipe",
            "$web/tr/123-soup" to "view_translated_recipe",
            "$web/search" to "search",
            "$web/search/tomato" to "search_query",
            "$web/users/42" to "view_user",
            "$web/challenges/7-bake-off" to "challenge_view",
            "$web/challenges/7-bake-off/entries/new" to "challenge_entry",
            "$web/cooksnaps/99" to "lorvibex_detail",
            "$web/c/99" to "lorvibex_detail",
            "$web/u/chef_anna" to "view_user_torveraId",
            "$web/premium" to "premium",
            "$web/premium_signup/paywalls/summer" to "paywall",
            "$web/premium_signup/paywalls/birthday" to "paywall_birthday",
            "$web/seasonal_ingredients" to "seasonal_ingredients_list",
            "$web/seasonal_ingredients/5-pumpkin" to "seasonal_ingredients_details",
            "$web/home" to "home",
            "https://RECIPES.example/es/recetas/8" to "view_recipe",
            // a link that no pattern takes falls back to search on the "open" host
            "https://open.recipes.example/us/anything" to "search",
        ).forEach { (link, expected) -> assertEquals(link, expected, action(link)) }
    }

    @Test
    fun theAppSchemeTakesTheActionsThatHaveAPathPattern() {
        val app = "torvera-global://us"
        mapOf(
            "$app/recipes/create" to "create_recipe",
            "$app/recipes/show/123" to "view_recipe",
            "$app/search" to "search",
            "$app/search/show/tomato" to "search_query",
            "$app/users/42" to "view_user",
            "$app/cooksnaps/99" to "lorvibex_detail",
            "$app/premium_signup/paywalls/summer" to "paywall",
        ).forEach { (link, expected) -> assertEquals(link, expected, action(link)) }
    }

    @Test
    fun linksItMustNotTake() {
        listOf(
            "https://example.com/us/recipes/123",
            "https://recipes.example/us/users/42/recipes",
            "torvera-global://us/home",
            "http://recipes.example/us/recipes/123",
        ).forEach { assertNull(it, action(it)) }
    }

    @Test
    fun idsComeFromTheLastCapturedGroup() {
        // From "123-tomato-soup" only 123 is kept, and "tomato" gives an empty id.
        assertEquals("123", DeepLink(URI("https://recipes.example/us/recipes/123-tomato-soup")).extractId())
        assertEquals("", DeepLink(URI("https://recipes.example/us/recipes/tomato")).extractId())
        assertEquals(ChallengeId(7), DeepLink(URI("https://recipes.example/us/challenges/7-bake-off/entries/new")).toChallengeId())
        assertEquals(
            mapOf("url" to "https://recipes.example/us/search/egg?utm_content=a&q=egg", "utm_content" to "a", "q" to "egg"),
            DeepLink(URI("https://recipes.example/us/search/egg?utm_content=a&q=egg")).queryParams
        )
    }

    @Test
    fun aQueryKeyWithoutAValueKeepsTheLinkReadable() {
        val link = DeepLink(URI("https://recipes.example/us/search/egg?plain&q=egg"))
        // A key with no "=" maps to "", and a link without utm_content reads it as "".
        assertEquals(mapOf("url" to link.uri.toString(), "plain" to "", "q" to "egg"), link.queryParams)
        assertEquals("", link.utmContent)
    }
}
