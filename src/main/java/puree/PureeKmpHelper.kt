package puree

import analytics.AnalyticsLog
import analytics.ScreenEvent
import android.content.Context
import app.analytics.outputs.FeedItemsTrackingPureeOutput
import app.analytics.outputs.OutActivityLogs
import app.crash.report.MessageErrorListener
import app.puree.store.LogStore
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.torvera.android.analyticscontract.puree.logs.FeedItemSeenLog
import com.torvera.android.entity.PureeOutputResult
import json.JsonLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.serializerOrNull
import logging.LogDecorator
import logs.BufferedLogOutput

/**
 * The log pipeline. Every log sent through the Analytics facade arrives in [send]: it is turned into
 * JSON by the serializer its class declares (kotlinx.serialization, a Moshi adapter, or else Gson's
 * field names), passed through the output's filters and buffered in the log store until its output
 * sends it. Seen feed items go to the feed-tracking output, every other log to the activity-log output.
 * Logs sent before [initialize] wait in memory.
 */
class PureeKmpHelper(
    private val messageErrorListener: MessageErrorListener,
    private val logStore: LogStore,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
) {
    private class Route(val output: BufferedLogOutput, val filters: List<LogDecorator>)

    private var activityLogs: Route? = null
    private var feedItems: Route? = null
    private val pending = mutableListOf<AnalyticsLog>()

    fun initialize(
        context: Context,
        defaultFilter: LogDecorator,
        logViewerFilter: LogDecorator,
        activityLogger: suspend (String) -> PureeOutputResult,
        feedTrackingSender: suspend (String) -> PureeOutputResult,
    ) {
        val store = logStore
        val activityOutput = OutActivityLogs(activityLogger, messageErrorListener)
        val feedOutput = FeedItemsTrackingPureeOutput(feedTrackingSender, messageErrorListener)
        activityOutput.start(store, scope)
        feedOutput.start(store, scope)
        val waiting = synchronized(this) {
            activityLogs = Route(activityOutput, listOf(defaultFilter, logViewerFilter))
            // The enricher's fields (a numeric timestamp above all) would overwrite the feed item's own.
            feedItems = Route(feedOutput, listOf(logViewerFilter))
            pending.toList().also { pending.clear() }
        }
        waiting.forEach(::send)
    }

    fun send(log: AnalyticsLog) {
        val route = synchronized(this) {
            (if (log is FeedItemSeenLog) feedItems else activityLogs) ?: return run { pending += log }
        }
        try {
            route.output.receive(route.filters.fold(toJson(log)) { json, filter -> filter.decorate(json) })
        } catch (e: Exception) {
            messageErrorListener.onError(e)
        }
    }

    /** Sends what each output holds now, one batch per output. */
    suspend fun flush() {
        listOfNotNull(activityLogs, feedItems).forEach { it.output.flush() }
    }

    companion object {
        const val DATABASE_NAME = "puree.db"

        // Logs keep their event name in a property with an initializer, so defaults are written too.
        private val json = Json { encodeDefaults = true }
        // Enums of the kotlinx kind (com.torvera.android.entity.Via) keep their serial names in Gson logs too.
        private val gson = GsonBuilder().registerTypeAdapterFactory(object : TypeAdapterFactory {
            override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
                if (!type.rawType.isEnum || type.rawType.fields.none { it.isAnnotationPresent(SerialName::class.java) }) return null
                @Suppress("UNCHECKED_CAST")
                val serializer = serializerOrNull(type.rawType) as KSerializer<T>? ?: return null
                return object : TypeAdapter<T>() {
                    override fun write(out: JsonWriter, value: T?) {
                        if (value == null) out.nullValue() else out.jsonValue(json.encodeToString(serializer, value))
                    }

                    override fun read(reader: JsonReader): T = throw UnsupportedOperationException("logs are only written")
                }
            }
        }).create()
        private val moshi = Moshi.Builder().build()

        /** The JSON of a log; a screen event also carries its activity's id as "event". */
        fun toJson(log: AnalyticsLog): JsonLog {
            val json = serialize(log)
            return if (log is ScreenEvent) JsonObject(mapOf("event" to JsonPrimitive(log.activity.activityId)) + json) else json
        }

        @Suppress("UNCHECKED_CAST")
        private fun serialize(log: AnalyticsLog): JsonLog {
            val type = log.javaClass
            val serializer = serializerOrNull(type) as KSerializer<Any>?
            val text = when {
                serializer != null -> return json.encodeToJsonElement(serializer, log).jsonObject
                type.getAnnotation(JsonClass::class.java)?.generateAdapter == true ->
                    moshi.adapter(type).serializeNulls().toJson(log)
                else -> gson.toJson(log)
            }
            return Json.parseToJsonElement(text).jsonObject
        }
    }
}
