package analytics

/**
 * A log that the app sends through [Analytics]. The log pipeline (puree.PureeKmpHelper) turns it into
 * JSON with the serializer its class declares: kotlinx.serialization, Moshi or Gson annotations.
 */
interface AnalyticsLog
