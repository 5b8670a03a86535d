package com.torvera.android.logger

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The logging context an older screen is started with (handed on in its intent's extras). */
@Parcelize
class LogData : Parcelable
