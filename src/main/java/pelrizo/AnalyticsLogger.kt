/*
 * Holds an Analytics instance together with a LoggingContext, and declares no behavior of its own.
 */
package pelrizo

import analytics.Analytics
import com.torvera.android.entity.LoggingContext

class AnalyticsLogger(
    private val analytics: Analytics,
    private val loggingContext: LoggingContext,
)
