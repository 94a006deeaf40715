/*
 * Binds a list of transfer holders to inflated item_transfer rows, filling each row's
 * counterparty, amount, fiat value, time and direction icon. The list sits in a mutable public
 * field, and the item count always reads its current size.
 */
package wallet.transfers

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.database.adapters.Asset
import app.offers.WalletFormatter
import com.ixnefen.simplecryptowallet.R
import java.util.Date

class TransfersAdapter(
    var values: MutableList<TransferHolder>,
    val asset: Asset
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return values.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes every holder came from onCreateViewHolder; the inner holder name
        // shadows the parameter and refers to the list item.
        with((holder as TransferViewHolder).itemView) {
            val holder = values[position]
            // An outgoing transfer shows its recipient, an incoming one its sender.
            findViewById<TextView>(R.id.cryptoName).text =
                if (holder.isOutgoing) holder.transfer.to else holder.transfer.from
            findViewById<TextView>(R.id.amount).text = WalletFormatter.formatCryptoValue(holder.amount, asset)
            findViewById<TextView>(R.id.price).text =
                WalletFormatter.formatFiatWithSymbol(holder.price, holder.currency)

            val transfer = holder.transfer
            // timeStamp holds unix seconds, so it is scaled to milliseconds for Date.
            findViewById<TextView>(R.id.transactionTime).text =
                WalletFormatter.formatDate(Date(transfer.timeStamp.toLong() * 1000))

            findViewById<ImageView>(R.id.icon).setImageResource(
                if (holder.isOutgoing) R.drawable.ic_outgoing_transfer
                else R.drawable.ic_incoming_transfer
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TransferViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_transfer,
                parent,
                false
            )
        )
    }

}
