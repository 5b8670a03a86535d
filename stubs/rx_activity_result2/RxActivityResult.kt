// Stand-in (README: Stand-ins): the RxActivityResult library (rx_activity_result2) is served by no registry. An activity
// started for its result through the caller's ActivityResultRegistry; the result comes as one item, then the stream ends.
package rx_activity_result2

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicInteger

/** The result of an activity started for it, with the screen that started it. */
class Result<T>(private val targetUI: T, private val resultCode: Int, private val data: Intent?) {
    fun targetUI(): T = targetUI
    fun resultCode(): Int = resultCode
    fun data(): Intent? = data
}

object RxActivityResult {
    private val keys = AtomicInteger()

    @JvmStatic
    fun <T : Activity> on(activity: T): Builder<T> = Builder(activity)

    class Builder<T : Activity>(private val activity: T) {
        fun startIntent(intent: Intent): Observable<Result<T>> = Observable.create { emitter ->
            val registry = (activity as ComponentActivity).activityResultRegistry
            val launcher = registry.register("rx_activity_result_${keys.incrementAndGet()}",
                ActivityResultContracts.StartActivityForResult()) { result ->
                emitter.onNext(Result(activity, result.resultCode, result.data))
                emitter.onComplete()
            }
            emitter.setCancellable { launcher.unregister() }
            launcher.launch(intent)
        }
    }
}
