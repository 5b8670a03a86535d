/*
 * Turns a java.net.URI into a named deep-link action plus the path values its pattern captured,
 * and lets that link travel through Android Parcels. Construction works out a locale segment, then
 * the init block runs parseAction, which tests the path against every Action's regular expressions
 * and records the winner's linkName in actionName and its capture groups in matchGroups. extractId
 * then pulls a numeric id out of the last captured group, while queryParams and utmContent re-read
 * uri.query on every access. Only the URI is parcelled; reading it back calls the constructor
 * again, so the derived fields are recomputed rather than stored.
 */
package com.torvera.android.entity

import android.os.Parcel
import android.os.Parcelable
import java.net.URI

/**
 * After construction the link does not change: uri is a val, and matchGroups and actionName can be
 * written only from inside the class, by parseAction.
 */
class DeepLink(val uri: URI) : Parcelable {
    /**
     * The locale is the first path segment for https links and the host for the torvera-global
     * scheme. It is null for any other URI, which stops parseAction.
     */
    private val localeSegment: String? = when {
        isWebLink -> firstPathSegment()
        isTorveraGlobalScheme -> uri.host
        else -> null
    }

    /**
     * Capture groups, without the whole match, of each matching action's first matching pattern,
     * overwritten in enum order; it ends up holding the groups of the last matching action whose
     * pattern captures anything, and stays empty when none does. For the https path /eng/users/42
     * it becomes [42].
     */
    var matchGroups: List<String> = listOf()
        private set

    /**
     * The chosen action's linkName, or null when the URI is neither kind of link, has no locale
     * segment, or matches nothing and its host lacks open.
     */
    var actionName: String? = null
        private set

    /**
     * Must stay below the matchGroups and actionName declarations: Kotlin runs initializers and
     * init blocks in source order, so an initializer placed after this block would reset what
     * parseAction wrote.
     */
    init {
        parseAction()
    }

    /**
     * Always holds "url" with the whole URI, but a query key named "url" replaces it because the
     * right-hand map wins in +. A pair without "=" maps to an empty value, as a does in
     * "a&b=1". Text after a second "=" is dropped, so "a=1=2"
     * gives a to 1. A repeated key keeps its last value. uri.query is already decoded, so an
     * encoded "&" or "=" inside a value is split as well.
     */
    val queryParams: Map<String, String>
        get() {
            // Built from the full URI string, scheme, host and query included, so callers get the
            // whole link even when there is no query.
            val base = mapOf("url" to uri.toString())
            // uri.query never starts with ?, so substringAfter only cuts at a ? inside the decoded
            // query and keeps what follows: a=1?b=2 yields only b=2, while a query without ? is
            // kept whole.
            val queryMap: Map<String, String> = when {
                // Null when the URI has no ?; a bare trailing ? gives an empty query instead,
                // whose single empty pair adds an empty key mapped to an empty value.
                uri.query == null -> mapOf()
                else ->
                    uri.query
                        .substringAfter("?")
                        .split("&")
                        .associate { it.split("=").run { get(0) to getOrElse(1) { "" } } }
            }
            return base + queryMap
        }

    /**
     * Goes through getQueryParam, not queryParams, so it follows that method's text search and its
     * null-versus-empty rule.
     */
    val utmContent: String?
        get() = getQueryParam("utm_content")

    /**
     * Exact, case-sensitive comparison with the scheme as written in the URI.
     */
    val isTorveraGlobalScheme: Boolean
        get() = uri.scheme == "torvera-global"

    /**
     * A null host, as in an opaque URI, short-circuits to false without calling isTorveraHost.
     */
    val isWebLink: Boolean
        get() = uri.scheme == "https" && uri.host?.let { isTorveraHost(it) } ?: false

    /**
     * Text search over the decoded query rather than a parse: for a=1&utm_content=spring&b=2 the
     * text after utm_content= is spring&b=2, and cutting at the first & leaves spring. With a
     * query that lacks the key, substringAfter falls back to "", so the result is empty rather
     * than null; null only means the URI has no query.
     */
    private fun getQueryParam(parameter: String): String? =
        if (uri.query == null) null else {
            uri.query
                .substringAfter("$parameter=", "")
                .substringBefore("&")
        }

