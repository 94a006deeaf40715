/*
 * Holds six singleton composable lambdas for the wallet screen, each created once at class load
 * from a fixed integer key and a body object, with tracking off.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Shared composable lambda instances
public abstract class WalletComposables {
  /**
   * The runtime identifies each lambda by its integer key, so changing a key here makes it a
   * different composable group and drops any state tied to the old one.
   */
  public static final ComposableLambda sendIcon = ComposableLambdaKt.composableLambdaInstance(-1271901390, false, new androidx.compose.ui.text.f(17));

  public static final ComposableLambda manageWalletsIcon = ComposableLambdaKt.composableLambdaInstance(-1234694103, false, new androidx.compose.ui.text.f(18));

  public static final ComposableLambda receiveIcon = ComposableLambdaKt.composableLambdaInstance(925862442, false, new androidx.compose.ui.text.f(19));

  public static final ComposableLambda walletNameLabel = ComposableLambdaKt.composableLambdaInstance(-1469452233, false, new androidx.compose.ui.text.f(20));

  public static final ComposableLambda editAliasIcon = ComposableLambdaKt.composableLambdaInstance(143710330, false, new androidx.compose.ui.text.f(21));

  public static final ComposableLambda walletInfoCardPreview = ComposableLambdaKt.composableLambdaInstance(864214917, false, new androidx.compose.ui.text.f(22));
}
