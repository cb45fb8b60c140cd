package unnamed

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Base of the app's fragments: title is the host activity's action-bar title.
 */
open class BaseFragment : Fragment() {
    var title: CharSequence?
        get() = (activity as? AppCompatActivity)?.supportActionBar?.title
        set(value) {
            (activity as? AppCompatActivity)?.supportActionBar?.title = value
        }
}
