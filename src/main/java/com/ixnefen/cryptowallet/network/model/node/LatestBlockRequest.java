/*
 * Fixed node request naming the eth_blockNumber method, with an empty parameter list.
 */
package com.ixnefen.cryptowallet.network.model.node;

import kotlin.collections.EmptyList;

public final class LatestBlockRequest extends BaseNodeRequest {
    public LatestBlockRequest() {
        super("eth_blockNumber", EmptyList.INSTANCE);
    }
}
