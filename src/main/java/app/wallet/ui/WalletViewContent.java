/*
 * Supplies the two nested composable bodies of the wallet fragment's view, chosen by index. Index
 * 0 draws ComposeDialogs.Content and gives it a remembered lambda wrapping a new WalletViewContent
 * with index 1. That inner body builds five remembered fragment callbacks and passes them, with
 * the fragment's view model, to WalletScreen.display. Both bodies follow Compose's restart
 * pattern: they run only when shouldExecute agrees, otherwise skip to the group end, and emit
 * trace events only while tracing is on.
 */
package app.wallet.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.ixnefen.sputnik.wallet.WalletFragment;
import com.ixnefen.sputnik.wallet.WalletManagementOpener;
import com.ixnefen.sputnik.wallet.WalletViewModel;

import app.ui.ComposeDialogs;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WalletViewContent implements Function2 {
  /**
   * Only index 0 selects the outer body; any other value runs the inner WalletScreen body.
   */
  public WalletViewContent(WalletFragment fragment, int index) {
    this.index = index;
    this.fragment = fragment;
  }

  public final int index;
  /**
   * Source of the view model and of every callback; a different instance makes all five remembered
   * callbacks rebuild.
   */
  public final WalletFragment fragment;

  @Override
  public final Object invoke(final Object path0, final Object path1) {
    switch (index) {
      case 0: {
        Composer $composer = (Composer) path0;
        int $changed = (int) path1;
        // A result of 2 in the low two bits means the arguments are unchanged, so false lets the
        // composer skip. For example, flags 6 give 6 & 3 = 2 and may skip unless forced, while
        // flags 1 give 1 & 3 = 1 and always run.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
          if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(842169046,
                                       $changed,
                                       -1,
                                       "com.ixnefen.sputnik.wallet.WalletFragment.onViewCreated.<anonymous> (WalletFragment.kt:72)");
          ComposeDialogs.Content(false,
                              (Function2) ComposableLambdaKt.rememberComposableLambda(-801967930, true, new WalletViewContent(
                                  fragment, 1), $composer, 54), $composer, 48);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        }
        else {
          // Skipping keeps the UI and remembered values this group emitted last time.
          $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
      }
      default: {
        Composer $composer = (Composer) path0;
        int $changed = (int) path1;
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
          if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(-801967930,
                                       $changed,
                                       -1,
                                       "com.ixnefen.sputnik.wallet.WalletFragment.onViewCreated.<anonymous>.<anonymous> (WalletFragment.kt:73)");
          WalletFragment walletFragment = fragment;
          // The view model is read on every run and not remembered, so WalletScreen always gets
          // the fragment's current one.
          WalletViewModel viewModel = walletFragment.getViewModel();
          boolean changedInstance = $composer.changedInstance(walletFragment);
          Object rememberedCallback = $composer.rememberedValue();
          // Each callback is rebuilt only when the fragment instance changes or nothing is stored
          // yet. Recompositions therefore pass the same objects to WalletScreen. The five remembered
          // values are read by position, so their order must stay fixed.
          if (changedInstance || rememberedCallback == Composer.Companion.getEmpty()) {
            rememberedCallback = new WalletFragmentCallback(walletFragment, 2);
            $composer.updateRememberedValue(rememberedCallback);
          }
          Function1 function = (Function1) rememberedCallback;
          boolean changedInstance1 = $composer.changedInstance(walletFragment);
          Object rememberedAction = $composer.rememberedValue();
          if (changedInstance1 || rememberedAction == Composer.Companion.getEmpty()) {
            rememberedAction = new WalletFragmentAction(walletFragment, 0);
            $composer.updateRememberedValue(rememberedAction);
          }
          Function0 function1 = (Function0) rememberedAction;
          boolean changedInstance2 = $composer.changedInstance(walletFragment);
          Object rememberedCallback2 = $composer.rememberedValue();
          if (changedInstance2 || rememberedCallback2 == Composer.Companion.getEmpty()) {
            rememberedCallback2 = new WalletFragmentCallback(walletFragment, 3);
            $composer.updateRememberedValue(rememberedCallback2);
          }
          Function1 function2 = (Function1) rememberedCallback2;
          boolean changedInstance3 = $composer.changedInstance(walletFragment);
          Object rememberedAction2 = $composer.rememberedValue();
          if (changedInstance3 || rememberedAction2 == Composer.Companion.getEmpty()) {
            rememberedAction2 = new WalletFragmentAction(walletFragment, 1);
            $composer.updateRememberedValue(rememberedAction2);
          }
          Function0 function3 = (Function0) rememberedAction2;
          boolean changedInstance4 = $composer.changedInstance(walletFragment);
          Object rememberedOpener = $composer.rememberedValue();
          if (changedInstance4 || rememberedOpener == Composer.Companion.getEmpty()) {
            rememberedOpener = new WalletManagementOpener(walletFragment);
            $composer.updateRememberedValue(rememberedOpener);
          }
          Function1 opener = (Function1) rememberedOpener;
          // Flags 0 give WalletScreen no stability information, so it compares each argument
          // itself.
          WalletScreen.display(viewModel, function, function1, function2, function3, opener, $composer, 0);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        }
        else {
          $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
      }
    }
  }
}
