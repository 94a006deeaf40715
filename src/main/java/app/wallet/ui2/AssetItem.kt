package app.wallet.ui2

data class AssetItem(
    val symbol: String,
    val name: String,
    val formattedValue: String,
    val formattedPrice: String,
    val id: Long
) {
    // Hashes and prints the fields in the order id, symbol, name, formattedValue, formattedPrice
    override fun hashCode(): Int {
        // The hash uses the same five fields as the generated equals, so equal items always hash
        // equal.
        var result = id.hashCode()
        result = 31 * result + symbol.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + formattedValue.hashCode()
        return 31 * result + formattedPrice.hashCode()
    }

    override fun toString(): String =
        "AssetItem(id=$id, symbol=$symbol, name=$name, formattedValue=$formattedValue, formattedPrice=$formattedPrice)"
}
