/*
 * Turns a java.net.URI into a region, an action key and the regex capture groups from its path,
 * all worked out once while the object is built. Links on https with host recipes.example take the
 * region from the first path segment and are matched against each action's region-prefixed
 * patterns. Links with scheme recipes-app take the region from the host and are matched against
 * one pattern for the path after the host. Any other URI, or one with no region, leaves actionName
 * null and matchedGroups empty, and callers read hasAction, actionName and matchedGroups after
 * construction.
 */
package com.sellevik.android.recipe.search.data.models

import java.net.URI

class DeepLink(val uri: URI) {

    val region: String? = when {
        isWebLink() -> firstPathSegment()
        isAppLink() -> uri.host
        else -> null
    }
    /**
     * Key of the resolved Action, or null when nothing matched. It must stay declared above the
     * init block, because Kotlin runs initializers in order and a null initializer placed after it
     * would wipe what resolve set.
     */
    var actionName: String? = null
        private set
    /**
     * Capture groups of the matched pattern, without group 0. It is only replaced when a matching
     * pattern has groups, so after a CREATE_RECIPE match it stays empty, and it can keep groups
     * set by an earlier matching action.
     */
    var matchedGroups: List<String> = emptyList()
        private set

    /**
     * Each action holds key, which is copied into actionName; pattern, a regex for app-link paths
     * after the host; and patterns, regexes for web-link paths that include the region segment.
     * Declaration order matters, because resolve lets the last matching action win.
     */
    enum class Action {
        CREATE_RECIPE {
            override val key = "create_recipe"
            override val pattern = "/recipes/create"
            // None of these has a capture group, so a match leaves matchedGroups as it was.
            override val patterns = listOf(
                "/us/publish", "/uk/publish", "/in/publish", "/za/publish", "/ng/publish", "/ke/publish",
                "/es/publicar", "/ar/publicar", "/bo/publicar", "/co/publicar", "/ec/publicar",
                "/pe/publicar", "/py/publicar", "/uy/publicar", "/ve/publicar", "/mx/publicar",
                "/cr/publicar", "/cu/publicar", "/do/publicar", "/gt/publicar", "/hn/publicar",
                "/ni/publicar", "/pa/publicar", "/pri/publicar", "/sv/publicar", "/eeuu/publicar",
                "/cl/publicar", "/vn/cong-bo", "/th/publish", "/id/terbitkan", "/arabic/أرسل",
                "/lb/أرسل", "/sy/أرسل", "/jo/أرسل", "/iq/أرسل", "/ps/أرسل",
                "/eg/أرسل", "/sd/أرسل", "/ly/أرسل", "/tn/أرسل", "/dz/أرسل",
                "/ma/أرسل", "/mr/أرسل", "/so/أرسل", "/dj/أرسل", "/km/أرسل",
                "/kw/أرسل", "/qa/أرسل", "/bh/أرسل", "/om/أرسل", "/ae/أرسل",
                "/sa/أرسل", "/ye/أرسل", "/hu/kozzetetel", "/tw/出版",
                "/fr/publier", "/it/pubblica", "/gr/dimosiefsi", "/dk/publicer", "/ru/publish",
                "/br/publicar", "/ir/انتشار", "/pl/publikuj"
            )
        },
        VIEW_RECIPE {
            override val key = "view_recipe"
            // By default [\w] in Java regex means ASCII letters, digits and underscore. For
            // /recipes/show/abc-1 the match stops at the hyphen and the group is abc.
            override val pattern = "/recipes/show/([\\w]+)"
            override val patterns = listOf(
                "/us/recipes/([\\w]+)", "/uk/recipes/([\\w]+)", "/in/recipes/([\\w]+)", "/za/recipes/([\\w]+)",
                "/ng/recipes/([\\w]+)", "/ke/recipes/([\\w]+)", "/es/recetas/([\\w]+)", "/ar/recetas/([\\w]+)",
                "/bo/recetas/([\\w]+)", "/co/recetas/([\\w]+)", "/ec/recetas/([\\w]+)", "/pe/recetas/([\\w]+)",
                "/py/recetas/([\\w]+)", "/uy/recetas/([\\w]+)", "/ve/recetas/([\\w]+)", "/mx/recetas/([\\w]+)",
                "/cr/recetas/([\\w]+)", "/cu/recetas/([\\w]+)", "/do/recetas/([\\w]+)", "/gt/recetas/([\\w]+)",
                "/hn/recetas/([\\w]+)", "/ni/recetas/([\\w]+)", "/pa/recetas/([\\w]+)", "/pri/recetas/([\\w]+)",
                "/sv/recetas/([\\w]+)", "/eeuu/recetas/([\\w]+)", "/cl/recetas/([\\w]+)", "/vn/cong-thuc/([\\w]+)",
                "/th/recipes/([\\w]+)", "/id/resep/([\\w]+)", "/arabic/وصفات/([\\w]+)", "/lb/وصفات/([\\w]+)",
                "/sy/وصفات/([\\w]+)", "/jo/وصفات/([\\w]+)", "/iq/وصفات/([\\w]+)", "/ps/وصفات/([\\w]+)",
                "/eg/وصفات/([\\w]+)", "/sd/وصفات/([\\w]+)", "/ly/وصفات/([\\w]+)", "/tn/وصفات/([\\w]+)",
                "/dz/وصفات/([\\w]+)", "/ma/وصفات/([\\w]+)", "/mr/وصفات/([\\w]+)", "/so/وصفات/([\\w]+)",
                "/dj/وصفات/([\\w]+)", "/km/وصفات/([\\w]+)", "/kw/وصفات/([\\w]+)", "/qa/وصفات/([\\w]+)",
                "/bh/وصفات/([\\w]+)", "/om/وصفات/([\\w]+)", "/ae/وصفات/([\\w]+)", "/sa/وصفات/([\\w]+)",
                "/ye/وصفات/([\\w]+)", "/hu/receptek/([\\w]+)", "/tw/食譜/([\\w]+)", "/fr/recettes/([\\w]+)",
                "/it/ricette/([\\w]+)", "/gr/sintages/([\\w]+)", "/dk/opskrifter/([\\w]+)", "/ru/recipes/([\\w]+)",
                "/br/receitas/([\\w]+)", "/ir/دستور غذا/([\\w]+)", "/pl/przepisy/([\\w]+)"
            )
        },
        SEARCH {
            override val key = "search"
            override val pattern = "/search/show/([\\w]+)"
            override val patterns = listOf(
                "/us/search/([\\w]+)", "/uk/search/([\\w]+)", "/in/search/([\\w]+)", "/za/search/([\\w]+)",
                "/ng/search/([\\w]+)", "/ke/search/([\\w]+)", "/es/buscar/([\\w]+)", "/ar/buscar/([\\w]+)",
                "/bo/buscar/([\\w]+)", "/co/buscar/([\\w]+)", "/ec/buscar/([\\w]+)", "/pe/buscar/([\\w]+)",
                "/py/buscar/([\\w]+)", "/uy/buscar/([\\w]+)", "/ve/buscar/([\\w]+)", "/mx/buscar/([\\w]+)",
                "/cr/buscar/([\\w]+)", "/cu/buscar/([\\w]+)", "/do/buscar/([\\w]+)", "/gt/buscar/([\\w]+)",
                "/hn/buscar/([\\w]+)", "/ni/buscar/([\\w]+)", "/pa/buscar/([\\w]+)", "/pri/buscar/([\\w]+)",
                "/sv/buscar/([\\w]+)", "/eeuu/buscar/([\\w]+)", "/cl/buscar/([\\w]+)", "/vn/tim-kiem/([\\w]+)",
                "/th/search/([\\w]+)", "/id/cari/([\\w]+)", "/arabic/search/([\\w]+)", "/lb/search/([\\w]+)",
                "/sy/search/([\\w]+)", "/jo/search/([\\w]+)", "/iq/search/([\\w]+)", "/ps/search/([\\w]+)",
                "/eg/search/([\\w]+)", "/sd/search/([\\w]+)", "/ly/search/([\\w]+)", "/tn/search/([\\w]+)",
                "/dz/search/([\\w]+)", "/ma/search/([\\w]+)", "/mr/search/([\\w]+)", "/so/search/([\\w]+)",
                "/dj/search/([\\w]+)", "/km/search/([\\w]+)", "/kw/search/([\\w]+)", "/qa/search/([\\w]+)",
                "/bh/search/([\\w]+)", "/om/search/([\\w]+)", "/ae/search/([\\w]+)", "/sa/search/([\\w]+)",
                "/ye/search/([\\w]+)", "/hu/kereses/([\\w]+)", "/tw/搜尋/([\\w]+)", "/fr/recherche/([\\w]+)",
                "/it/cerca/([\\w]+)", "/gr/anazitisi/([\\w]+)", "/dk/search/([\\w]+)", "/ru/search/([\\w]+)",
                "/br/busca/([\\w]+)", "/ir/جستجو/([\\w]+)", "/pl/wyszukaj/([\\w]+)"
            )
        },
        JOIN_CHAT {
            override val key = "join_chat"
            override val pattern = "/chats/invites/show/([\\w]+)"
            // The first group captures any region segment, so the groups come out as region and
            // then invite id: /uk/chats/invites/x9 gives [uk, x9].
            override val patterns = listOf("/([\\w]+)/chats/invites/([\\w]+)")
        },
        VIEW_USER {
            override val key = "view_user"
            override val pattern = "/users/([\\w]+)"
            override val patterns = listOf(
                "/us/users/([\\w]+)", "/uk/users/([\\w]+)", "/in/users/([\\w]+)", "/za/users/([\\w]+)",
                "/ng/users/([\\w]+)", "/ke/users/([\\w]+)", "/es/perfil/([\\w]+)", "/ar/perfil/([\\w]+)",
                "/bo/perfil/([\\w]+)", "/co/perfil/([\\w]+)", "/ec/perfil/([\\w]+)", "/pe/perfil/([\\w]+)",
                "/py/perfil/([\\w]+)", "/uy/perfil/([\\w]+)", "/ve/perfil/([\\w]+)", "/mx/perfil/([\\w]+)",
                "/cr/perfil/([\\w]+)", "/cu/perfil/([\\w]+)", "/do/perfil/([\\w]+)", "/gt/perfil/([\\w]+)",
                "/hn/perfil/([\\w]+)", "/ni/perfil/([\\w]+)", "/pa/perfil/([\\w]+)", "/pri/perfil/([\\w]+)",
                "/sv/perfil/([\\w]+)", "/eeuu/perfil/([\\w]+)", "/cl/perfil/([\\w]+)", "/vn/nguoi-su-dung/([\\w]+)",
                "/th/users/([\\w]+)", "/id/pengguna/([\\w]+)", "/arabic/مستخدمين/([\\w]+)", "/lb/مستخدمين/([\\w]+)",
                "/sy/مستخدمين/([\\w]+)", "/jo/مستخدمين/([\\w]+)", "/iq/مستخدمين/([\\w]+)", "/ps/مستخدمين/([\\w]+)",
                "/eg/مستخدمين/([\\w]+)", "/sd/مستخدمين/([\\w]+)", "/ly/مستخدمين/([\\w]+)", "/tn/مستخدمين/([\\w]+)",
                "/dz/مستخدمين/([\\w]+)", "/ma/مستخدمين/([\\w]+)", "/mr/مستخدمين/([\\w]+)", "/so/مستخدمين/([\\w]+)",
                "/dj/مستخدمين/([\\w]+)", "/km/مستخدمين/([\\w]+)", "/kw/مستخدمين/([\\w]+)", "/qa/مستخدمين/([\\w]+)",
                "/bh/مستخدمين/([\\w]+)", "/om/مستخدمين/([\\w]+)", "/ae/مستخدمين/([\\w]+)", "/sa/مستخدمين/([\\w]+)",
                "/ye/مستخدمين/([\\w]+)", "/hu/felhasznalok/([\\w]+)", "/tw/使用者/([\\w]+)", "/fr/profil/([\\w]+)",
                "/it/utenti/([\\w]+)", "/gr/xristes/([\\w]+)", "/dk/brugere/([\\w]+)", "/ru/users/([\\w]+)",
                "/br/usuarios/([\\w]+)", "/ir/كاربر/([\\w]+)", "/pl/uzytkownicy/([\\w]+)"
            )
        },
        FIND_FRIENDS {
            override val key = "find_friends"
            // This pattern is blank, and resolve drops blank patterns, so an app link never
            // resolves to this action.
            override val pattern = ""
            // Yields one group, the region: /fr/friends/connect gives [fr].
            override val patterns = listOf("/([\\w]+)/friends/connect")
        };

