/*
 * Both lambdas are built once, when the class is first loaded, so every composition reuses the
 * same instances. Each integer is the fixed key of its lambda, and the class is never
 * instantiated.
 */
package app.assets;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Shared composable lambda instances of the asset list's top bar
public abstract class AssetListLambdas {
  public static final ComposableLambda title = ComposableLambdaKt.composableLambdaInstance(1936277168, false, new androidx.compose.ui.text.f(27));

  public static final ComposableLambda backIcon = ComposableLambdaKt.composableLambdaInstance(-495685745, false, new androidx.compose.ui.text.f(28));
}
