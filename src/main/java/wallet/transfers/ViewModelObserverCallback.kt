/*
 * Applies one view-model value to a TransfersFragment's views, with the kind fixed at construction
 * choosing the update. The untyped value is cast for each kind, so a value of the wrong type
 * throws ClassCastException. Kind 3 builds the transfers adapter and stores it in
 * fragment.tracker, which kinds 4 and 5 read. Until a kind 3 value arrives, kind 4 values are
 * therefore dropped.
 */
package wallet.transfers

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.offers.WalletFormatter
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.ixnefen.cryptowallet.network.model.offers.common.Fiat
import com.ixnefen.simplecryptowallet.R
import com.ixnefen.sputnik.transfers.ChartValueListener
import com.ixnefen.sputnik.transfers.TransfersFragment
import java.util.Date

/**
 * Shows one of the asset detail view model's values, by kind: 0 a failed load, 1 the chosen chart
 * point, 2 the month's prices, 3 the balance summary, 4 the transfers, 5 loading, 6 the asset's name.
 */
class ViewModelObserverCallback(val fragment: TransfersFragment, val kind: Int) : Function1<Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // Without a binding, every kind returns at once and the value is dropped.
        val binding = fragment.binding ?: return
        // Any kind outside 0 to 5 falls through to the last branch, which sets the title, so kind
        // 6 and every other number must carry a String.
        when (kind) {
            // Only a non-null value counts as a failure; null leaves the views untouched.
            0 -> if (value != null) {
                binding.shimmer.visibility = View.GONE
                binding.noTransfersFound.visibility = View.VISIBLE
            }
            1 -> {
                // time is treated as seconds and multiplied by 1000 for Date's milliseconds.
                val (price, time, fiat) = value as Triple<Double, Long, Fiat>
                binding.cryptoDescription.text = fragment.getString(
                    R.string.transfers_chosen_point,
                    WalletFormatter.formatFiatWithSymbol(price, fiat),
                    WalletFormatter.formatDate(Date(time * 1000))
                )
            }
            2 -> {
                val prices = value as List<Double>
                val chart = binding.priceChangeChart
                // x is the list position, not a time: 30 prices plot at x 0 to 29.
                val entries = prices.mapIndexed { index, price -> Entry(index.toFloat(), price.toFloat()) }
                val dataSet = LineDataSet(entries, null)
                // Rising or flat data gets the increase colour: [5.0, 4.0] is falling, [4.0, 4.0]
                // counts as rising, and an empty list compares 0.0 with 0.0 and counts as rising
                // too.
                val increasing = (prices.lastOrNull() ?: 0.0) >= (prices.firstOrNull() ?: 0.0)
                dataSet.color = fragment.resources.getColor(
                    if (increasing) R.color.increaseColor else R.color.decreaseColor,
                    fragment.requireContext().theme
                )
                dataSet.setDrawValues(false)
                dataSet.setDrawCircles(false)
                dataSet.setDrawHorizontalHighlightIndicator(false)
                dataSet.setLineWidth(2f)
                // All axes, the description and the legend are turned off, which leaves a bare
                // line.
                chart.xAxis.isEnabled = false
                chart.axisLeft.isEnabled = false
                chart.axisRight.isEnabled = false
                chart.description.isEnabled = false
                chart.legend.isEnabled = false
                chart.data = LineData(listOf(dataSet))
                // Set again on every update, replacing the previous listener.
                chart.setOnChartValueSelectedListener(ChartValueListener(fragment))
            }
            3 -> {
                val state = value as StateHolder
                binding.cryptoBalance.text = WalletFormatter.formatCryptoValue(state.cryptoBalance, state.asset)
                binding.fiatBalance.text = WalletFormatter.formatFiatWithSymbol(state.fiatBalance, state.fiat)
                val icon = WalletFormatter.getAssetIconRes(fragment.requireContext(), state.asset)
                if (icon != 0) binding.currencyIcon.setImageResource(icon)
                // A fresh empty adapter replaces any earlier one, so earlier rows stay cleared
                // until the next kind 4 value.
                fragment.tracker = TransfersAdapter(mutableListOf(), state.asset)
                binding.transfersList.layoutManager = LinearLayoutManager(fragment.requireContext())
                binding.transfersList.adapter = fragment.tracker
            }
            4 -> fragment.tracker?.let { adapter ->
                adapter.values = value as MutableList<TransferHolder>
                adapter.notifyDataSetChanged()
                binding.noTransfersFound.visibility = if (adapter.values.isEmpty()) View.VISIBLE else View.GONE
            }
            5 -> {
                val loading = value as Boolean
                binding.shimmer.visibility = if (loading) View.VISIBLE else View.GONE
                binding.transfersList.visibility = if (loading) View.GONE else View.VISIBLE
                // When loading ends with no rows, the empty message is shown; when it ends with
                // rows, the message is not hidden here, since only kind 4 hides it.
                if (!loading && fragment.tracker?.values.isNullOrEmpty()) {
                    binding.noTransfersFound.visibility = View.VISIBLE
                }
            }
            else -> binding.currencyTitle.text = value as String
        }
    }
}
