/*
 * Posts one serialized activity log to the activity log API and returns the outcome as a
 * PureeOutputResult instead of throwing. Callers therefore branch on Success or Error.
 */
package app.activitylog

import app.coroutines.suspendRunCatching
import errors.isUnprocessableEntity
import app.openapi.ActivityLogApi
import com.torvera.android.entity.AnalyticsSubmissionErrorCode
import com.torvera.android.entity.PureeOutputResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class ActivityLogRepository(
    private val activityLogsApi: ActivityLogApi,
) {
    /**
     * The string goes out unchanged as a UTF-8 JSON request body and is not checked here.
     */
    suspend fun sendActivity(activityLog: String): PureeOutputResult {
        return suspendRunCatching {
            activityLogsApi.createActivityLog(
                activityLog.toRequestBody(
                    "application/json; charset=utf-8".toMediaType()
                )
            )
        }.fold(
            onSuccess = {
                PureeOutputResult.Success
            },
            onFailure = {
                when {
                    // Only failures for which isUnprocessableEntity holds become
                    // INVALID_DATA_ERROR. Every other throwable, including ones that are not HTTP
                    // errors, becomes NETWORK_ERROR, and the cause is kept in both cases.
                    it.isUnprocessableEntity() -> PureeOutputResult.Error(
                        AnalyticsSubmissionErrorCode.INVALID_DATA_ERROR,
                        it
                    )
                    else -> PureeOutputResult.Error(AnalyticsSubmissionErrorCode.NETWORK_ERROR, it)
                }
            }
        )
    }
}
