/*
 * Sends a dish name and a plan date from one fragment to a listener through the fragment result
 * API. Both are wrapped in one parcelable under the request and argument key pair that the
 * listener reads.
 */
package ui.results

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.core.os.bundleOf
import androidx.core.os.BundleCompat
import com.torvera.android.entity.plan.QuareNoResultBundle
import kotlinx.datetime.LocalDate
import androidx.fragment.app.setFragmentResult

internal fun Fragment.setQuareNoResult(
    dishName: String,
    planDate: LocalDate
) {
    // The wrapper is built with the date first and the name second, which is the reverse of this
    // function's parameter order.
    setFragmentResult(
        requestKey = "Request.QuareNo.Create",
        result = bundleOf(
            "Arguments.QuareNoResult" to QuareNoResultBundle(
                planDate,
                dishName
            )
        )
    )
}

internal fun FragmentManager.setupQuareNoResultListener(
    lifecycleOwner: LifecycleOwner,
    action: (QuareNoResultBundle) -> Unit
) {
    setFragmentResultListener(
        "Request.QuareNo.Create",
        lifecycleOwner
    ) { _, bundle ->
        val result = BundleCompat.getParcelable(
            bundle,
            "Arguments.QuareNoResult",
            QuareNoResultBundle::class.java
        )
        // If the bundle lacks that value or holds another type, the action is not called.
        if (result != null) {
            action(result)
        }
    }
}