        abstract val key: String
        abstract val pattern: String
        abstract val patterns: List<String>
    }

    /**
     * True only when resolve found a matching action during construction.
     */
    fun hasAction(): Boolean {
        return actionName != null
    }

    /**
     * Scheme and host are compared as exact, case-sensitive strings, so http or any other host
     * gives false, and then region is null unless isAppLink holds.
     */
    fun isWebLink(): Boolean {
        return uri.scheme == "https" && uri.host == "recipes.example"
    }

    /**
     * Any host is accepted, and the host itself becomes the region.
     */
    fun isAppLink(): Boolean {
        return uri.scheme == "recipes-app"
    }

    /**
     * Skips the empty pieces left by leading or doubled slashes: //us/x gives us, and / gives
     * null.
     */
    private fun firstPathSegment(): String? {
        return uri.path.split("/").firstOrNull { it.isNotEmpty() }
    }

    /**
     * Group 0 is the whole match and is dropped, and a group that took no part becomes an empty
     * string. Returns null for a pattern with no groups, which tells resolve to leave
     * matchedGroups alone.
     */
    private fun extractGroups(match: MatchResult): List<String>? {
        return if (match.groups.size > 1) {
            match.groups.drop(1).map { it?.value ?: "" }
        } else {
            null
        }
    }

