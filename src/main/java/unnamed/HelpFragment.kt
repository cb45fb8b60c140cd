/*
 * Shows a help list for the position given to newInstance, filling a RecyclerView with a
 * HelpAdapter once the host activity has been created.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

class HelpFragment : Fragment() {

    private lateinit var fragmentHelpBinding: FragmentHelpBinding

    companion object {
        /**
         * Puts the position into the arguments Bundle, which the system keeps when it recreates
         * the fragment; onActivityCreated reads it back under the same key.
         */
        fun newInstance(position: Int): HelpFragment {
            val fragment = HelpFragment()
            val args = Bundle()
            args.putInt("position", position)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentHelpBinding =  FragmentHelpBinding.inflate(inflater)
        return fragmentHelpBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Needs the value set by newInstance: a fragment built any other way has no Int under this
        // key, and the cast throws.
        val position = arguments?.get("position") as Int

        with(fragmentHelpBinding.helpListRv) {
            layoutManager = LinearLayoutManager(requireContext())
        }
        fragmentHelpBinding.helpListRv.setHasFixedSize(true)

        fragmentHelpBinding.helpListRv.adapter = HelpAdapter(position, requireContext())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
