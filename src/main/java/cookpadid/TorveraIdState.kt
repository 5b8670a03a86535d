package cookpadid

import com.torvera.android.entity.Text

/** The typed user id: nothing typed, being checked, free, or refused with the reason. */
sealed class TorveraIdState {
    data object Idle : TorveraIdState()
    data object Checking : TorveraIdState()
    data object Valid : TorveraIdState()
    data class Invalid(val error: Text) : TorveraIdState()
}
