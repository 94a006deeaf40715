/*
 * When invoked, reads the current WalletScreenInfo from a Compose State and passes its isReadOnly
 * value to onChanged; both kind branches do the same. Because the value is read at call time, each
 * call sees the latest state, not a captured one.
 */
package app.wallet.ui;

import androidx.compose.runtime.State;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateChangeAction implements Function0 {
  public StateChangeAction(Function1 onChanged, State state, int kind) {
    this.kind = kind;
    this.onChanged = onChanged;
    this.state = state;
  }

  public final int kind;
  public final Function1 onChanged;
  public final State state;

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0: {
        Boolean isReadOnly = ((WalletScreenInfo) state.getValue()).isReadOnly;
        onChanged.invoke(isReadOnly);
        break;
      }
      default: {
        Boolean isReadOnly = ((WalletScreenInfo) state.getValue()).isReadOnly;
        onChanged.invoke(isReadOnly);
        break;
      }
    }
    return Unit.INSTANCE;
  }

}
