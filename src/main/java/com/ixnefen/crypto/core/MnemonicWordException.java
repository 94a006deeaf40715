/*
 * Checked exception whose fixed message reports a word missing from the known word list.
 */
package com.ixnefen.crypto.core;

public final class MnemonicWordException extends Exception {
    public MnemonicWordException() {
        super("A word not in known word list");
    }
}
