/*
 * Exposes the default wallet's address to a receive screen as LiveData. The address is loaded once
 * on an IO coroutine at creation, a QR bitmap is built on request, and the last copied address is
 * reported after a clipboard copy. Each path reads the address afresh from WalletRepository.
 */
package app.receive

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.WalletRepository
import app.support.CompatHelper
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReceiveViewModel(
    private val walletRepository: WalletRepository
) : ViewModel() {

    private val helper = CompatHelper(22)

    private val _qrBitmap = MutableLiveData<Bitmap>()
    val qrBitmap: LiveData<Bitmap> = _qrBitmap

    private val _address = MutableLiveData<String>()
    val address: LiveData<String> = _address

    private val _copiedAddress = MutableLiveData<String>()
    val copiedAddress: LiveData<String> = _copiedAddress

    init {
        // Room refuses queries on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            _address.postValue(walletAddress())
        }
    }

    /**
     * Throws NullPointerException when the repository has no default wallet; generateQRCode and
     * copyWalletAddress call it on whatever thread calls them.
     */
    private fun walletAddress(): String = walletRepository.getDefaultWallet()!!.address

    /** The default wallet's address as a QR code, width pixels square (or the code's own size if larger). */
    fun generateQRCode(width: Int) {
        val matrix = QRCodeWriter().encode(walletAddress(), BarcodeFormat.QR_CODE, width, width)
        // Pixels are row-major, so the column is it % width and the row is it / width; with width
        // 200, index 401 is column 1 of row 2.
        val pixels = IntArray(matrix.width * matrix.height) {
            if (matrix[it % matrix.width, it / matrix.width]) Color.BLACK else Color.WHITE
        }
        _qrBitmap.postValue(Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888))
    }

    fun copyWalletAddress(clipboardManager: ClipboardManager) {
        val address = walletAddress()
        clipboardManager.setPrimaryClip(ClipData.newPlainText("address", address))
        // postValue works from any thread, and observers then receive the address that was just
        // copied.
        _copiedAddress.postValue(address)
    }
}
