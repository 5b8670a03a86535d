/*
 * A sealed type whose only case carries a trimming Result<LocalVideo>.
 */
package trim.events

import com.torvera.android.entity.LocalVideo
import com.torvera.android.entity.Result

sealed class TrimmingResult {
    data class ReturnTrimmingResult(val result: Result<LocalVideo>): TrimmingResult()
}
