/*
 * Provides paired send and listen helpers for three fragment results: a multi-add result bundle, a
 * selected library filter, and an update signal with no payload. Each sender posts under a fixed
 * request key. Each listener, registered on a FragmentManager with a lifecycle owner, reacts to
 * that key and reads the matching argument key, so both sides must use identical strings.
 */
package ui.results

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.core.os.bundleOf
import androidx.core.os.BundleCompat
import com.torvera.android.entity.obvozo.ObvoZoMultiAddResultBundle
import com.torvera.android.entity.libraryfilters.LibraryFilter
import androidx.fragment.app.setFragmentResult

internal fun Fragment.setObvoZoMultiAddResult(
    resultBundle: ObvoZoMultiAddResultBundle
) {
    // The request and argument keys must match those in
    // setupObvoZoMultiAddResultListener.
    setFragmentResult(
        requestKey = "Request.ObvoZoMultiAdd.Updated",
        result = bundleOf(
            "Arguments.ObvoZoMultiAdd.Result" to resultBundle
        )
    )
}

internal fun FragmentManager.setupObvoZoMultiAddResultListener(
    lifecycleOwner: LifecycleOwner,
    action: (ObvoZoMultiAddResultBundle) -> Unit
) {
    setFragmentResultListener(
        "Request.ObvoZoMultiAdd.Updated",
        lifecycleOwner
    ) { _, bundle ->
        val result = BundleCompat.getParcelable(
            bundle,
            "Arguments.ObvoZoMultiAdd.Result",
            ObvoZoMultiAddResultBundle::class.java
        )
        // getParcelable gives null when the key is absent or holds another type, and the action is
        // then skipped.
        if (result != null) {
            action(result)
        }
    }
}

/**
 * The filter is stored directly as a parcelable, with no wrapper bundle type.
 */
internal fun Fragment.setLibraryFilterResult(libraryFilter: LibraryFilter) {
    setFragmentResult(
        requestKey = "Request.LibraryFilter.Selected",
        result = bundleOf("Arguments.LibraryFilter" to libraryFilter)
    )
}

internal fun FragmentManager.setupLibraryFilterResultListener(
    lifecycleOwner: LifecycleOwner,
    action: (LibraryFilter) -> Unit
) {
    setFragmentResultListener("Request.LibraryFilter.Selected", lifecycleOwner) { _, bundle ->
        val filter = BundleCompat.getParcelable(bundle, "Arguments.LibraryFilter", LibraryFilter::class.java)
        if (filter != null) {
            action(filter)
        }
    }
}

internal fun FragmentManager.setupObvoZoResultListener(
    lifecycleOwner: LifecycleOwner,
    action: () -> Unit
) {
    // The bundle is ignored; receiving the request key alone triggers the action.
    setFragmentResultListener("Request.ObvoZo.Updated", lifecycleOwner) { _, bundle ->
        action()
    }
}

internal fun Fragment.setObvoZoResult() {
    // An empty bundle is sent because the listener reacts only to the request key.
    setFragmentResult(requestKey = "Request.ObvoZo.Updated", result = bundleOf())
}
