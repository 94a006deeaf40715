package app.wallet.ui;

/** What WalletFragment is injected through; its fragment component implements it. */
public interface ComposeHelpers {
}
