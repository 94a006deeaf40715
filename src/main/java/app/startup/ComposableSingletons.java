/*
 * Holds two composable lambdas created once at class initialization, each with its own group key
 * and tracking off, so every user of these fields shares the same instances.
 */
package app.startup;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.text.f;

import unnamed.ComposableLambdas;

public abstract class ComposableSingletons {
    public static final ComposableLambda contentLambda =
            ComposableLambdaKt.composableLambdaInstance(337088262, false, new ComposableLambdas(3));
    public static final ComposableLambda innerLambda =
            ComposableLambdaKt.composableLambdaInstance(1941279315, false,
                    new f(7));
}
