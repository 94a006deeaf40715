package app.wallet.ui;

import app.wallet.ui2.AssetItem;
import kotlin.Unit;
import app.ui2.OfferHolder;
import app.ui2.OffersViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class Http2ReaderTask implements Function0 {

  public final int kind;
  public final Object first;
  public final Object second;

  public Http2ReaderTask(int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object invoke() {
    // Kind 0 forwards the asset id and kind 1 hands the offer to the view model.
    switch (kind) {
      case 0: {
        Function1 onAssetClick = (Function1) first;
        ((Function1) onAssetClick).invoke( ((AssetItem) second).getId());
        return Unit.INSTANCE;
      }
      case 1: {
        ((OffersViewModel) first).handleOffer( (OfferHolder) second );
        return Unit.INSTANCE;
      }
      // Kind 2 was OkHttp's HTTP/2 frame reader loop, which runs on the library's internal
      // connection; no job reaches it.
      default:
        return Unit.INSTANCE;
    }
  }

}
