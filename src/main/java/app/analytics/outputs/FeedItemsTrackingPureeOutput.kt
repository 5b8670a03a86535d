/*
 * Sends buffered feed-item tracking logs as one JSON payload through the injected suspend sender,
 * then reports the outcome to the buffer's success or failure callback. emit drops empty logs and
 * wraps the rest in a seen_feed_items array. It then blocks on sendLogs and passes the result to
 * handleResult, which logs each error through logger.
 */
package app.analytics.outputs

import com.torvera.android.analytics.puree.outputs.FeedItemsSendingException
import com.torvera.android.entity.AnalyticsSubmissionErrorCode
import com.torvera.android.entity.PureeOutputResult
import kotlinx.coroutines.runBlocking
import app.crash.report.MessageErrorListener
import org.json.JSONArray
import org.json.JSONObject
import json.JsonLog
import logs.BufferedLogOutput
import kotlin.time.Duration.Companion.milliseconds

class FeedItemsTrackingPureeOutput(
    private val sendLogs: suspend (String) -> PureeOutputResult,
    private val logger: MessageErrorListener,
) : BufferedLogOutput(FEED_ITEMS_TRACKING_OUTPUT_NAME) {

    init {
        setTimeout(250.milliseconds)
    }

    /**
     * Returns whether the batch counts as handled: true on Success, and on Error only for
     * INVALID_DATA_ERROR. An Error with a null error is logged as a FeedItemsSendingException.
     */
    private fun handleResult(result: PureeOutputResult): Boolean {
        return when (result) {
            is PureeOutputResult.Success -> true
            is PureeOutputResult.Error -> {
                logger.onError(result.error ?: FeedItemsSendingException())
                // Invalid data would fail again, so it is treated as handled
                return result.errorCode == AnalyticsSubmissionErrorCode.INVALID_DATA_ERROR
            }
            else -> {
                logger.onError(FeedItemsSendingException())
                return false
            }
        }
    }

    override fun emit(
        logs: List<JsonLog>,
        onSuccess: () -> Unit,
        onFailed: (Throwable) -> Unit,
    ) {
        val nonEmptyLogs = logs.filterNot(JsonLog::isEmpty)

        if (nonEmptyLogs.isEmpty()) {
            // A batch made only of empty logs is reported as sent without calling sendLogs.
            return onSuccess()
        }

        val data = JSONObject()
            .put(
                "seen_feed_items",
                JSONArray(nonEmptyLogs.map { JSONObject(it.toString()) }),
            )
            .toString()

        runBlocking {
            // Any thrown failure becomes UNKNOWN_ERROR, so handleResult logs it and emit reports
            // failure.
            val result = try {
                sendLogs(data)
            } catch (e: Throwable) {
                PureeOutputResult.Error(AnalyticsSubmissionErrorCode.UNKNOWN_ERROR, e)
            }

            if (handleResult(result)) {
                onSuccess()
            } else {
                onFailed(FeedItemsSendingException())
            }
        }
    }

    companion object {
        private const val FEED_ITEMS_TRACKING_OUTPUT_NAME = "feed_tracking_puree_log"
    }
}
