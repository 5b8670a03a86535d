// Stand-in (README: Stand-ins): Google Sign-In's result (see com/google/android/gms/auth/api/Auth.kt).
package com.google.android.gms.auth.api.signin

import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.Status

class GoogleSignInResult(val signInAccount: GoogleSignInAccount?, private val status: Status) : Result {
    val isSuccess: Boolean get() = status.isSuccess

    override fun getStatus(): Status = status
}
