/*
 * Holds five shared composable lambdas, created when the class is initialized, each with its own
 * fixed key and tracking turned off.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.wallet.ui2.ComposableLambdas;

public abstract class DialogComposables {
    /**
     * The first two entries use unnamed.ComposableLambdas while the last three use the imported
     * ComposableLambdas, so equal indices such as 10 and 11 refer to different classes.
     */
    public static final ComposableLambda dialogLambda0 = ComposableLambdaKt.composableLambdaInstance(1826657897, false, new unnamed.ComposableLambdas(10));
    public static final ComposableLambda dialogLambda1 = ComposableLambdaKt.composableLambdaInstance(734022695, false, new unnamed.ComposableLambdas(11));
    public static final ComposableLambda dialogLambda2 = ComposableLambdaKt.composableLambdaInstance(100406786, false, new ComposableLambdas(10));
    public static final ComposableLambda dialogLambda3 = ComposableLambdaKt.composableLambdaInstance(1701572833, false, new ComposableLambdas(11));
    public static final ComposableLambda dialogLambda4 = ComposableLambdaKt.composableLambdaInstance(1968046529, false, new ComposableLambdas(12));
}
