/*
 * Hosts AboutContentScreen in a Compose view, feeding it the state that AboutViewModel exposes,
 * collected with lifecycle awareness. A back click from the screen navigates up through the
 * fragment's navigation controller.
 */
package about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import app.mise.compose.createComposeView
import org.koin.androidx.viewmodel.ext.android.viewModel

class AboutFragment : Fragment() {

    /**
     * Koin supplies the ViewModel, scoped to this fragment.
     */
    private val viewModel: AboutViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createComposeView {
            val viewState by viewModel.state.collectAsStateWithLifecycle()

            // A null userId reaches the screen as an empty string.
            viewState?.let { state ->
                AboutContentScreen(
                    versionName = state.versionName,
                    versionCode = state.versionCode,
                    userId = state.userId ?: "",
                    guid = state.guid,
                    onNavigateBackClicked = {
                        findNavController().navigateUp()
                    }
                )
            }
        }
    }
}