    /**
     * Requires a non-empty matchGroups, since last() throws NoSuchElementException on an empty
     * list. find stops at the first position where the pattern matches, and because .*? can
     * stretch to the end, that is the first run of digits in the last group: 123-pancakes gives
     * 123, abc45def gives 45, and a group with no digit gives the empty string.
     */
    fun extractId(): String =
        "(\\d+)-?.*?$".toRegex().find(matchGroups.last())?.groupValues?.getOrNull(1) ?: ""

    private fun parseAction() {
        // The locale test only matters for an https path with no non-empty segment or a
        // global-scheme URI without a host.
        if (!(isWebLink || isTorveraGlobalScheme) || localeSegment == null) return
        // For https the path is cut to start one character before the locale's first occurrence.
        // Only slashes can precede the first non-empty segment and the segment holds no slash, so
        // that character is always a slash: //eng/recipes/1 has eng at index 2 and becomes
        // /eng/recipes/1, lining up with the patterns' leading /locale/. The global scheme keeps
        // its whole path, since its locale is the host.
        val path = if (isWebLink) uri.path.substring(uri.path.indexOf(localeSegment!!) - 1) else uri.path

        // Every action is checked in order, so the last matching one wins.
        val action = Action.values().filter { action ->
            (if (isWebLink) action.patterns else listOf(action.pathPattern))
                .filter { it.isNotBlank() }
                .firstOrNull { it.toRegex().containsMatchIn(path) }
                ?.also { it.toRegex().find(path)?.let(::extractGroups)?.let { matchGroups = it } } != null
        }.lastOrNull() ?: if (uri.host.contains("open", ignoreCase = true)) Action.SEARCH else null

        actionName = action?.linkName
    }

    /**
     * Splitting /eng/recipes/1 on / gives an empty first element, so eng is returned; an empty
     * path or one of only slashes gives null.
     */
    private fun firstPathSegment(): String? =
        uri.path.split("/").firstOrNull { it.isNotEmpty() }

    // Captured groups without the whole match, or null when there are none.
    private fun extractGroups(matchResult: MatchResult): List<String>? =
        matchResult.groups.takeIf { it.size > 1 }
            ?.let { groups -> groups.toList().subList(1, groups.size).map { it?.value ?: "" } }

    override fun toString(): String {
        return uri.toString()
    }

