/*
 * Looks up a help topic's string array through a typed array of array resource ids. Each step is
 * shown as a numbered line in a TextView row.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.craftblockstudio.mapsforminecraftpe.R;

/**
 * Lists the numbered steps of one help topic. Topic n is the n-th string array of R.array.help_topics.
 */
public class HelpAdapter extends RecyclerView.Adapter<HelpAdapter.StepHolder> {
    private final String[] steps;

    public HelpAdapter(int position, Context context) {
        // help_topics holds resource ids of string arrays, not strings, so the id is read first
        // and then resolved.
        TypedArray topics = context.getResources().obtainTypedArray(R.array.help_topics);
        steps = context.getResources().getStringArray(topics.getResourceId(position, 0));
        // The typed array is released once the id has been read.
        topics.recycle();
    }

    @Override
    public StepHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StepHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_help, parent, false));
    }

    /**
     * Numbering is one-based: position 0 shows "1. " followed by the first step.
     */
    @Override
    public void onBindViewHolder(StepHolder holder, int position) {
        ((TextView) holder.itemView).setText((position + 1) + ". " + steps[position]);
    }

    @Override
    public int getItemCount() {
        return steps.length;
    }

    static class StepHolder extends RecyclerView.ViewHolder {
        StepHolder(TextView view) {
            super(view);
        }
    }
}
