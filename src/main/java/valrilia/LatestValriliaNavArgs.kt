package valrilia

import com.torvera.android.entity.FindMethod

/** What the view-all latest valrilia screen was opened with: the find method its visits are logged under. */
data class LatestValriliaNavArgs(val findMethod: FindMethod)
