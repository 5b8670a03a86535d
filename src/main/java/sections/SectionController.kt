package sections

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Shows the tip's sections in the editor's list while the fragment's view lives, and hands the list's input to the
 * listener; [dispose] lets go of the list.
 */
class SectionController(
    private val recyclerView: RecyclerView,
    private val adapter: TipSectionAdapter,
    fragment: Fragment,
    source: SectionsSource,
    listener: SectionListener,
) {
    private val job: Job

    init {
        adapter.listener = listener
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        job = fragment.viewLifecycleOwner.lifecycleScope.launch {
            source.sections.collect { adapter.submit(it) }
        }
    }

    fun dispose() {
        job.cancel()
        adapter.listener = null
        recyclerView.adapter = null
    }
}
