/*
 * Fixed node request naming the eth_gasPrice method, with an empty parameter list.
 */
package com.ixnefen.cryptowallet.network.model.node;

import kotlin.collections.EmptyList;

public final class GasPriceRequest extends BaseNodeRequest {
    public GasPriceRequest() {
        super("eth_gasPrice", EmptyList.INSTANCE);
    }
}
