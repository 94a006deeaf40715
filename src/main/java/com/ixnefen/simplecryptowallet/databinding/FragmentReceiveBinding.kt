/*
 * Typed handles to the receive layout: the address text, the QR image and the inner layout.
 * getRoot returns the outer ConstraintLayout.
 */
package com.ixnefen.simplecryptowallet.databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of fragment_receive that the receive screen fills. */
class FragmentReceiveBinding(
    private val rootView: ConstraintLayout,
    val currentWalletAddress: TextView,
    val qrCode: ImageView,
    val receiveLayout: ConstraintLayout
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
