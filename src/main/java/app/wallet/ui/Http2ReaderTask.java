/*
 * Bundles three deferred actions behind one Function0, chosen by kind: 0 passes an asset's id to a
 * click callback, 1 hands an offer to OffersViewModel, and any other kind runs an OkHttp HTTP/2
 * read loop. The two-argument constructor sets kind 2 and stores the source in first and the
 * connection in second, matching the casts in the read loop.
 */
package app.wallet.ui;

import java.io.IOException;

import app.wallet.ui2.AssetItem;
import okhttp3.internal.Util;
import kotlin.Unit;
import app.ui2.OfferHolder;
import app.ui2.OffersViewModel;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Http2Reader;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.internal.http2.ErrorCode;

public final class Http2ReaderTask implements Function0 {

  public final int kind;
  public final Object first;
  public final Object second;

  public Http2ReaderTask(int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  public Http2ReaderTask(Http2Connection reader, Http2Reader source) {
    this.kind = 2;
    this.second = reader;
    this.first = source;
  }

  @Override
  public final Object invoke() {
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
      default: {
        Http2Connection reader = (Http2Connection) second;
        Http2Reader source = (Http2Reader) first;
        ErrorCode connectionErrorCode = ErrorCode.INTERNAL_ERROR;
        IOException ioe = null;
        ErrorCode streamErrorCode = ErrorCode.INTERNAL_ERROR;
        try {
          try {
              // Reading with true demands the SETTINGS preface first; a false result aborts before
              // any other frame is read.
              if (!source.nextFrame( true, reader.getReaderRunnable())) {
                throw new IOException("Required SETTINGS preface not received");
              }
              while(source.nextFrame( false, reader.getReaderRunnable()));
              connectionErrorCode = ErrorCode.NO_ERROR;
              streamErrorCode = ErrorCode.CANCEL;
          } catch (IOException e) {
            // An IOException closes both with PROTOCOL_ERROR and passes the exception on; other
            // throwables leave INTERNAL_ERROR in place.
            connectionErrorCode = ErrorCode.PROTOCOL_ERROR;
            streamErrorCode = ErrorCode.PROTOCOL_ERROR;
            ioe = e;
          }
        } finally {
          // Runs on every exit path so the connection and the source are closed with the codes
          // chosen above.
          reader.close$okhttp(connectionErrorCode, streamErrorCode, ioe);
          Util.closeQuietly(source);
        }
        return Unit.INSTANCE;
      }
    }
  }

}