    /**
     * Runs after the property initializers above it, so region is already set when resolve reads
     * it.
     */
    init {
        resolve()
    }

    private fun resolve() {
        if ((isWebLink() || isAppLink()) && region != null) {
            var matchingAction: Action? = null
            // For a web link the cut starts at the slash before the region, so the region stays in
            // the path. For /us/recipes/abc, us sits at index 1, so substring(0) keeps the whole
            // path, and //us/x becomes /us/x. App-link paths already leave out the host, which
            // holds the region.
            val inputPathWithoutDomain =
                if (isWebLink()) uri.path.substring(uri.path.indexOf(region) - 1)
                else uri.path

            // The last action with a matching pattern wins
            Action.values().forEach { action ->
                val patterns = if (isWebLink()) action.patterns else listOf(action.pattern)
                // Within one action, the first pattern found anywhere in the path is used. Because
                // contains does a partial find, /us/publishers also matches /us/publish.
                patterns.filter { p -> p.isNotBlank() }
                    .firstOrNull { p ->
                        inputPathWithoutDomain.contains(p.toRegex())
                    }?.let { matchedPattern ->
                        Regex(matchedPattern).find(inputPathWithoutDomain)?.let { match ->
                            extractGroups(match)?.let { groups ->
                                this.matchedGroups = groups
                            }
                        }
                        // Set even when no groups were extracted, and every action is checked, so
                        // a later match replaces an earlier one.
                        matchingAction = action
                    }
            }

            // When nothing matched, actionName stays null.
            matchingAction?.let {
                this.actionName = it.key
            }
        }

    }

    /**
     * Empty companion, which gives DeepLink.Companion as a receiver for extension functions.
     */
    companion object
}
