package com.torvera.android.logger

import analytics.AnalyticsLog

/** An event of the older screens' logger ([LoggerComponent.log]): a log of the app's analytics pipeline. */
interface LogEvent : AnalyticsLog
