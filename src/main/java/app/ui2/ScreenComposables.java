/*
 * Holds six shared composable lambdas built when the class is initialized, each from the imported
 * ComposableLambdas with indices 4 through 9.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.wallet.ui2.ComposableLambdas;

public abstract class ScreenComposables {
    /**
     * Each call passes a fixed integer key and false for tracking; the keys are distinct, and
     * index 9 here belongs to a different class than unnamed.ComposableLambdas(9) in
     * ComposableSingletons.
     */
    public static final ComposableLambda lambda0 = ComposableLambdaKt.composableLambdaInstance(1550571623, false, new ComposableLambdas(4));
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(973494435, false, new ComposableLambdas(5));
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1058488698, false, new ComposableLambdas(6));
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(274198367, false, new ComposableLambdas(7));
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-32283161, false, new ComposableLambdas(8));
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-1141405278, false, new ComposableLambdas(9));
}
