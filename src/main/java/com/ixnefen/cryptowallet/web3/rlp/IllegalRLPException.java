/*
 * Unchecked IllegalArgumentException subtype that carries no message and no extra state.
 */
package com.ixnefen.cryptowallet.web3.rlp;

public final class IllegalRLPException extends IllegalArgumentException {
}
