/*
 * Checked exception whose fixed message reports a word count that is not divisible by three.
 */
package com.ixnefen.crypto.core;

public final class MnemonicLengthException extends Exception {
    public MnemonicLengthException() {
        super("Word list size must be multiple of three words.");
    }
}
