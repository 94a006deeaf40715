/*
 * Declares static composable lambdas for the transfer screen's pieces, each created once when the
 * class loads and then passed around as a plain Function2 by screen code such as ScreenLambda's
 * top bar and back button.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdas {

    /**
     * The int is the group key Compose uses to identify this lambda; tracking is off, and the
     * wrapped block stays fixed for the class's lifetime.
     */
    public static final ComposableLambda transferTitle =
            ComposableLambdaKt.composableLambdaInstance(
                    359092140, false,
                    new androidx.compose.ui.text.f(8));

    public static final ComposableLambda backIcon =
            ComposableLambdaKt.composableLambdaInstance(
                    266083659, false,
                    new androidx.compose.ui.text.f(9));

    public static final ComposableLambda recipientLabel =
            ComposableLambdaKt.composableLambdaInstance(
                    -1504949491, false,
                    new androidx.compose.ui.text.f(10));

    public static final ComposableLambda scanIcon =
            ComposableLambdaKt.composableLambdaInstance(
                    -1308567474, false,
                    new androidx.compose.ui.text.f(11));

    public static final ComposableLambda clearIcon =
            ComposableLambdaKt.composableLambdaInstance(
                    -1525256718, false,
                    new androidx.compose.ui.text.f(12));

    public static final ComposableLambda amountLabel =
            ComposableLambdaKt.composableLambdaInstance(
                    1890065393, false,
                    new androidx.compose.ui.text.f(13));

    /**
     * Unlike its neighbours, this entry wraps a block from unnamed.ComposableLambdas rather than
     * from androidx.compose.ui.text.
     */
    public static final ComposableLambda sendButtonContent =
            ComposableLambdaKt.composableLambdaInstance(
                    50196963, false,
                    new unnamed.ComposableLambdas(4));

    public static final ComposableLambda transferScreenPreview =
            ComposableLambdaKt.composableLambdaInstance(
                    1793837779, false,
                    new androidx.compose.ui.text.f(14));
}
