/*
 * Sends buffered activity logs as one JSON payload under an events array, marking each log with
 * its age, then reports the outcome to the buffer's callbacks. emit runs toJsonArray, blocks on
 * sendLogs and passes the result to handleResult. handleResult logs errors through logger and
 * decides between onSuccess and onFailed.
 */
package app.analytics.outputs

import com.torvera.android.analytics.puree.outputs.ActivityLogsSendingException
import com.torvera.android.entity.AnalyticsSubmissionErrorCode
import com.torvera.android.entity.PureeOutputResult
import kotlinx.coroutines.runBlocking
import app.crash.report.MessageErrorListener
import clock.TimeProvider
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import json.JsonLog
import logs.BufferedLogOutput
import kotlin.time.Duration.Companion.seconds

class OutActivityLogs(
    private val sendLogs: suspend (String) -> PureeOutputResult,
    private val logger: MessageErrorListener,
) : BufferedLogOutput("out_activity_log") {

    init {
        setTimeout(10.seconds)
    }

    override fun emit(
        logs: List<JsonLog>,
        onSuccess: () -> Unit,
        onFailed: (Throwable) -> Unit,
    ) = runBlocking {
        val jLogs = toJsonArray(logs)
        val jPayload = JSONObject().put("events", jLogs)
        val result = sendLogs(jPayload.toString()).handleResult()

        if (result) {
            onSuccess()
        } else {
            onFailed(ActivityLogsSendingException())
        }
    }

    /**
     * True on Success, and on Error only for INVALID_DATA_ERROR. Other errors and other result
     * kinds are logged and count as failures.
     */
    private fun PureeOutputResult.handleResult(): Boolean =
        when (this) {
            is PureeOutputResult.Success -> {
                true
            }
            is PureeOutputResult.Error -> {
                logger.onError(error ?: ActivityLogsSendingException())
                errorCode == AnalyticsSubmissionErrorCode.INVALID_DATA_ERROR
            }
            else -> {
                logger.onError(ActivityLogsSendingException())
                false
            }
        }

    @Throws(JSONException::class)
    fun toJsonArray(logs: List<JsonLog>): JSONArray {
        // One clock reading is shared by every log in the batch.
        val currentTimeInSeconds = TimeProvider.currentTimeSeconds()

        return JSONArray().also { jsonArray ->
            logs.forEach { jsonObject ->
                val jObject: JSONObject = JSONObject(jsonObject.toString())
                // Each log needs a numeric timestamp in seconds, otherwise getDouble throws
                // JSONException.
                val eventTimeInSeconds = jObject.getDouble("timestamp")
                // The offset is the seconds elapsed since the event: a clock reading of 1000 and a
                // timestamp of 990.5 give 9.5.
                jObject.put("offset", (currentTimeInSeconds - eventTimeInSeconds))

                jsonArray.put(jObject)
            }
        }
    }
}
