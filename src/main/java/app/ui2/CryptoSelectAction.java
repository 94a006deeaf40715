/*
 * Zero-argument callback that passes one Crypto value, chosen by an index fixed at construction,
 * to a stored Function1.
 */
package app.ui2;

import com.ixnefen.cryptowallet.network.model.offers.common.Crypto;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class CryptoSelectAction implements Function0 {
    public final int index;
    public final Function1 callback;

    public CryptoSelectAction(Function1 callback, int index) {
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {

        // 0 selects ALL and 1 selects ETH; any other index, negatives included, selects USDT, so
        // out-of-range indices never fail.
        switch (this.index) {
            case 0: {
                Function1 callback = this.callback;
                callback.invoke(Crypto.ALL);
                break;
            }
            case 1: {

                Function1 callback = this.callback;
                callback.invoke(Crypto.ETH);
                break;
            }
            default: {
                Function1 callbackRef = this.callback;
                callbackRef.invoke(Crypto.USDT);
                break;
            }
        }

        // The callback's own return value is discarded and Unit is returned instead.
        return Unit.INSTANCE;
    }
}
