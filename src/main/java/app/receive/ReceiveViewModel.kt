package app.receive

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.WalletRepository
import app.support.CompatHelper

class ReceiveViewModel(
    private val walletRepository: WalletRepository
) : ViewModel() {

    private val helper = CompatHelper(22)

    /**
     * Each mutable holder stays private and observers get the read-only LiveData, so only this
     * ViewModel sets values.
     */
    private val _qrBitmap = MutableLiveData<Bitmap>()
    val qrBitmap: LiveData<Bitmap> = _qrBitmap

    private val _address = MutableLiveData<String>()
    val address: LiveData<String> = _address

    private val _copiedAddress = MutableLiveData<String>()
    val copiedAddress: LiveData<String> = _copiedAddress

}
