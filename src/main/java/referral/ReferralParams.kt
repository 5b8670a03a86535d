package referral

import android.os.Parcelable
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import kotlinx.parcelize.Parcelize

/** Where the referral page was opened from, for its visit log. */
@Parcelize
data class ReferralParams(val findMethod: FindMethod, val via: Via? = null) : Parcelable
