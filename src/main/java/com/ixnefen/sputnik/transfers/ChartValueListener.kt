/*
 * Turns a chart selection into a choosePoint call on the fragment's view model, run in
 * viewModelScope on the IO dispatcher. The entry's x value, truncated to an Int, is used as the
 * point index, and clearing the selection does nothing.
 */
package com.ixnefen.sputnik.transfers

import androidx.lifecycle.viewModelScope
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChartValueListener(val fragment: TransfersFragment) : OnChartValueSelectedListener {
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        e?.let { entry ->
            val viewModel = fragment.viewModel
            // The context is read before the launch, on the listener's thread; an x of 3.7 gives
            // index 3.
            val context = fragment.requireContext()
            val pointIndex = entry.x.toInt()
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.choosePoint(
                        context,
                        pointIndex
                )
            }
        }
    }

    override fun onNothingSelected() {
        // do nothing
    }
}
