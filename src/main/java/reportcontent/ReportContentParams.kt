package reportcontent

import com.torvera.android.entity.report.ReportContentType

/** The content a report names: its id and type, as the report dialog hands them to its view model and the blocker. */
data class ReportContentParams(val id: String, val type: ReportContentType)
