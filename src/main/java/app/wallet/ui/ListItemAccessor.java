/*
 * Takes a list index, fetches the item at that position and discards it, always returning null.
 * Every kind behaves the same, and an out-of-range index throws from List.get.
 */
package app.wallet.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListItemAccessor implements Function1 {

  public final int kind;

  public final List items;

  public ListItemAccessor(List items, int kind) {
    this.kind = kind;
    this.items = items;
  }

  @Override
  public final Object invoke(final Object path0) {
    switch (kind) {
      case 0: {
        items.get(((Number) path0).intValue());
        return null;
      }
      case 1: {
        items.get(((Number) path0).intValue());
        return null;
      }
      default: {
        items.get(((Number) path0).intValue());
        return null;
      }
    }
  }

}
