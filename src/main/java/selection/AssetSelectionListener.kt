/*
 * Declares a one-method fun interface, so a lambda can serve as the listener for a chosen Asset.
 */
package selection

import app.database.adapters.Asset

/** Told which asset a row of the widget configuration list stands for when it is tapped. */
fun interface AssetSelectionListener {
    fun onAssetSelected(asset: Asset)
}
