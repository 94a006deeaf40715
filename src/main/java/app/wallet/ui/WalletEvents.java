package app.wallet.ui;

import app.events.EventStream;

/**
 * Implementations expose the UI state and the event stream separately.
 */
public interface WalletEvents {
  kotlinx.coroutines.flow.k_2 uiState();
  EventStream eventFlow();
}