    /**
     * Zero because the parcel holds only a serialized URI and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only uri is written; matchGroups and actionName are rebuilt by parseAction when CREATOR
     * constructs the new instance, and flags are not consulted.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(uri)
    }

    /**
     * pathPattern is matched for the torvera-global scheme, against the path after the host.
     * patterns is matched for https links, against the path starting at the locale segment. Blank
     * entries are skipped, so an empty pathPattern makes the action unreachable through the custom
     * scheme. Reordering constants changes which action wins in parseAction.
     */
    enum class Action {
        /**
         * Over https the publish paths are literal per locale, so a locale missing from that list
         * never reaches this action; through the custom scheme any path containing /recipes/create
         * matches.
         */
        CREATE_RECIPE {
            override val linkName: String
                get() = "create_recipe"

            override val pathPattern: String
                get() = "/recipes/create"

            override val patterns: List<String>
                get() = publishPaths
        },
        /**
         * Both web forms leave the recipe segment as the last group, /eng/recipes/123-pancakes
         * giving [123-pancakes] and /eng/r/123 giving [eng, 123], which is what extractId reads.
         */
        VIEW_RECIPE {
            override val linkName: String
                get() = "view_recipe"

            override val pathPattern: String
                get() = "/recipes/show/([^/.]+)"

            override val patterns: List<String>
                get() = recipePaths.plus("/([^/.]+)/r/([^/.]+)")
        },
        /**
         * Reachable only over https. For /eng/tr/55-soup the groups are [eng, 55]; the optional
         * dash and lazy tail consume the rest without capturing it.
         */
        VIEW_TRANSLATED_RECIPE {
            override val linkName: String
                get() = "view_translated_recipe"

            override val pathPattern: String
                get() = ""

            override val patterns: List<String>
                get() = listOf("/([^/.]+)/tr/(\\d+)-?.*?$")
        },
        /**
         * Any path containing a listed search prefix matches here, even with more segments;
         * SEARCH_QUERY, declared later, wins when another segment follows, so /eng/search/pasta
         * becomes search_query with [pasta].
         */
        SEARCH {
            override val linkName: String
                get() = "search"

            override val pathPattern: String
                get() = "/search"

            override val patterns: List<String>
                get() = searchPaths
        },
        /**
         * Through the custom scheme /search/x does not match this pattern, only /search/show/x
         * does, so /search/x stays with SEARCH.
         */
        SEARCH_QUERY {
            override val linkName: String
                get() = "search_query"

            override val pathPattern: String
                get() = "/search/show/([^/.]+)"

            override val patterns: List<String>
                get() = searchPaths.map { "$it/([^/.]+)" }
        },
        /**
         * The trailing $ rejects anything after the digits, so /eng/users/42/ matches no user
         * pattern while /eng/users/42 gives [42].
         */
        VIEW_USER {
            override val linkName: String
                get() = "view_user"

            override val pathPattern: String
                get() = "/users/([\\d]+)$"

            override val patterns: List<String>
                get() = userPaths
        },
        /**
         * Also matches /eng/challenges/7/entries/new, where CHALLENGE_ENTRY, declared next, takes
         * over with the same groups [eng, 7].
         */
        CHALLENGE_VIEW {
            override val linkName: String
                get() = "challenge_view"

            override val pathPattern: String
                get() = ""

            override val patterns: List<String>
                get() = listOf("/([^/.]+)/challenges/([^/.]+)")
        },
        CHALLENGE_ENTRY {
            override val linkName: String
                get() = "challenge_entry"

            override val pathPattern: String
                get() = ""

            override val patterns: List<String>
                get() = listOf("/([^/.]+)/challenges/([^/.]+)/entries/new$")
        },
        /**
         * The web forms capture [locale, id] and the custom form only the id, so
         * matchGroups.last() is the id in each case.
         */
        LORVIBEX_DETAIL {
            override val linkName: String
                get() = "lorvibex_detail"

            override val pathPattern: String
                get() = "/cooksnaps/([^/.]+)"

            override val patterns: List<String>
                get() = listOf("/([^/.]+)/cooksnaps/([^/.]+)", "/([^/.]+)/c/([^/.]+)")
        },
        /**
         * Kotlin's toRegex compiles without the Unicode flag, so \w accepts only ASCII letters,
         * digits and underscore: chef_1 matches, a handle with accented letters does not.
         */
        VIEW_USER_COOKPADID {
            override val linkName: String
                get() = "view_user_torveraId"

            override val pathPattern: String
                get() = ""

            override val patterns: List<String>
                get() = listOf("/([^/.]+)/u/([\\w]+)$")
        },
        /**
         * Unanchored, so /eng/premium is also found inside every premium_signup path; PAYWALL and
         * PAYWALL_BIRTHDAY come later and take those links over.
         */
        PREMIUM {
            override val linkName: String
                get() = "premium"

            override val pathPattern: String
                get() = ""

            override val patterns: List<String>
                get() = listOf("/([^/.]+)/premium")
        },
        /**
         * The custom pattern has no leading slash or anchor, so it matches wherever
         * premium_signup/paywalls/ appears in the path.
         */
        PAYWALL {
            override val linkName: String
                get() = "paywall"

            override val pathPattern: String
                get() = "premium_signup/paywalls/([^/.]+)"

            override val patterns: List<String>
                get() = listOf("/([^/.]+)/premium_signup/paywalls/([^/.]+)")
        },
        /**
         * For /eng/premium_signup/paywalls/birthday, PREMIUM, PAYWALL and this action all match;
         * this one wins and matchGroups ends as [eng], replacing PAYWALL's [eng, birthday].
         */
        PAYWALL_BIRTHDAY {
            override val linkName: String
                get() = "paywall_birthday"

            override val pathPattern: String
                get() = ""

            override val patterns: List<String>
                get() = listOf("/([^/.]+)/premium_signup/paywalls/birthday")
        },
        /**
         * A details path also matches this pattern; SEASONAL_INGREDIENTS_DETAILS, declared next,
         * takes it over.
         */
        SEASONAL_INGREDIENTS_LIST {
            override val linkName: String
                get() = "seasonal_ingredients_list"

            override val pathPattern: String
                get() = ""

            override val patterns: List<String>
                get() = listOf("/([^/.]+)/seasonal_ingredients")
        },
        SEASONAL_INGREDIENTS_DETAILS {
            override val linkName: String
                get() = "seasonal_ingredients_details"

            override val pathPattern: String
                get() = ""

            override val patterns: List<String>
                get() = listOf("/([^/.]+)/seasonal_ingredients/([^/.]+)")
        },
        /**
         * Reachable only over https; captures just the locale, so /eng/home gives [eng].
         */
        HOME {
            override val linkName: String
                get() = "home"

            override val pathPattern: String
                get() = ""

            override val patterns: List<String>
                get() = listOf("/([^/.]+)/home")
        },
        // The global trending pages; a country's or an ingredient's page captures its path alone (the locale's group
        // of the web form does not capture), which the trending viewer reads as the link's first group.
        TRENDING_CONTENT_LANDING {
            // The landing patterns end with $ and capture nothing, so a match leaves matchGroups
            // as it was, empty unless an earlier action captured.
            override val linkName: String
                get() = "trending_content_landing"

            override val pathPattern: String
                get() = "/global_trending$"

            override val patterns: List<String>
                get() = listOf("/(?:[^/.]+)/global_trending$")
        },
        /**
         * /eng/global_trending/countries/x yields [x] over https, the same as through the custom
         * scheme.
         */
        TRENDING_CONTENT_COUNTRY {
            override val linkName: String
                get() = "trending_content_country"

            override val pathPattern: String
                get() = "/global_trending/countries/([^/.]+)"

            override val patterns: List<String>
                get() = listOf("/(?:[^/.]+)/global_trending/countries/([^/.]+)")
        },
        TRENDING_CONTENT_INGREDIENTS {
            override val linkName: String
                get() = "trending_content_ingredients"

            override val pathPattern: String
                get() = "/global_trending/ingredients/([^/.]+)"

            override val patterns: List<String>
                get() = listOf("/(?:[^/.]+)/global_trending/ingredients/([^/.]+)")
        },
        /**
         * Both pattern sources are blank and parseAction filters blanks out, so this constant is
         * never chosen.
         */
        UNKNOWN {
            override val linkName: String?
                get() = null

            override val pathPattern: String
                get() = ""

            override val patterns: List<String>
                get() = listOf("")
        };

