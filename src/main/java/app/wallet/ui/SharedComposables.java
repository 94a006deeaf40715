/*
 * Holds three singleton composable lambdas created once at class load, each from a fixed integer
 * key and a body object. The runtime identifies each lambda by its key, so a changed key makes it
 * a different composable group.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Shared composable lambda instances
public abstract class SharedComposables {

  public static final ComposableLambda addAssetIcon = ComposableLambdaKt.composableLambdaInstance(739500512, false, new androidx.compose.ui.text.f(23));

  public static final ComposableLambda walletScreenPreview = ComposableLambdaKt.composableLambdaInstance(-1438930775, false, new androidx.compose.ui.text.f(24));

  public static final ComposableLambda walletScreenLoadingPreview = ComposableLambdaKt.composableLambdaInstance(-1966591461, false, new androidx.compose.ui.text.f(25));
}
