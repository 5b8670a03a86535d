/*
 * Requests the notification permission from a fragment and reports the outcome as a
 * PermissionState2 through onPermissionStateChanged. A lifecycle observer registers the result
 * launcher in onCreate, and handleRequestPermissionResult turns each answer into a state or a
 * rationale dialog that can request again. Pause records the grant state, and resume compares
 * against it to report changes made while paused.
 */
package com.torvera.android.inappbrowser

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import common.R

class NotificationPermissionHelper(
    private val fragment: Fragment,
    private val elapsedThresholdMillis: Long = 3000L,
    private val onPermissionStateChanged: (PermissionState2) -> Unit,
    private val displayPermissionRationale: (Context, () -> Unit) -> Unit = ::showPermissionRationale,
    private val onPermissionStateChangedOnResume: () -> Unit = {},
) {

    // Null until the fragment's onCreate, so a launch attempted before then is dropped by the safe
    // call.
    private var permissionLauncher: ActivityResultLauncher<String>? = null
    // Set just before each launch, so the result handler can time how long the answer took.
    private var lastRequestTimeMillis: Long = 0L
    // Null until the first pause, so a resume before any pause never reports a change.
    private var lastPermissionGranted: Boolean? = null


    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
                // Registration has to happen before the fragment is started, which is why it sits
                // here and not in requestPermission.
                permissionLauncher = fragment.registerForActivityResult(
                    ActivityResultContracts.RequestPermission(),
                    ::handleRequestPermissionResult,
                )
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                val permissionStateChangedDuringPause =
                    lastPermissionGranted != null && lastPermissionGranted != hasNotificationPermission()
                if (permissionStateChangedDuringPause) {
                    onPermissionStateChangedOnResume()
                }
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                lastPermissionGranted = hasNotificationPermission()
            }
        })
    }

    private fun handleRequestPermissionResult(isGranted: Boolean) {
        // A denial that arrives quickly means no dialog was shown, so the system denied it.
        val elapsed = System.currentTimeMillis() - lastRequestTimeMillis > elapsedThresholdMillis
        when {
            isGranted -> onPermissionStateChanged(PermissionState2.Granted)
            // No state is reported on this path; the dialog's positive button calls
            // requestPermission again, and the negative button only closes it.
            shouldShowPermissionRationale() -> displayPermissionRationale(
                fragment.requireContext(),
                ::requestPermission,
            )

            elapsed -> onPermissionStateChanged(PermissionState2.DeniedByUser)
            else -> onPermissionStateChanged(PermissionState2.DeniedBySystem)
        }
    }

    fun hasNotificationPermission(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                fragment.requireContext(),
                Manifest.permission.POST_NOTIFICATIONS,
            )
        } else {
            // Below API 33 the permission is not requested at runtime, so it counts as granted.
            PackageManager.PERMISSION_GRANTED
        } == PackageManager.PERMISSION_GRANTED

    fun requestPermission() {
        when {
            hasNotificationPermission() -> onPermissionStateChanged(PermissionState2.Granted)
            // Below 33 the first branch always matches, so this path runs only on 33 or later
            // without the permission.
            Build.VERSION.SDK_INT >= 33 -> {
                lastRequestTimeMillis = System.currentTimeMillis()
                permissionLauncher?.launch(
                    Manifest.permission.POST_NOTIFICATIONS,
                )
            }
        }
    }

    // Always false below 33, so older devices never reach the rationale branch of the result
    // handler.
    fun shouldShowPermissionRationale(): Boolean =
        if (Build.VERSION.SDK_INT >= 33) {
            fragment.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            false
        }

    companion object {
        /**
         * Default for displayPermissionRationale; passing another lambda to the constructor
         * replaces this dialog.
         */
        private fun showPermissionRationale(
            context: Context,
            requestPermission: () -> Unit,
        ) {
            MaterialAlertDialogBuilder(context)
                .setTitle(R.string.permission_rationale_title)
                .setMessage(R.string.permission_rationale_message)
                .setPositiveButton(R.string.permission_rationale_positive) { dialog, which -> requestPermission() }
                .setNegativeButton(R.string.permission_rationale_negative) { dialog, which -> }
                .show()
        }
    }
}