        /**
         * Null only for UNKNOWN; the chosen action's value becomes actionName.
         */
        abstract val linkName: String?

        abstract val pathPattern: String

        abstract val patterns: List<String>
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeepLink> = object : Parcelable.Creator<DeepLink> {
            // Runs the constructor again on the deserialized URI, so the copy gets freshly parsed
            // matchGroups and actionName.
            override fun createFromParcel(parcel: Parcel): DeepLink {
                return DeepLink(parcel.readSerializable() as URI)
            }

            override fun newArray(size: Int): Array<DeepLink?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Built once when the companion object initializes; the enum getters read it on each
         * access. Escaped entries are compared against uri.path, which java.net.URI returns
         * decoded, so a percent-encoded link still matches.
         */
        private val publishPaths = listOf(
            "/eng/publish",
            "/us/publish",
            "/uk/publish",
            "/in/publish",
            "/za/publish",
            "/ng/publish",
            "/ng-ha/publish",
            "/ke/publish",
            "/es/publicar",
            "/ar/publicar",
            "/bo/publicar",
            "/co/publicar",
            "/ec/publicar",
            "/pe/publicar",
            "/py/publicar",
            "/uy/publicar",
            "/ve/publicar",
            "/mx/publicar",
            "/cr/publicar",
            "/cu/publicar",
            "/do/publicar",
            "/gt/publicar",
            "/hn/publicar",
            "/ni/publicar",
            "/pa/publicar",
            "/pri/publicar",
            "/sv/publicar",
            "/eeuu/publicar",
            "/cl/publicar",
            "/vn/cong-bo",
            "/th/publish",
            "/id/terbitkan",
            "/arabic/\u0623\u0631\u0633\u0644",
            "/lb/\u0623\u0631\u0633\u0644",
            "/sy/\u0623\u0631\u0633\u0644",
            "/jo/\u0623\u0631\u0633\u0644",
            "/iq/\u0623\u0631\u0633\u0644",
            "/ps/\u0623\u0631\u0633\u0644",
            "/eg/\u0623\u0631\u0633\u0644",
            "/sd/\u0623\u0631\u0633\u0644",
            "/ly/\u0623\u0631\u0633\u0644",
            "/tn/\u0623\u0631\u0633\u0644",
            "/dz/\u0623\u0631\u0633\u0644",
            "/ma/\u0623\u0631\u0633\u0644",
            "/mr/\u0623\u0631\u0633\u0644",
            "/so/\u0623\u0631\u0633\u0644",
            "/dj/\u0623\u0631\u0633\u0644",
            "/km/\u0623\u0631\u0633\u0644",
            "/kw/\u0623\u0631\u0633\u0644",
            "/qa/\u0623\u0631\u0633\u0644",
            "/bh/\u0623\u0631\u0633\u0644",
            "/om/\u0623\u0631\u0633\u0644",
            "/ae/\u0623\u0631\u0633\u0644",
            "/sa/\u0623\u0631\u0633\u0644",
            "/ye/\u0623\u0631\u0633\u0644",
            "/hu/kozzetetel",
            "/tw/\u51fa\u7248",
            "/fr/publier",
            "/it/pubblica",
            "/gr/dimosiefsi",
            "/ru/publish",
            "/br/publicar",
            "/pt/publicar",
            "/ir/\u0627\u0646\u062a\u0634\u0627\u0631",
            "/pl/publikuj",
            "/in-hi/publish",
            "/ro/publish",
            "/my/publish",
            "/de/ver\u00f6ffentlichen",
            "/pk/publish",
            "/pk-ur/publish",
            "/in-gu/publish",
            "/in-bn/publish",
            "/bd/publish",
            "/cn/publish",
            "/in-ta/publish",
            "/in-mr/publish",
            "/ua/publish",
            "/jp/publish",
        )
        /**
         * Each entry has one capture group for the recipe segment; [^/.] stops the capture at the
         * next slash or dot.
         */
        private val recipePaths = listOf(
            "/eng/recipes/([^/.]+)",
            "/us/recipes/([^/.]+)",
            "/uk/recipes/([^/.]+)",
            "/in/recipes/([^/.]+)",
            "/za/recipes/([^/.]+)",
            "/ng/recipes/([^/.]+)",
            "/ng-ha/recipes/([^/.]+)",
            "/ke/recipes/([^/.]+)",
            "/es/recetas/([^/.]+)",
            "/ar/recetas/([^/.]+)",
            "/bo/recetas/([^/.]+)",
            "/co/recetas/([^/.]+)",
            "/ec/recetas/([^/.]+)",
            "/pe/recetas/([^/.]+)",
            "/py/recetas/([^/.]+)",
            "/uy/recetas/([^/.]+)",
            "/ve/recetas/([^/.]+)",
            "/mx/recetas/([^/.]+)",
            "/cr/recetas/([^/.]+)",
            "/cu/recetas/([^/.]+)",
            "/do/recetas/([^/.]+)",
            "/gt/recetas/([^/.]+)",
            "/hn/recetas/([^/.]+)",
            "/ni/recetas/([^/.]+)",
            "/pa/recetas/([^/.]+)",
            "/pri/recetas/([^/.]+)",
            "/sv/recetas/([^/.]+)",
            "/eeuu/recetas/([^/.]+)",
            "/cl/recetas/([^/.]+)",
            "/vn/cong-thuc/([^/.]+)",
            "/th/recipes/([^/.]+)",
            "/id/resep/([^/.]+)",
            "/arabic/\u0648\u0635\u0641\u0627\u062a/([^/.]+)",
            "/lb/\u0648\u0635\u0641\u0627\u062a/([^/.]+)",
            "/sy/\u0648\u0635\u0641\u0627\u062a/([^/.]+)",
            "/jo/\u0648\u0635\u0641\u0627\u062a/([^/.]+)",
            "/iq/\u0648\u0635\u0641\u0627\u062a/([^/.]+)",
            "/ps/\u0648\u0635\u0641\u0627\u062a/([^/.]+)",
            "/eg/\u0648\u0635\u0641\u0627\u062a/([^/.]+)",
            "/sd/\u0648\u0635\u0641\u0627\u062a/([^/.]+)",
            "/ly/\u0648\u0635\u0641\u0627\u062a/([^/.]+)",
            "/tn/\u0648\u0635\u0641\u0627\u062a/([^/.]+)",
            "/dz/\u0648\u0635\u0641\u0627\u062a/([^/.]+)",
            "/ma/\u0648\u0635\u0641\u0627\u062a/([^/.]+)",
            "/mr/\u0648\u0635\u0641\u0627\u062a/([^/.]+)",
            "/so/\u0648\u0635\u0641\u0627\u062a/([^/.]+)",
            "/dj/\u0648\u0635\u0641\u0627\u062a/([^/.]+)",
            "/km/\u0648\u0635\u0641\u0627\u062a/([^/.]+)",
            "/kw/\u0648\u0635\u0641\u0627\u062a/([^/.]+)",
            "/qa/\u0648\u0635\u0641\u0627\u062a/([^/.]+)",
            "/bh/\u0648\u0635\u0641\u0627\u062a/([^/.]+)",
            "/om/\u0648\u0635\u0641\u0627\u062a/([^/.]+)",
            "/ae/\u0648\u0635\u0641\u0627\u062a/([^/.]+)",
            "/sa/\u0648\u0635\u0641\u0627\u062a/([^/.]+)",
            "/ye/\u0648\u0635\u0641\u0627\u062a/([^/.]+)",
            "/hu/receptek/([^/.]+)",
            "/tw/\u98df\u8b5c/([^/.]+)",
            "/fr/recettes/([^/.]+)",
            "/it/ricette/([^/.]+)",
            "/gr/sintages/([^/.]+)",
            "/ru/recipes/([^/.]+)",
            "/br/receitas/([^/.]+)",
            "/pt/receitas/([^/.]+)",
            "/ir/\u062f\u0633\u062a\u0648\u0631 \u063a\u0630\u0627/([^/.]+)",
            "/pl/przepisy/([^/.]+)",
            "/in-hi/recipes/([^/.]+)",
            "/ro/recipes/([^/.]+)",
            "/my/recipes/([^/.]+)",
            "/de/rezepte/([^/.]+)",
            "/pk/recipes/([^/.]+)",
            "/pk-ur/recipes/([^/.]+)",
            "/in-gu/recipes/([^/.]+)",
            "/in-bn/recipes/([^/.]+)",
            "/bd/recipes/([^/.]+)",
            "/cn/recipes/([^/.]+)",
            "/in-ta/recipes/([^/.]+)",
            "/in-mr/recipes/([^/.]+)",
            "/ua/recipes/([^/.]+)",
            "/jp/recipes/([^/.]+)",
        )
        /**
         * SEARCH uses these unchanged, while SEARCH_QUERY appends a capture segment to each, so
         * both actions cover the same locales.
         */
        private val searchPaths = listOf(
            "/eng/search",
            "/us/search",
            "/uk/search",
            "/in/search",
            "/za/search",
            "/ng/search",
            "/ng-ha/search",
            "/ke/search",
            "/es/buscar",
            "/ar/buscar",
            "/bo/buscar",
            "/co/buscar",
            "/ec/buscar",
            "/pe/buscar",
            "/py/buscar",
            "/uy/buscar",
            "/ve/buscar",
            "/mx/buscar",
            "/cr/buscar",
            "/cu/buscar",
            "/do/buscar",
            "/gt/buscar",
            "/hn/buscar",
            "/ni/buscar",
            "/pa/buscar",
            "/pri/buscar",
            "/sv/buscar",
            "/eeuu/buscar",
            "/cl/buscar",
            "/vn/tim-kiem",
            "/th/search",
            "/id/cari",
            "/arabic/search",
            "/lb/search",
            "/sy/search",
            "/jo/search",
            "/iq/search",
            "/ps/search",
            "/eg/search",
            "/sd/search",
            "/ly/search",
            "/tn/search",
            "/dz/search",
            "/ma/search",
            "/mr/search",
            "/so/search",
            "/dj/search",
            "/km/search",
            "/kw/search",
            "/qa/search",
            "/bh/search",
            "/om/search",
            "/ae/search",
            "/sa/search",
            "/ye/search",
            "/hu/kereses",
            "/tw/\u641c\u5c0b",
            "/fr/recherche",
            "/it/cerca",
            "/gr/anazitisi",
            "/ru/search",
            "/br/busca",
            "/pt/busca",
            "/ir/\u062c\u0633\u062a\u062c\u0648",
            "/pl/wyszukaj",
            "/in-hi/search",
            "/ro/search",
            "/my/search",
            "/de/suchen",
            "/pk/search",
            "/pk-ur/search",
            "/in-gu/search",
            "/in-bn/search",
            "/bd/search",
            "/cn/search",
            "/in-ta/search",
            "/in-mr/search",
            "/ua/search",
            "/jp/search",
        )
        /**
         * Anchored with $ and digits only, like VIEW_USER's custom-scheme pattern; a locale
         * missing here cannot reach VIEW_USER over https.
         */
        private val userPaths = listOf(
            "/eng/users/([\\d]+)$",
            "/us/users/([\\d]+)$",
            "/uk/users/([\\d]+)$",
            "/in/users/([\\d]+)$",
            "/za/users/([\\d]+)$",
            "/ng/users/([\\d]+)$",
            "/ng-ha/users/([\\d]+)$",
            "/ke/users/([\\d]+)$",
            "/es/perfil/([\\d]+)$",
            "/ar/perfil/([\\d]+)$",
            "/bo/perfil/([\\d]+)$",
            "/co/perfil/([\\d]+)$",
            "/ec/perfil/([\\d]+)$",
            "/pe/perfil/([\\d]+)$",
            "/py/perfil/([\\d]+)$",
            "/uy/perfil/([\\d]+)$",
            "/ve/perfil/([\\d]+)$",
            "/mx/perfil/([\\d]+)$",
            "/cr/perfil/([\\d]+)$",
            "/cu/perfil/([\\d]+)$",
            "/do/perfil/([\\d]+)$",
            "/gt/perfil/([\\d]+)$",
            "/hn/perfil/([\\d]+)$",
            "/ni/perfil/([\\d]+)$",
            "/pa/perfil/([\\d]+)$",
            "/pri/perfil/([\\d]+)$",
            "/sv/perfil/([\\d]+)$",
            "/eeuu/perfil/([\\d]+)$",
            "/cl/perfil/([\\d]+)$",
            "/vn/nguoi-su-dung/([\\d]+)$",
            "/th/users/([\\d]+)$",
            "/id/pengguna/([\\d]+)$",
            "/arabic/\u0645\u0633\u062a\u062e\u062f\u0645\u064a\u0646/([\\d]+)$",
            "/lb/\u0645\u0633\u062a\u062e\u062f\u0645\u064a\u0646/([\\d]+)$",
            "/sy/\u0645\u0633\u062a\u062e\u062f\u0645\u064a\u0646/([\\d]+)$",
            "/jo/\u0645\u0633\u062a\u062e\u062f\u0645\u064a\u0646/([\\d]+)$",
            "/iq/\u0645\u0633\u062a\u062e\u062f\u0645\u064a\u0646/([\\d]+)$",
            "/ps/\u0645\u0633\u062a\u062e\u062f\u0645\u064a\u0646/([\\d]+)$",
            "/eg/\u0645\u0633\u062a\u062e\u062f\u0645\u064a\u0646/([\\d]+)$",
            "/sd/\u0645\u0633\u062a\u062e\u062f\u0645\u064a\u0646/([\\d]+)$",
            "/ly/\u0645\u0633\u062a\u062e\u062f\u0645\u064a\u0646/([\\d]+)$",
            "/tn/\u0645\u0633\u062a\u062e\u062f\u0645\u064a\u0646/([\\d]+)$",
            "/dz/\u0645\u0633\u062a\u062e\u062f\u0645\u064a\u0646/([\\d]+)$",
            "/ma/\u0645\u0633\u062a\u062e\u062f\u0645\u064a\u0646/([\\d]+)$",
            "/mr/\u0645\u0633\u062a\u062e\u062f\u0645\u064a\u0646/([\\d]+)$",
            "/so/\u0645\u0633\u062a\u062e\u062f\u0645\u064a\u0646/([\\d]+)$",
            "/dj/\u0645\u0633\u062a\u062e\u062f\u0645\u064a\u0646/([\\d]+)$",
            "/km/\u0645\u0633\u062a\u062e\u062f\u0645\u064a\u0646/([\\d]+)$",
            "/kw/\u0645\u0633\u062a\u062e\u062f\u0645\u064a\u0646/([\\d]+)$",
            "/qa/\u0645\u0633\u062a\u062e\u062f\u0645\u064a\u0646/([\\d]+)$",
            "/bh/\u0645\u0633\u062a\u062e\u062f\u0645\u064a\u0646/([\\d]+)$",
            "/om/\u0645\u0633\u062a\u062e\u062f\u0645\u064a\u0646/([\\d]+)$",
            "/ae/\u0645\u0633\u062a\u062e\u062f\u0645\u064a\u0646/([\\d]+)$",
            "/sa/\u0645\u0633\u062a\u062e\u062f\u0645\u064a\u0646/([\\d]+)$",
            "/ye/\u0645\u0633\u062a\u062e\u062f\u0645\u064a\u0646/([\\d]+)$",
            "/hu/felhasznalok/([\\d]+)$",
            "/tw/\u4f7f\u7528\u8005/([\\d]+)$",
            "/fr/profil/([\\d]+)$",
            "/it/utenti/([\\d]+)$",
            "/gr/xristes/([\\d]+)$",
            "/ru/users/([\\d]+)$",
            "/br/usuarios/([\\d]+)$",
            "/pt/usuarios/([\\d]+)$",
            "/ir/\u0643\u0627\u0631\u0628\u0631/([\\d]+)$",
            "/pl/uzytkownicy/([\\d]+)$",
            "/in-hi/users/([\\d]+)$",
            "/ro/users/([\\d]+)$",
            "/my/users/([\\d]+)$",
            "/de/profil/([\\d]+)$",
            "/pk/users/([\\d]+)$",
            "/pk-ur/users/([\\d]+)$",
            "/in-gu/users/([\\d]+)$",
            "/in-bn/users/([\\d]+)$",
            "/bd/users/([\\d]+)$",
            "/cn/users/([\\d]+)$",
            "/in-ta/users/([\\d]+)$",
            "/in-mr/users/([\\d]+)$",
            "/ua/users/([\\d]+)$",
            "/jp/users/([\\d]+)$",
        )
    }
}
