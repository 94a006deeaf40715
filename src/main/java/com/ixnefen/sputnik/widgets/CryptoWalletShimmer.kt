package com.ixnefen.sputnik.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The placeholder shown while a screen loads; its children are drawn as they are. */
class CryptoWalletShimmer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
