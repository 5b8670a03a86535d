package onboardinghost

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.view.setPadding
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torvera.android.entity.onboarding.OnboardingScreen

/** A page of the premium onboarding pager that reports its button to the pager ([setHost]). */
interface HostAware {
    fun setHost(listener: OnboardingPageListener)
}

/** The pager, told that a page's button was clicked. */
interface OnboardingPageListener {
    fun onPageSelected(position: Int)
}

/** The premium onboarding pager's pages, one for each screen. */
class OnboardingPagerAdapter(fragment: Fragment, private val screens: List<OnboardingScreen>) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = screens.size

    override fun createFragment(position: Int): Fragment = OnboardingPageFragment().apply {
        arguments = Bundle().apply {
            putParcelable(SCREEN, screens[position])
            putInt(POSITION, position)
        }
    }

    private companion object {
        const val SCREEN = "screen"
        const val POSITION = "position"
    }

    /** A page: its title and its button, which tells the pager (the host). */
    class OnboardingPageFragment : Fragment(), HostAware {
        private var host: OnboardingPageListener? = null

        override fun setHost(listener: OnboardingPageListener) {
            host = listener
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val screen = BundleCompat.getParcelable(requireArguments(), SCREEN, OnboardingScreen::class.java)!!
            val position = requireArguments().getInt(POSITION)
            return LinearLayout(requireContext()).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                setPadding((24 * resources.displayMetrics.density).toInt())
                addView(TextView(context).apply { text = screen.screenTitle })
                addView(Button(context).apply {
                    text = screen.callToActionLabel
                    setOnClickListener { host?.onPageSelected(position) }
                })
            }
        }
    }
}
