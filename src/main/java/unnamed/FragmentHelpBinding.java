/*
 * Inflates the help screen layout and keeps its root view and its help list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.craftblockstudio.mapsforminecraftpe.R;

/**
 * View binding of res/layout/fragment_help.xml.
 */
public final class FragmentHelpBinding {
    private final View root;
    public final RecyclerView helpListRv;

    private FragmentHelpBinding(View root) {
        this.root = root;
        helpListRv = root.findViewById(R.id.helpListRv);
    }

    public View getRoot() {
        return root;
    }

    public static FragmentHelpBinding inflate(LayoutInflater inflater) {
        // With no parent and false, the view is returned unattached. The caller adds it to its own
        // container.
        return new FragmentHelpBinding(inflater.inflate(R.layout.fragment_help, null, false));
    }
}
