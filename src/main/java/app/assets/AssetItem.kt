package app.assets

/**
 * isSelected is the checked state shown by SelectableAssetCell.
 */
data class AssetItem(
    val id: Long,
    val priority: Long,
    val symbol: String,
    val name: String,
    val isSelected: Boolean
)
