/*
 * A single static long counter, starting at 0, that can only be read and written through a plain
 * getter and setter. Any incrementing is left to callers.
 */
package com.ixnefen.cryptowallet.network.model.node;

public final class NodeRequestsKt {
    private static long nodeRequestIdCounter;

    public static final long getNodeRequestIdCounter() {
        return nodeRequestIdCounter;
    }

    public static final void setNodeRequestIdCounter(long nodeRequestIdCounter) {
        NodeRequestsKt.nodeRequestIdCounter = nodeRequestIdCounter;
    }
}
