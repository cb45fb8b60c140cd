/*
 * Binds ContentItem values to rows showing a name and the first image url. Each row gets a click
 * listener that opens ActivityItem with the item serialised as ItemData. setItems replaces the
 * whole list and redraws every row.
 */
package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrovan.project.activity.ActivityItem;
import com.craftblockstudio.mapsforminecraftpe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row per catalogue item: its first image and its name. A tap opens the item's screen.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {
    private final RecyclerView recycler;
    private List<ContentItem> items = new ArrayList<>();

    public ItemAdapter(RecyclerView recycler) {
        this.recycler = recycler;
    }

    public void setItems(List<ContentItem> items) {
        // The given list is kept as-is, not copied. Changing it later without calling setItems
        // again leaves the rows stale.
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows inflate with the RecyclerView's own context, not the parent's.
        return new Holder(LayoutInflater.from(recycler.getContext()).inflate(R.layout.row_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ContentItem item = items.get(position);
        holder.name.setText(item.getName());
        // Clears the previous picture so a recycled row doesn't show another item's image while
        // the new one loads.
        holder.image.setImageDrawable(null);
        ContentClient.loadImage(holder.image, StringUtils.getFirstUrl(item.getImageUrls()));
        // The listener is set on every bind so it captures the item now at this position. The JSON
        // text travels under "JSON_OBJECT_KEY".
        holder.itemView.setOnClickListener(v -> v.getContext().startActivity(
                new Intent(v.getContext(), ActivityItem.class).putExtra("JSON_OBJECT_KEY", new ItemData(item))));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.imageViewItem);
            name = view.findViewById(R.id.textViewName);
        }
    }
}
