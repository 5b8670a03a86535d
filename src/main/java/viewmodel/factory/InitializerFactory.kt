package viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import internals.InitializerSupport

/**
 * A [Factory][ViewModelProvider.Factory] providing the functionality to create [ViewModel] instances for a set of defined [initializers] ([Initializer]).
 */
public class InitializerFactory(vararg initializers: Initializer<*>) : ViewModelProvider.Factory {
    /**
     * Every call passes the full set of initializers and leaves the lookup by class to
     * InitializerSupport.
     */
    public override fun <VM : ViewModel> create(modelClass: Class<VM>, extras: ExtrasHolder): VM {
        return InitializerSupport.createViewModel(modelClass.kotlin, extras, *initializers)
    }

    /**
     * Declared after create but set at construction, so it is filled before any create call.
     */
    private val initializers = initializers
}
