package com.torvera.android.ui.views.result.contract

import android.os.Bundle

/** A screen of the home graph opened for a result: its destination id, its arguments and the request's code. */
data class ResultRequest(val destinationId: Int, val arguments: Bundle, val requestCode: Int)
