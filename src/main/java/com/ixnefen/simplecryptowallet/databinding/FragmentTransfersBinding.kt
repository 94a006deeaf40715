/*
 * Typed handles to the asset detail layout. They cover the asset's icon, title and description,
 * its crypto and fiat balances, and the price chart. They also cover the transfers area: the list,
 * its container, the empty-state row and the shimmer.
 */
package com.ixnefen.simplecryptowallet.databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.github.mikephil.charting.charts.LineChart
import com.ixnefen.sputnik.widgets.CryptoWalletShimmer

/** The views of fragment_transfers that the asset detail screen fills. */
class FragmentTransfersBinding(
    private val rootView: ConstraintLayout,
    val cryptoBalance: TextView,
    val cryptoDescription: TextView,
    val currencyIcon: ImageView,
    val currencyTitle: TextView,
    val fiatBalance: TextView,
    val listContainer: FrameLayout,
    val noTransfersFound: LinearLayout,
    val priceChangeChart: LineChart,
    val shimmer: CryptoWalletShimmer,
    val transfersList: RecyclerView
) : ViewBinding {
    /**
     * Returns the ConstraintLayout given at construction, typed as ConstraintLayout rather than
     * View.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
