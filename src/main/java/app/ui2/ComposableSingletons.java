/*
 * Creates two shared composable lambdas once, when the class is first initialized.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.wallet.ui2.ComposableLambdas;

public abstract class ComposableSingletons {
    public static final ComposableLambda secondLambda;
    public static final ComposableLambda firstLambda;
    static {
        // unnamed.ComposableLambdas differs from the imported ComposableLambdas used next, so
        // indices 9 and 3 select from separate classes.
        firstLambda = ComposableLambdaKt.composableLambdaInstance(676813712, false, new unnamed.ComposableLambdas(9));
        secondLambda = ComposableLambdaKt.composableLambdaInstance(1187567461, false, new ComposableLambdas(3));
    }
}
