package unnamed

/**
 * A product in the shop: coins is what a pack gives, bonus the extra coins on top.
 */
class CoinsInfo(
    val sku: String,
    val title: String,
    val description: String,
    val iconRes: Int,
    val coins: Int,
    val bonus: Int
)
