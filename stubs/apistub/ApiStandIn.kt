// Stand-in (README: Stand-ins): the app's API server cannot be had. This is a small working replacement on this machine:
// an HTTP server (the JDK's com.sun.net.httpserver) that answers the app's calls under /v32 from an in-memory store of
// what clients sent (StandInStore), speaking the JSON of the app's own DTOs through OpenApiMoshi. Uploaded files are
// served back at /files/<id>; presigned uploads go to /uploads/<key>. Run alone: see the README; the start command
// (StartProgram) starts it before the app.
package apistub

import api.moshi.OpenApiMoshi
import com.squareup.moshi.JsonDataException
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.torvera.android.openapi.data.ErrorMessageResultDTO
import com.torvera.android.openapi.data.OffsetPaginationLinkDTO
import com.torvera.android.openapi.data.OffsetPaginationLinksDTO
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.concurrent.Executors

class ApiStandIn(port: Int = 0) {

    private val server = HttpServer.create(InetSocketAddress("localhost", port), 0)
    private val routes = mutableListOf<Route>()
    val store = StandInStore()
    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://localhost:$port"

    init {
        userRoutes()
        recipeRoutes()
        searchRoutes()
        ingredientRoutes()
        commentRoutes()
        socialRoutes()
        libraryRoutes()
        appRoutes()
        importRoutes()
        feedRoutes()
        collectionRoutes()
        phoneRoutes()
        challengeRoutes()
        reelRoutes()
        premiumRoutes()
        perkRoutes()
        premiumReferralRoutes()
        premiumGiftsRoutes()
        tipRoutes()
        cookbookRoutes()
        userCookbookRoutes()
        editorRoutes()
        trendingRoutes()
        recipeViewRoutes()
        recipeCollectionRoutes()
        profileRoutes()
        chatRoutes()
        onboardingRoutes()
        moderationRoutes()
        store.baseUrl = baseUrl
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } finally {
                exchange.close()
            }
        }
        server.executor = Executors.newCachedThreadPool { runnable -> Thread(runnable, "api-stand-in").apply { isDaemon = true } }
    }

    fun start(): ApiStandIn = apply { server.start() }

    fun stop() = server.stop(0)

    /** Adds a route: [path] is relative to /v32, `{name}` matches one segment. */
    fun route(method: String, path: String, handler: Call.() -> Any?) {
        routes += Route(method, path.split('/'), handler)
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
        val reply = try {
            when (path.firstOrNull()) {
                "files" -> synchronized(store) { store.files[path.getOrNull(1)] }
                    ?.let { Reply(200, it.bytes, it.contentType) } ?: throw ApiError(404, "not_found", "No such file")
                "v32" -> dispatch(exchange, path.drop(1))
                "uploads" -> dispatch(exchange, path)
                else -> throw ApiError(404, "not_found", "Not under /v32")
            }
        } catch (error: Exception) {
            val apiError = when (error) {
                is ApiError -> error
                is JsonDataException, is java.io.IOException -> ApiError(422, "invalid", error.message.orEmpty())
                else -> ApiError(500, "internal_error", error.toString()).also { error.printStackTrace() }
            }
            val body = ErrorMessageResultDTO(apiError.code, apiError.message.orEmpty(), emptyList())
            Reply(apiError.status, json(body, ErrorMessageResultDTO::class.java), JSON)
        }
        println("API stand-in: ${exchange.requestMethod} ${exchange.requestURI} -> ${reply.status}")
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        if (reply.body.isEmpty()) {
            exchange.sendResponseHeaders(reply.status, -1)
        } else {
            exchange.sendResponseHeaders(reply.status, reply.body.size.toLong())
            exchange.responseBody.write(reply.body)
        }
    }

    private fun dispatch(exchange: HttpExchange, path: List<String>): Reply {
        val method = exchange.requestMethod
        val matches = routes.mapNotNull { route -> route.match(path)?.let { route to it } }
        // a literal segment wins over a parameter ("recipe_imports/images" over "{imagable_type}/images")
        val (route, params) = matches.filter { it.first.method == method }.minByOrNull { it.second.size }
            ?: throw ApiError(if (matches.isEmpty()) 404 else 405, "not_found", "No route for $method /${path.joinToString("/")}")
        // a repeated parameter (a list) reads as its values joined by commas
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.map {
            val (name, value) = (it.split('=', limit = 2) + "").take(2).map { part -> URLDecoder.decode(part, "UTF-8") }
            name to value
        }.groupBy({ it.first }, { it.second }).mapValues { it.value.filter(String::isNotEmpty).joinToString(",") }
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val call = Call(this, exchange.requestURI.rawPath, params, query, exchange.requestBody.readBytes(),
            exchange.requestHeaders.getFirst("Content-Type"), token)
        return when (val result = synchronized(store) { route.handler(call) }) {
            null, Unit -> Reply(204, ByteArray(0), JSON)
            is Reply -> result
            else -> Reply(200, json(result, result.javaClass), JSON)
        }
    }

    class Route(val method: String, private val segments: List<String>, val handler: Call.() -> Any?) {
        fun match(path: List<String>): Map<String, String>? {
            if (path.size != segments.size) return null
            val params = mutableMapOf<String, String>()
            segments.zip(path).forEach { (segment, part) ->
                if (segment.startsWith("{")) params[segment.trim('{', '}')] = part else if (segment != part) return null
            }
            return params
        }
    }

    /** One request: its path parameters, query, body and the signed-in user its bearer token names. */
    class Call(
        val server: ApiStandIn,
        val rawPath: String,
        private val params: Map<String, String>,
        private val query: Map<String, String>,
        val body: ByteArray,
        val contentType: String?,
        val token: String?,
    ) {
        val store get() = server.store
        val userOrNull: StandInStore.User? get() = store.userOfToken(token)

        fun user(): StandInStore.User = userOrNull ?: throw ApiError(401, "unauthorized", "Sign in first")
        fun path(name: String): String = params.getValue(name)
        fun pathInt(name: String): Int = path(name).toIntOrNull() ?: throw ApiError(404, "not_found", "Bad id")
        fun query(name: String): String? = query[name]?.takeIf { it.isNotEmpty() }
        fun queryInt(name: String): Int? = query(name)?.toIntOrNull()
        fun <T> body(type: Class<T>): T = OpenApiMoshi.moshi.adapter(type).fromJson(String(body))
            ?: throw ApiError(422, "invalid", "Empty body")

        /** This request's URL with the given query parameters set (a null value drops one) and the others kept. */
        fun link(vararg set: Pair<String, Any?>): URI {
            val names = set.map { it.first }
            val kept = query.filterKeys { it !in names }.map { it.key to it.value } +
                set.mapNotNull { (name, value) -> value?.let { name to it } }
            val encoded = kept.joinToString("&") { (name, value) -> "$name=${URLEncoder.encode(value.toString(), "UTF-8")}" }
            return URI("${server.baseUrl}$rawPath?$encoded")
        }

        /** An offset page of [items] as the client asks (page from 1, per_page), with the links to its neighbours. */
        fun <T> page(items: List<T>, defaultPerPage: Int = 20): Page<T> {
            val page = (queryInt("page") ?: 1).coerceAtLeast(1)
            val perPage = (queryInt("per_page") ?: queryInt("limit") ?: defaultPerPage).coerceAtLeast(1)
            val from = ((page - 1) * perPage).coerceAtMost(items.size)
            val slice = items.subList(from, (from + perPage).coerceAtMost(items.size))
            fun link(to: Int) = OffsetPaginationLinkDTO(link("page" to to, "per_page" to perPage), to)
            val links = OffsetPaginationLinksDTO(
                next = link(page + 1).takeIf { from + perPage < items.size },
                prev = link(page - 1).takeIf { page > 1 },
            )
            return Page(slice, items.size, links)
        }
    }

    class Page<T>(val items: List<T>, val total: Int, val links: OffsetPaginationLinksDTO)

    class Reply(val status: Int, val body: ByteArray, val contentType: String, val headers: Map<String, String> = emptyMap())

    class ApiError(val status: Int, val code: String, message: String) : RuntimeException(message)

    companion object {
        const val JSON = "application/json; charset=utf-8"

        fun <T> json(value: T, type: Class<T>): ByteArray = OpenApiMoshi.moshi.adapter(type).toJson(value).toByteArray()

        /** An enum constant's name on the wire. */
        @Suppress("UNCHECKED_CAST")
        fun wire(value: Enum<*>): String =
            (OpenApiMoshi.moshi.adapter(value.javaClass) as com.squareup.moshi.JsonAdapter<Any>).toJsonValue(value) as String

        /**
         * Starts a stand-in at the app's API base-URL setting when that names this machine and nothing answers there
         * yet; else (another server, or one already running) returns null.
         */
        fun startAtBaseUrlSetting(): ApiStandIn? {
            val url = URI(network.ApiEnvironment.PRODUCTION.baseUrl)
            if (url.host != "localhost" && url.host != "127.0.0.1") return null
            return runCatching { ApiStandIn(if (url.port == -1) 80 else url.port).start() }.getOrNull()
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val standIn = args.firstOrNull()?.let { ApiStandIn(it.toInt()).start() } ?: startAtBaseUrlSetting()
                ?: error("Port of ${network.ApiEnvironment.PRODUCTION.baseUrl} in use")
            println("API stand-in at ${standIn.baseUrl}/v32 (stop with Ctrl-C)")
        }
    }
}
