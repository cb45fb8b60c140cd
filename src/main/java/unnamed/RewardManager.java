package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.craftblockstudio.mapsforminecraftpe.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The user's coins and unlocked items, kept in SharedPreferences, and the products the shop sells.
 * BaseActivity calls init before any other member is used.
 */
public final class RewardManager {
    /**
     * Coin packs: coins, bonus coins, title.
     */
    private static final int[][] PACKS = {
            {100, 0, R.string.pack_100}, {500, 50, R.string.pack_500}, {2000, 300, R.string.pack_2000},
            {6000, 1200, R.string.pack_6000}, {20000, 5000, R.string.pack_20000},
            {50000, 15000, R.string.pack_50000}};
    private static Context context;
    private static SharedPreferences prefs;

    public static void init(Context context) {
        RewardManager.context = context.getApplicationContext();
        prefs = context.getSharedPreferences("rewards", Context.MODE_PRIVATE);
    }

    /**
     * A new list of the products: remove-ads, then the coin packs ("100_coins" ...).
     */
    public static List<CoinsInfo> getProducts() {
        List<CoinsInfo> products = new ArrayList<>();
        products.add(new CoinsInfo("removeads", context.getString(R.string.remove_ads),
                context.getString(R.string.remove_ads_description), R.drawable.coin, 0, 0));
        for (int[] pack : PACKS) {
            products.add(new CoinsInfo(pack[0] + "_coins", context.getString(pack[2]),
                    context.getString(R.string.coins_description), R.drawable.coin, pack[0], pack[1]));
        }
        return products;
    }

    /**
     * The product with this sku, or null.
     */
    public static CoinsInfo getCoinsInfo(String sku) {
        for (CoinsInfo product : getProducts()) {
            if (product.getSku().equals(sku)) {
                return product;
            }
        }
        return null;
    }

    public static int getCoins() {
        return prefs.getInt("coins", 0);
    }

    public static void addCoins(int coins) {
        prefs.edit().putInt("coins", getCoins() + coins).apply();
    }

    /**
     * Adds a bought pack's coins once per purchase token; false when the token was credited before.
     */
    public static boolean creditPurchase(String token, int coins) {
        Set<String> tokens = new HashSet<>(prefs.getStringSet("tokens", Collections.emptySet()));
        if (!tokens.add(token)) {
            return false;
        }
        prefs.edit().putStringSet("tokens", tokens).putInt("coins", getCoins() + coins).apply();
        return true;
    }

    public static void unlock(ContentItem item) {
        Set<String> names = new HashSet<>(prefs.getStringSet("unlocked", Collections.emptySet()));
        names.add(item.getName());
        prefs.edit().putStringSet("unlocked", names).apply();
    }

    public static boolean isUnlocked(JSONObject json) {
        return prefs.getStringSet("unlocked", Collections.emptySet()).contains(json.optString("name"));
    }
}
