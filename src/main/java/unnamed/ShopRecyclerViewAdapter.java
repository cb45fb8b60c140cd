/*
 * Shows the shop's products as rows that all use the item_product layout, and sends a tapped row's
 * product to the listener. setProducts swaps in a new list and redraws every row. Each product's
 * view type comes from its sku, and the type decides whether the row gets an AdsViewHolder, with
 * its loading indicator, or a plain ProductViewHolder. Binding fills in icon, title and
 * description, and fills coins and bonus only when they are positive. The adapter also keeps the
 * ads row's holder so callers can toggle its indicator later.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.craftblockstudio.mapsforminecraftpe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's rows: the free-coins product (sku "ads") as an AdsViewHolder, and a row per product
 * with its icon, title, description, coins and bonus.
 */
public class ShopRecyclerViewAdapter extends RecyclerView.Adapter<ShopRecyclerViewAdapter.ProductViewHolder> {
    public interface ProductClickListener {
        void onProductClick(CoinsInfo product);
    }

    private final ProductClickListener listener;
    /**
     * Starts empty, so the list shows no rows and getItemCount is 0 until setProducts is called.
     */
    private List<CoinsInfo> products = new ArrayList<>();
    /**
     * Set again on each bind of the ads row, so it points at the holder most recently bound to
     * that row.
     */
    private AdsViewHolder adsHolder;

    public ShopRecyclerViewAdapter(ProductClickListener listener) {
        this.listener = listener;
    }

    /**
     * The free-coins row's holder; null until that row is bound.
     */
    public AdsViewHolder getAdsViewHolder() {
        return adsHolder;
    }

    public void setProducts(List<CoinsInfo> products) {
        // The caller's list is kept by reference, so later changes to it show only after another
        // notify.
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The literal is on the left, so a null sku gives type 1 rather than throwing. Only the
        // type 0 rows reach the AdsViewHolder branch in onCreateViewHolder.
        return "ads".equals(products.get(position).getSku()) ? 0 : 1;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
        // Both types inflate the same layout, and the ads holder also looks up the productLoading
        // bar in it.
        return viewType == 0 ? new AdsViewHolder(view) : new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        CoinsInfo product = products.get(position);
        if (holder instanceof AdsViewHolder) {
            // Only holders created for type 0 pass this check, so plain rows never replace the
            // saved ads holder.
            adsHolder = (AdsViewHolder) holder;
        }
        View view = holder.itemView;
        holder.icon.setImageResource(product.getIconRes());
        holder.title.setText(product.getTitle());
        holder.description.setText(product.getDescription());
        // A value of zero or below gives empty text rather than a formatted "0". For example,
        // coins 500 is formatted through coins_amount_format.
        holder.coins.setText(product.getCoins() > 0
                ? view.getContext().getString(R.string.coins_amount_format, product.getCoins()) : "");
        holder.bonus.setText(product.getBonus() > 0
                ? view.getContext().getString(R.string.bonus_format, product.getBonus()) : "");
        // The lambda captures this position's product, and the new listener replaces the one left
        // on a recycled view.
        view.setOnClickListener(v -> listener.onProductClick(product));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView description;
        final TextView coins;
        final TextView bonus;

        ProductViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.productIcon);
            title = view.findViewById(R.id.productTitle);
            description = view.findViewById(R.id.productDescription);
            coins = view.findViewById(R.id.productCoins);
            bonus = view.findViewById(R.id.productBonus);
        }
    }

    /**
     * Adds only the progress bar to the base row's five views.
     */
    public static class AdsViewHolder extends ProductViewHolder {
        final ProgressBar loading;

        AdsViewHolder(View view) {
            super(view);
            loading = view.findViewById(R.id.productLoading);
        }

        /**
         * Shows the row's progress indicator while a video loads.
         */
        public void setLoading(boolean loading) {
            // GONE also frees the bar's space in the row, which INVISIBLE would keep.
            this.loading.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }
}
