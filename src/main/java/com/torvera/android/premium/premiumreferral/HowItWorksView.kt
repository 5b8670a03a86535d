package com.torvera.android.premium.premiumreferral

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The referral page's "how it works" note: the message it is given. */
class HowItWorksView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun setMessage(message: String) {
        text = message
    }
}
