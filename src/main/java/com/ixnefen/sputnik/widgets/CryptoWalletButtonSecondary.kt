package com.ixnefen.sputnik.widgets

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/** The app's secondary action button: an outlined Material button. */
class CryptoWalletButtonSecondary @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialButton(context, attrs, com.google.android.material.R.attr.materialButtonOutlinedStyle)
