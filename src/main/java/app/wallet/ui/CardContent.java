/*
 * Holds every argument of one WalletInfoCard call so Compose can rerun it. invoke takes the
 * Composer from its first argument, recomputes the change flags and calls
 * WalletInfoCardKt.WalletInfoCard again with the stored values; the second argument is not read.
 */
package app.wallet.ui;

import androidx.compose.material3.CardColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CardContent implements Function2 {
  public CardContent(String title, String subtitle, String description, String actionLabel, Function0 onClick, Function0 onSecondaryClick, Function0 onDismiss, Modifier modifier, CardColors colors, int changed, int default0) {
    this.title = title;
    this.subtitle = subtitle;
    this.description = description;
    this.actionLabel = actionLabel;
    this.onClick = onClick;
    this.onSecondaryClick = onSecondaryClick;
    this.onDismiss = onDismiss;
    this.modifier = modifier;
    this.colors = colors;
    this.changed = changed;
    this.default0 = default0;
  }
  /**
   * Passed through unchanged as the last argument of WalletInfoCard.
   */
  public final int default0;
  public final CardColors colors;
  public final Modifier modifier;
  public final Function0 onDismiss;
  public final Function0 onSecondaryClick;
  public final Function0 onClick;
  public final String actionLabel;
  public final String description;
  public final String subtitle;
  public final String title;
  /**
   * Change flags of the original call; invoke sets their low bit before use.
   */
  public final int changed;

  @Override
  public final Object invoke(final Object path0, final Object path1) {
    Composer composer = (Composer)path0;
    // The low bit is set on the stored flags before updateChangedFlags rewrites them for this
    // restart, so the rerun call gets adjusted flags rather than the original ones.
    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
    WalletInfoCardKt.WalletInfoCard(title, subtitle, description, actionLabel, onClick, onSecondaryClick, onDismiss, modifier, colors, composer, updatedFlags, default0);

    return  Unit.INSTANCE;
  }

}
