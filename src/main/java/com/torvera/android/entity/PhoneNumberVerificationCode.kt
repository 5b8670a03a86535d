/*
 * Parcelable holder for a verification uuid that Android components can pass around; the phone
 * number is optional.
 */
package com.torvera.android.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PhoneNumberVerificationCode(
    val uuid: String,
    val phoneNumber: String? = null
) : Parcelable
