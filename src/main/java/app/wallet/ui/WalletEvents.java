/*
 * Contract for exposing screen state as a StateFlow and events as a Flow.
 */
package app.wallet.ui;

import kotlinx.coroutines.flow.Flow;

public interface WalletEvents {
  kotlinx.coroutines.flow.StateFlow uiState();
  Flow eventFlow();
}
