package tipsedit

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the tip editor (Safe Args' plain form): its callers (actionTipEditor, createTip) pass none. */
class TipsEditFragmentArgs : NavArgs {
    fun toBundle(): Bundle = Bundle()

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TipsEditFragmentArgs = TipsEditFragmentArgs()
    }
}
