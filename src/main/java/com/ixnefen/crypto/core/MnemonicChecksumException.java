/*
 * Checked exception with a fixed message reporting a mnemonic checksum mismatch.
 */
package com.ixnefen.crypto.core;

public final class MnemonicChecksumException extends Exception {
    public MnemonicChecksumException() {
        super("mnemonic checksum does not match");
    }
}
