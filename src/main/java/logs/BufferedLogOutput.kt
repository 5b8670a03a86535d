package logs

import app.puree.log.BufferedLog
import app.puree.store.LogStore
import json.JsonLog
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.joda.time.DateTime
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.minutes

/**
 * An output of the log pipeline that sends its logs in batches (the outputs in app/analytics/outputs). Each log it
 * receives waits in the log store under [outputId]; at most [timeout][setTimeout] later the output
 * emits up to [logsPerRequest] of them at once.
 *
 * The rule: a batch that [emit] reports sent is removed from the store, and if it was full the next
 * batch follows at once. A batch that fails, or whose emit throws, stays in the store and is tried
 * again after the timeout doubled for each failure in a row, at most [maxRetryCount] times; after that
 * the output waits for the next log. Logs older than [maxAge] are dropped before each batch.
 */
abstract class BufferedLogOutput(val outputId: String) {
    var logsPerRequest: Int = 100
    var maxRetryCount: Int = 5
    var maxAge: Duration = 7.days

    private var timeout: Duration = 2.minutes
    private var store: LogStore? = null
    private var scope: CoroutineScope? = null
    private var flushJob: Job? = null
    private var retryCount = 0
    private val mutex = Mutex()

    fun setTimeout(timeout: Duration) {
        this.timeout = timeout
    }

    abstract fun emit(logs: List<JsonLog>, onSuccess: () -> Unit, onFailed: (Throwable) -> Unit)

    /** Connects the output to its store; logs left from an earlier run are sent after the timeout. */
    fun start(store: LogStore, scope: CoroutineScope) {
        this.store = store
        this.scope = scope
        scheduleFlush(timeout)
    }

    fun receive(log: JsonLog) {
        val scope = checkNotNull(scope) { "output $outputId is not started" }
        scope.launch {
            mutex.withLock { requireNotNull(store).insert(outputId, BufferedLog(createdAt = DateTime.now(), log = log)) }
            retryCount = 0
            scheduleFlush(timeout)
        }
    }

    /** Sends one batch now. Returns whether it was sent (true also when there was nothing to send). */
    suspend fun flush(): Boolean {
        val store = requireNotNull(store) { "output $outputId is not started" }
        val (batch, sent) = mutex.withLock {
            store.deleteExpired(outputId, DateTime.now(), maxAge.inWholeMilliseconds)
            val batch = store.getLogs(outputId, logsPerRequest)
            if (batch.isEmpty()) return true
            val sent = emitAndWait(batch.map(BufferedLog::log))
            // LogStore.insertAll removes the given logs (app/puree/store/DaoLogStore.kt).
            if (sent) store.insertAll(outputId, batch)
            batch to sent
        }
        if (sent) {
            retryCount = 0
            if (batch.size >= logsPerRequest) scheduleFlush(Duration.ZERO)
        } else if (retryCount < maxRetryCount) {
            retryCount++
            scheduleFlush(timeout * (1 shl retryCount))
        }
        return sent
    }

    private suspend fun emitAndWait(logs: List<JsonLog>): Boolean {
        val result = CompletableDeferred<Boolean>()
        try {
            emit(logs, onSuccess = { result.complete(true) }, onFailed = { result.complete(false) })
        } catch (e: Exception) {
            result.complete(false)
        }
        return result.await()
    }

    private fun scheduleFlush(delay: Duration) {
        val scope = scope ?: return
        if (flushJob?.isActive == true && delay > Duration.ZERO) return
        flushJob = scope.launch {
            delay(delay)
            flushJob = null
            flush()
        }
    }
}
