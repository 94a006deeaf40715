package app.assets

/**
 * selected is the checked state shown by SelectableAssetCell.
 */
data class AssetItem(
    @JvmField val assetId: Long,
    val priority: Long,
    val symbol: String,
    val name: String,
    val selected: Boolean
)
