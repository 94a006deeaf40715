/*
 * Shows assets in a RecyclerView, one inflated row per asset with its name, symbol and, when a
 * matching drawable exists, an icon. Tapping a row passes that row's asset to the selection
 * listener. Rows are read from items, which starts as the list given to the constructor.
 */
package app.inject

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.database.adapters.Asset
import app.offers.WalletFormatter
import com.ixnefen.simplecryptowallet.R
import com.ixnefen.sputnik.appwidget.BaseConfigurationActivity
import selection.AssetSelectionListener

class AssetListAdapter(
    val configurationActivity: BaseConfigurationActivity,
    dataset: ArrayList<Asset>,
    val listener: AssetSelectionListener
) : RecyclerView.Adapter<ItemViewHolder>() {

    var items: List<Asset> = dataset

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val viewLayout = LayoutInflater.from(parent.context).inflate(R.layout.item_selector_asset, parent, false)
        return ItemViewHolder(viewLayout)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val asset = items[position]
        with(holder.itemView) {
            this.findViewById<TextView>(R.id.name).text = asset.name
            this.findViewById<TextView>(R.id.assetName).text = asset.symbol
            val iconDrawable = WalletFormatter.getAssetIconRes(configurationActivity, asset)
            // Zero means no drawable named ic_token_ plus the lowercased symbol exists, so the
            // ImageView is left untouched in that case.
            if (iconDrawable != 0) {
                this.findViewById<ImageView>(R.id.icon).setImageResource(iconDrawable)
            }
            setOnClickListener {
                listener.onAssetSelected(asset)
            }
        }
    }
}
