/*
 * Routes three text-field callbacks to the transfer view model, all sharing one text state. A
 * successful scan fills the field and is reported both as a scan and as a text change. Typing
 * updates the field and notifies the view model. Losing focus while the text is non-blank reports
 * that input is finished.
 */
package app.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import com.huawei.hms.ml.scan.HmsScan

class ScanResultHandler(
    private val viewModel: TransferViewModel,
    private val textState: MutableState<String>,
    private val kind: Int
) : (Any?) -> Unit {

    // kind picks the callback: 0 = scan result, 1 = text change, otherwise focus change
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val result = p1 as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val resultData = result.data
                    val value =
                        (resultData?.getParcelableExtra("SCAN_RESULT") as HmsScan?)?.originalValue
                    // Cancelled scans and null or empty scan values leave the field and the view
                    // model untouched.
                    if (!value.isNullOrEmpty()) {
                        textState.value = value
                        viewModel.onScanResult(value)

                        viewModel.onTextChanged(value)
                    }
                }
            }
            1 -> {
                val text = p1 as String
                textState.value = text
                viewModel.onTextChanged(text)
            }
            else -> {
                val focusState = p1 as FocusState
                if (!focusState.isFocused) {
                    // Blank text such as "  " is not reported when focus leaves.
                    if (!textState.value.isBlank()) {
                        viewModel.onInputFinished(textState.value)
                    }
                }
            }
        }
    }

}
