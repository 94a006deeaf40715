/*
 * Each field is built once, when the class initializes, by pairing a fixed integer key with a
 * Function2 body that the kind argument selects.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder {
    // Composable lambda singletons of the Bid screen.
    public static final ComposableLambda appliedButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1045940550, false, new ComposableLambdas(0));
    public static final ComposableLambda cancelButtonLambda = ComposableLambdaKt.composableLambdaInstance(311135036, false, new ComposableLambdas(1));
    /**
     * Keys 1345481180 and 437183778 match the trace keys used inside BidScreenLambdas kinds 0 and
     * 1.
     */
    public static final ComposableLambda bidPreviewLambda = ComposableLambdaKt.composableLambdaInstance(1345481180, false, new BidScreenLambdas(0));
    public static final ComposableLambda bidListLambda = ComposableLambdaKt.composableLambdaInstance(437183778, false, new BidScreenLambdas(1));
}
