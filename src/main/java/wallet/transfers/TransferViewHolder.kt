package wallet.transfers

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the transfer history (item_transfer). */
class TransferViewHolder(view: View) : RecyclerView.ViewHolder(view)
