/*
 * Rebuilds the report-content dialog arguments from a navigation Bundle, checking each key.
 * reportContentType is required and non-null, contentId may be absent but not null, and
 * loggingContext may be absent or null. Bad input surfaces as IllegalArgumentException, or as
 * UnsupportedOperationException when a value type cannot be stored in a Bundle.
 */
package reportcontent

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.report.ReportContentType
import java.io.Serializable

data class ReportContentDialogArgs(
    val reportContentType: ReportContentType,
    val contentId: String,
    val loggingContext: LoggingContext?,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReportContentDialogArgs {
            // The class loader is set before any value is read so Parcelable or Serializable
            // values can be unmarshalled with this app's classes.
            bundle.setClassLoader(ReportContentDialogArgs::class.java.classLoader)
            val contentId: String
            // A present key holding null is rejected, unlike an absent key, which falls back to
            // the default.
            if (bundle.containsKey("contentId")) {
                contentId = bundle.getString("contentId")
                    ?: throw IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.")
            } else {
                contentId = ""
            }
            if (!bundle.containsKey("reportContentType")) {
                throw IllegalArgumentException("Required argument \"reportContentType\" is missing and does not have an android:defaultValue")
            }
            // This checks the class rather than the bundle content, so it passes or fails the same
            // way on every call; enum types are Serializable and pass.
            if (!Parcelable::class.java.isAssignableFrom(ReportContentType::class.java) &&
                !Serializable::class.java.isAssignableFrom(ReportContentType::class.java)
            ) {
                throw UnsupportedOperationException(
                    ReportContentType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A stored value of another type makes the cast throw ClassCastException.
            val reportContentType = bundle.get("reportContentType") as ReportContentType?
                ?: throw IllegalArgumentException("Argument \"reportContentType\" is marked as non-null but was passed a null value.")
            val loggingContext: LoggingContext?
            if (bundle.containsKey("loggingContext")) {
                if (!Parcelable::class.java.isAssignableFrom(LoggingContext::class.java) &&
                    !Serializable::class.java.isAssignableFrom(LoggingContext::class.java)
                ) {
                    throw UnsupportedOperationException(
                        LoggingContext::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                loggingContext = bundle.get("loggingContext") as LoggingContext?
            } else {
                loggingContext = null
            }
            return ReportContentDialogArgs(reportContentType, contentId, loggingContext)
        }
    }
}
