/*
 * Supplies the detail view model on demand: each invoke asks Koin for the view model tied to the
 * given fragment, so repeated calls return one instance.
 */
package app.detail.callback

import androidx.fragment.app.Fragment
import app.detail.viewmodel.DetailViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** Resolves the detail screen's view model from Koin (the fragment's lazy viewModelHolder). */
class DetailViewModelInitializer(private val fragment: Fragment, private val kind: Int) : () -> DetailViewModel {
    override fun invoke(): DetailViewModel = fragment.getViewModel()
}
