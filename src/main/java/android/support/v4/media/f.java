/*
 * Builds Parcelable objects and arrays for many unrelated types from one creator class, where the
 * int chosen at construction decides which type both newArray and createFromParcel produce. A few
 * selector values read fixed, ordered fields straight from the parcel (media rating, volume info,
 * chart entry, result receivers). Most values read a tagged layout: a loop reads an int header,
 * takes its low 16 bits as a field id, stores known ids in locals and hands unknown ids to h1_2.H,
 * then builds the object once the loop stops at the end position. Any selector outside 0 to 28
 * falls through to the zag type in both methods. The static helper writes a GetServiceRequest in
 * the same tagged layout, using the field ids that selector 18 reads back.
 */
package android.support.v4.media;

import android.accounts.Account;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.support.v4.media.session.MediaSessionCompat$QueueItem;
import android.support.v4.media.session.MediaSessionCompat$ResultReceiverWrapper;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;

import com.github.mikephil.charting.data.Entry;
import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.appset.zza;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.internal.zax;
import com.google.android.gms.common.internal.zzj;
import com.google.android.gms.internal.ads.zzbzz;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.crypto.tink.shaded.protobuf.h1_2;

import aidl.ResultReceiverInterface;
import aidl.ResultReceiverProxy;
import aidl.ResultReceiverStub;
import app.transfer.RepositoryResult;

import java.util.ArrayList;

public final class f implements Parcelable.Creator {
  /**
   * Selector fixed for the life of the creator; because it is final, one instance always yields
   * the same type from newArray and createFromParcel, and the two switches must keep the same
   * numbering.
   */
  public final int a;

  /**
   * No range check is done here; an out-of-range value is accepted and later selects the zag
   * fallback in both methods.
   */
  public f(int type) {
    this.a = type;
  }

  @Override // android.os.Parcelable.Creator
  public final Object[] newArray(int size) {
    // The size is passed straight to the array constructor, so a negative size throws
    // NegativeArraySizeException as with any Java array creation.
    switch (this.a) {
      case 0:
        return new MediaBrowserCompat$MediaItem[size];
      case 1:
        return new MediaDescriptionCompat[size];
      case 2:
        return new MediaMetadataCompat[size];
      case 3:
        return new RatingCompat[size];
      case 4:
        return new MediaSessionCompat$QueueItem[size];
      case 5:
        return new MediaSessionCompat$ResultReceiverWrapper[size];
      case 6:
        return new MediaSessionCompat$Token[size];
      case 7:
        return new ParcelableVolumeInfo[size];
      case 8:
        return new PlaybackStateCompat[size];
      case 9:
        return new android.support.v4.os.ResultReceiver[size];
      case 10:
        return new TelemetryData[size];
      case 11:
        return new MethodInvocation[size];
      case 12:
        return new zat[size];
      case 13:
        return new zav[size];
      case 14:
        return new zax[size];
      case 15:
        return new RootTelemetryConfiguration[size];
      case 16:
        return new zzj[size];
      case 17:
        return new ConnectionTelemetryConfiguration[size];
      case 18:
        return new GetServiceRequest[size];
      case 19:
        return new Entry[size];
      case 20:
        return new AdManagerAdViewOptions[size];
      case 21:
        return new PublisherAdViewOptions[size];
      case 22:
        return new com.google.android.gms.ads.internal.zzj[size];
      case 23:
        return new zzc[size];
      case 24:
        return new AdOverlayInfoParcel[size];
      case 25:
        return new zza[size];
      case 26:
        return new com.google.android.gms.appset.zzc[size];
      case 27:
        return new GoogleSignInAccount[size];
      case 28:
        return new zaa[size];
    }
    // Reached for every selector not matched above, including negatives and values above 28,
    // mirroring the default branch of createFromParcel.
    return new zag[size];
  }

  @Override // android.os.Parcelable.Creator
  public final Object createFromParcel(Parcel parcel) {
    // Each branch must consume the parcel in exactly the order and layout the matching writer
    // used, because Parcel reads are positional and a misread shifts every later value.
    switch (this.a) {
      case 0:
        return new MediaBrowserCompat$MediaItem(parcel);
      case 1: {
        // The data is first read as a framework MediaDescription through its own CREATOR, and the
        // compat object is then assembled from that object's getters rather than from the parcel
        // directly.
        MediaDescription mediaDescription = (MediaDescription) MediaDescription.CREATOR.createFromParcel(parcel);
        if (mediaDescription != null) {
          String mediaId = mediaDescription.getMediaId();
          CharSequence title = mediaDescription.getTitle();
          CharSequence subtitle = mediaDescription.getSubtitle();
          CharSequence description = mediaDescription.getDescription();
          Bitmap iconBitmap = mediaDescription.getIconBitmap();
          Uri iconUri = mediaDescription.getIconUri();
          Bundle extras = mediaDescription.getExtras();
          Uri uri;
          // The media URI is looked up in the extras first; with no extras there is nothing to
          // look in and the URI starts as null.
          if (extras != null) {
            android.support.v4.media.session.g.a(extras);
            uri = (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
          } else {
            uri = null;
          }
          if (uri != null) {
            // A size of exactly 2 with the flag present means the bundle held only the URI and the
            // flag, so it is dropped entirely; for example {MEDIA_URI, NULL_BUNDLE_FLAG} becomes
            // null, while {MEDIA_URI, "k"} keeps its bundle with only "k" left after the removals
            // below.
            if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
              extras = null;
            } else {
              // Both keys are removed so the returned extras show only caller data; removing the
              // flag when it is absent has no effect.
              extras.remove("android.support.v4.media.description.MEDIA_URI");
              extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
            }
          }
          // When the extras carried no URI, the description's own media URI is used, so the result
          // can still be null if neither source has one.
          if (uri == null) {
            uri = mediaDescription.getMediaUri();
          }
          MediaDescriptionCompat mediaDescriptionCompat = new MediaDescriptionCompat(mediaId, title, subtitle, description, iconBitmap, iconUri, extras, uri);
          mediaDescriptionCompat.j = mediaDescription;
          return mediaDescriptionCompat;
        }
        // Returned when the framework CREATOR yields no description, so callers of this selector
        // must handle a null result.
        return null;
      }
      case 2:
        return new MediaMetadataCompat(parcel);
      case 3:
        // Java evaluates arguments left to right, so the int is read before the float; swapping
        // the arguments would swap the read order and misread both values.
        return new RatingCompat(parcel.readInt(), parcel.readFloat());
      case 4:
        return new MediaSessionCompat$QueueItem(parcel);
      case 5: {
        MediaSessionCompat$ResultReceiverWrapper mediaSessionCompat$ResultReceiverWrapper = new MediaSessionCompat$ResultReceiverWrapper();
        // The wrapped receiver is read with the framework ResultReceiver CREATOR, so this selector
        // expects the same bytes a framework ResultReceiver writes.
        mediaSessionCompat$ResultReceiverWrapper.b = ResultReceiver.CREATOR.createFromParcel(parcel);
        return mediaSessionCompat$ResultReceiverWrapper;
      }
      case 6: {
        // A null class loader is passed, so the nested Parcelable is resolved with the framework's
        // default loader rather than an app loader.
        Parcelable readParcelable = parcel.readParcelable(null);
        return new MediaSessionCompat$Token(readParcelable, null);
      }
      case 7: {
        ParcelableVolumeInfo volumeInfo = new ParcelableVolumeInfo();
        // Five ints are read in a fixed sequence into b, d, e, f and c; this sequence is the whole
        // format, so reordering these lines changes which value lands in which field.
        volumeInfo.b = parcel.readInt();
        volumeInfo.d = parcel.readInt();
        volumeInfo.e = parcel.readInt();
        volumeInfo.f = parcel.readInt();
        volumeInfo.c = parcel.readInt();
        return volumeInfo;
      }
      case 8:
        return new PlaybackStateCompat(parcel);
      case 9: {
        android.support.v4.os.ResultReceiver resultReceiver = new android.support.v4.os.ResultReceiver();
        // A null binder is allowed and leaves the receiver interface null below.
        IBinder readStrongBinder = parcel.readStrongBinder();
        int transactionCode = ResultReceiverStub.transactionCode;
        ResultReceiverInterface receiverInterface = null;
        if (readStrongBinder != null) {
          // queryLocalInterface returns the in-process implementation when the binder lives in
          // this process, so calls then go directly to that object instead of through a
          // transaction.
          IInterface queryLocalInterface = readStrongBinder.queryLocalInterface(ResultReceiverInterface.DESCRIPTOR);
          if (queryLocalInterface != null && (queryLocalInterface instanceof ResultReceiverInterface)) {
            receiverInterface = (ResultReceiverInterface) queryLocalInterface;
          } else {
            // For a binder from another process, a proxy is created and given the binder as its
            // remote end.
            ResultReceiverProxy proxy = new ResultReceiverProxy();
            receiverInterface = proxy;
            proxy.remote = readStrongBinder;
          }
        }
        resultReceiver.b = receiverInterface;
        return resultReceiver;
      }
      case 10: {
        // The value returned by N is used as the end position; the loop below keeps reading
        // headers until the parcel position reaches it.
        int end = h1_2.N(parcel);
        int version = 0;
        ArrayList invocations = null;
        while (parcel.dataPosition() < end) {
          int header = parcel.readInt();
          // Casting to char keeps only the low 16 bits as the field id; for example a header of
          // 0x00080002 gives id 2, while the upper 16 bits stay in header and are passed to the
          // reader helpers.
          char fieldId = (char) header;
          if (fieldId == 1) {
            version = h1_2.D(header, parcel);
          } else if (fieldId != 2) {
            // Any id other than 1 and 2 goes to H, so a parcel carrying extra fields still parses
            // and the known fields are taken regardless of their order.
            h1_2.H(header, parcel);
          } else {
            Parcelable.Creator<MethodInvocation> creator = MethodInvocation.CREATOR;
            // F is called with the header before reading; a zero result leaves the list null,
            // otherwise the list is read and the position is moved to the start position plus that
            // value, so the next header is read at that offset however many bytes
            // createTypedArrayList consumed.
            int size = h1_2.F(header, parcel);
            int dataPosition = parcel.dataPosition();
            if (size != 0) {
              invocations = parcel.createTypedArrayList(creator);
              parcel.setDataPosition(dataPosition + size);
            } else {
              invocations = null;
            }
          }
        }
        // q is called with the end position after the loop, before the object is built.
        h1_2.q(end, parcel);
        return new TelemetryData(version, invocations);
      }
      case 11: {
        int end = h1_2.N(parcel);
        long startTime = 0;
        long endTime = 0;
        int key = 0;
        int resultCode = 0;
        int statusCode = 0;
        int serviceId = 0;
        // Latency starts at -1 rather than 0, so a parcel without field 9 yields -1 while every
        // other missing number yields 0 and missing strings yield null.
        int latency = -1;
        String moduleId = null;
        String entryPoint = null;
        while (parcel.dataPosition() < end) {
          int header = parcel.readInt();
          switch ((char) header) {
            case 1:
              key = h1_2.D(header, parcel);
              break;
            case 2:
              resultCode = h1_2.D(header, parcel);
              break;
            case 3:
              statusCode = h1_2.D(header, parcel);
              break;
            case 4:
              startTime = h1_2.E(header, parcel);
              break;
            case 5:
              endTime = h1_2.E(header, parcel);
              break;
            case 6:
              moduleId = h1_2.h(header, parcel);
              break;
            case 7:
              entryPoint = h1_2.h(header, parcel);
              break;
            // Character literals stand for small ids here: '\b' is 8, '\t' is 9, '\n' is 10, '\f'
            // is 12 and '\r' is 13.
            case '\b':
              serviceId = h1_2.D(header, parcel);
              break;
            case '\t':
              latency = h1_2.D(header, parcel);
              break;
            default:
              h1_2.H(header, parcel);
              break;
          }
        }
        h1_2.q(end, parcel);
        // The constructor order differs from the field ids: times from ids 4 and 5 come after the
        // three ints, and serviceId from id 8 follows the two strings.
        return new MethodInvocation(key, resultCode, statusCode, startTime, endTime, moduleId, entryPoint, serviceId, latency);
      }
      case 12: {
        int end = h1_2.N(parcel);
        int version = 0;
        int sessionId = 0;
        Account account = null;
        GoogleSignInAccount signInAccount = null;
        // The nested if/else chain is equivalent to a switch on ids 1 to 4; everything else goes
        // to H.
        while (parcel.dataPosition() < end) {
          int header = parcel.readInt();
          char fieldId = (char) header;
          if (fieldId != 1) {
            if (fieldId != 2) {
              if (fieldId != 3) {
                if (fieldId != 4) {
                  h1_2.H(header, parcel);
                } else {
                  signInAccount = (GoogleSignInAccount) h1_2.g(parcel, header, GoogleSignInAccount.CREATOR);
                }
              } else {
                sessionId = h1_2.D(header, parcel);
              }
            } else {
              // Nested Parcelables such as Account are read through g with the type's CREATOR, so
              // the element type here must match what the writer stored under id 2.
              account = (Account) h1_2.g(parcel, header, Account.CREATOR);
            }
          } else {
            version = h1_2.D(header, parcel);
          }
        }
        h1_2.q(end, parcel);
        return new zat(version, account, sessionId, signInAccount);
      }
      case 13: {
        int end = h1_2.N(parcel);
        int version = 0;
        boolean saveDefaultAccount = false;
        boolean fromCrossClientAuth = false;
        IBinder accountAccessor = null;
        ConnectionResult connectionResult = null;
        while (parcel.dataPosition() < end) {
          int header = parcel.readInt();
          char fieldId = (char) header;
          if (fieldId != 1) {
            if (fieldId != 2) {
              if (fieldId != 3) {
                if (fieldId != 4) {
                  if (fieldId != 5) {
                    h1_2.H(header, parcel);
                  } else {
                    fromCrossClientAuth = h1_2.B(header, parcel);
                  }
                } else {
                  saveDefaultAccount = h1_2.B(header, parcel);
                }
              } else {
                connectionResult = (ConnectionResult) h1_2.g(parcel, header, ConnectionResult.CREATOR);
              }
            } else {
              accountAccessor = h1_2.C(header, parcel);
            }
          } else {
            version = h1_2.D(header, parcel);
          }
        }
        h1_2.q(end, parcel);
        // Unset booleans default to false and the binder and ConnectionResult to null when their
        // ids are absent.
        return new zav(version, accountAccessor, connectionResult, saveDefaultAccount, fromCrossClientAuth);
      }
      case 14: {
        int end = h1_2.N(parcel);
        int version = 0;
        int buttonSize = 0;
        int colorScheme = 0;
        Scope[] scopes = null;
        while (parcel.dataPosition() < end) {
          int header = parcel.readInt();
          char fieldId = (char) header;
          if (fieldId != 1) {
            if (fieldId != 2) {
              if (fieldId != 3) {
                if (fieldId != 4) {
                  h1_2.H(header, parcel);
                } else {
                  scopes = (Scope[]) h1_2.k(parcel, header, Scope.CREATOR);
                }
              } else {
                colorScheme = h1_2.D(header, parcel);
              }
            } else {
              buttonSize = h1_2.D(header, parcel);
            }
          } else {
            version = h1_2.D(header, parcel);
          }
        }
        h1_2.q(end, parcel);
        return new zax(version, buttonSize, colorScheme, scopes);
      }
      case 15: {
        int end = h1_2.N(parcel);
        int version = 0;
        boolean methodInvocationTelemetryEnabled = false;
        boolean methodTimingTelemetryEnabled = false;
        int maxMethodInvocations = 0;
        int batchPeriod = 0;
        while (parcel.dataPosition() < end) {
          int header = parcel.readInt();
          char fieldId = (char) header;
          if (fieldId != 1) {
            if (fieldId != 2) {
              if (fieldId != 3) {
                if (fieldId != 4) {
                  if (fieldId != 5) {
                    h1_2.H(header, parcel);
                  } else {
                    // Id 5 fills maxMethodInvocations and id 4 fills batchPeriod, yet the
                    // constructor takes batchPeriod before maxMethodInvocations, so the argument
                    // order does not follow the id order.
                    maxMethodInvocations = h1_2.D(header, parcel);
                  }
                } else {
                  batchPeriod = h1_2.D(header, parcel);
                }
              } else {
                methodTimingTelemetryEnabled = h1_2.B(header, parcel);
              }
            } else {
              methodInvocationTelemetryEnabled = h1_2.B(header, parcel);
            }
          } else {
            version = h1_2.D(header, parcel);
          }
        }
        h1_2.q(end, parcel);
        return new RootTelemetryConfiguration(version, batchPeriod, maxMethodInvocations, methodInvocationTelemetryEnabled, methodTimingTelemetryEnabled);
      }
      case 16: {
        int end = h1_2.N(parcel);
        int connectionCount = 0;
        Bundle bundle = null;
        Feature[] featureArr = null;
        ConnectionTelemetryConfiguration connectionTelemetryConfiguration = null;
        while (parcel.dataPosition() < end) {
          int header = parcel.readInt();
          char fieldId = (char) header;
          if (fieldId != 1) {
            if (fieldId != 2) {
              if (fieldId != 3) {
                if (fieldId != 4) {
                  h1_2.H(header, parcel);
                } else {
                  connectionTelemetryConfiguration = (ConnectionTelemetryConfiguration) h1_2.g(parcel, header, ConnectionTelemetryConfiguration.CREATOR);
                }
              } else {
                connectionCount = h1_2.D(header, parcel);
              }
            } else {
              featureArr = (Feature[]) h1_2.k(parcel, header, Feature.CREATOR);
            }
          } else {
            bundle = h1_2.e(header, parcel);
          }
        }
        h1_2.q(end, parcel);
        // This type is built with its no-argument constructor and then filled field by field, so
        // the bundle, feature array, count and configuration stay null or 0 when their ids are
        // missing.
        zzj connectionInfo = new zzj();
        connectionInfo.b = bundle;
        connectionInfo.c = featureArr;
        connectionInfo.d = connectionCount;
        connectionInfo.e = connectionTelemetryConfiguration;
        return connectionInfo;
      }
      case 17: {
        int end = h1_2.N(parcel);
        boolean methodInvocationTelemetryEnabled = false;
        boolean methodTimingTelemetryEnabled = false;
        RootTelemetryConfiguration rootTelemetryConfiguration = null;
        // Both key lists stay null unless their ids appear with a nonzero F result, so the result
        // distinguishes an absent list from one that was read.
        int[] methodInvocationMethodKeyAllowlist = null;
        int[] methodInvocationMethodKeyDisallowlist = null;
        int maxMethodInvocations = 0;
        while (parcel.dataPosition() < end) {
          int header = parcel.readInt();
          switch ((char) header) {
            case 1:
              rootTelemetryConfiguration = (RootTelemetryConfiguration) h1_2.g(parcel, header, RootTelemetryConfiguration.CREATOR);
              break;
            case 2:
              methodInvocationTelemetryEnabled = h1_2.B(header, parcel);
              break;
            case 3:
              methodTimingTelemetryEnabled = h1_2.B(header, parcel);
              break;
            case 4: {
              int size = h1_2.F(header, parcel);
              int dataPosition = parcel.dataPosition();
              if (size != 0) {
                // Same size-then-skip pattern as the typed list above, applied to a raw int array;
                // the position is set explicitly after reading so the next header lines up.
                methodInvocationMethodKeyAllowlist = parcel.createIntArray();
                parcel.setDataPosition(dataPosition + size);
              } else {
                methodInvocationMethodKeyAllowlist = null;
              }
              break;
            }
            case 5:
              maxMethodInvocations = h1_2.D(header, parcel);
              break;
            case 6: {
              int size = h1_2.F(header, parcel);
              int dataPosition = parcel.dataPosition();
              if (size != 0) {
                methodInvocationMethodKeyDisallowlist = parcel.createIntArray();
                parcel.setDataPosition(dataPosition + size);
              } else {
                methodInvocationMethodKeyDisallowlist = null;
              }
              break;
            }
            default:
              h1_2.H(header, parcel);
              break;
          }
        }
        h1_2.q(end, parcel);
        // The allowlist from id 4 is passed before maxMethodInvocations from id 5, and the
        // disallowlist from id 6 goes last.
        return new ConnectionTelemetryConfiguration(rootTelemetryConfiguration, methodInvocationTelemetryEnabled, methodTimingTelemetryEnabled, methodInvocationMethodKeyAllowlist, maxMethodInvocations, methodInvocationMethodKeyDisallowlist);
      }
      case 18: {
        int end = h1_2.N(parcel);
        // Extras start as a new empty Bundle, so without id 7 the request carries an empty bundle
        // rather than null.
        Bundle extras = new Bundle();
        // Scopes and both feature arrays default to the static arrays p and q when their ids are
        // missing; apiFeatures starts as the same array reference as defaultFeatures.
        Scope[] scopes = GetServiceRequest.p;
        Feature[] defaultFeatures = GetServiceRequest.q;
        Feature[] apiFeatures = defaultFeatures;
        int version = 0;
        int serviceId = 0;
        int clientVersion = 0;
        boolean supportsConnectionInfo = false;
        int requestId = 0;
        boolean timeoutResilient = false;
        String callingPackage = null;
        IBinder accountAccessor = null;
        Account account = null;
        String attributionTag = null;
        while (parcel.dataPosition() < end) {
          int header = parcel.readInt();
          switch ((char) header) {
            case 1:
              version = h1_2.D(header, parcel);
              break;
            case 2:
              serviceId = h1_2.D(header, parcel);
              break;
            case 3:
              clientVersion = h1_2.D(header, parcel);
              break;
            case 4:
              callingPackage = h1_2.h(header, parcel);
              break;
            case 5:
              accountAccessor = h1_2.C(header, parcel);
              break;
            case 6:
              scopes = (Scope[]) h1_2.k(parcel, header, Scope.CREATOR);
              break;
            case 7:
              extras = h1_2.e(header, parcel);
              break;
            case '\b':
              account = (Account) h1_2.g(parcel, header, Account.CREATOR);
              break;
            // Id 9 has no case here and goes to the default branch with other unknown ids; the
            // writer below also writes no id 9.
            case '\n':
              defaultFeatures = (Feature[]) h1_2.k(parcel, header, Feature.CREATOR);
              break;
            case 11:
              apiFeatures = (Feature[]) h1_2.k(parcel, header, Feature.CREATOR);
              break;
            case '\f':
              supportsConnectionInfo = h1_2.B(header, parcel);
              break;
            case '\r':
              requestId = h1_2.D(header, parcel);
              break;
            case 14:
              timeoutResilient = h1_2.B(header, parcel);
              break;
            case 15:
              attributionTag = h1_2.h(header, parcel);
              break;
            default:
              h1_2.H(header, parcel);
              break;
          }
        }
        h1_2.q(end, parcel);
        // The argument order follows the ids 1 to 15 with 9 omitted, matching the order in which
        // the writer below emits them.
        return new GetServiceRequest(version, serviceId, clientVersion, callingPackage, accountAccessor, scopes, extras, account, defaultFeatures, apiFeatures, supportsConnectionInfo, requestId, timeoutResilient, attributionTag);
      }
      case 19: {
        // A chart entry uses plain sequential reads, not the tagged layout: two floats and then an
        // int marker.
        Entry entry = new Entry();
        entry.b = 0.0f;
        entry.c = null;
        entry.d = null;
        entry.e = 0.0f;
        // The first float read goes into e and the second into b, so the writer must emit them in
        // that order; the default assignments just above are overwritten immediately.
        entry.e = parcel.readFloat();
        entry.b = parcel.readFloat();
        // Only a marker of exactly 1 triggers reading the nested Parcelable into c; any other
        // value leaves c null and consumes nothing more.
        if (parcel.readInt() == 1) {
          // The class loader of Object is used to resolve the nested Parcelable's class.
          entry.c = parcel.readParcelable(Object.class.getClassLoader());
        }
        return entry;
      }
      case 20: {
        int end = h1_2.N(parcel);
        boolean manualImpressionsEnabled = false;
        IBinder delegate = null;
        while (parcel.dataPosition() < end) {
          int header = parcel.readInt();
          char fieldId = (char) header;
          if (fieldId != 1) {
            if (fieldId != 2) {
              h1_2.H(header, parcel);
            } else {
              // Binders read here are stored unwrapped; turning them into interfaces is left to
              // the built object.
              delegate = h1_2.C(header, parcel);
            }
          } else {
            manualImpressionsEnabled = h1_2.B(header, parcel);
          }
        }
        h1_2.q(end, parcel);
        return new AdManagerAdViewOptions(manualImpressionsEnabled, delegate);
      }
      case 21: {
        int end = h1_2.N(parcel);
        boolean manualImpressionsEnabled = false;
        IBinder delegate = null;
        IBinder otherDelegate = null;
        while (parcel.dataPosition() < end) {
          int header = parcel.readInt();
          char fieldId = (char) header;
          if (fieldId != 1) {
            if (fieldId != 2) {
              if (fieldId != 3) {
                h1_2.H(header, parcel);
              } else {
                otherDelegate = h1_2.C(header, parcel);
              }
            } else {
              delegate = h1_2.C(header, parcel);
            }
          } else {
            manualImpressionsEnabled = h1_2.B(header, parcel);
          }
        }
        h1_2.q(end, parcel);
        return new PublisherAdViewOptions(manualImpressionsEnabled, delegate, otherDelegate);
      }
      case 22: {
        int end = h1_2.N(parcel);
        float volume = 0.0f;
        String name = null;
        boolean flag2 = false;
        boolean flag3 = false;
        boolean flag8 = false;
        boolean flag9 = false;
        boolean flag5 = false;
        int intValue = 0;
        boolean flag10 = false;
        while (parcel.dataPosition() < end) {
          int header = parcel.readInt();
          switch ((char) header) {
            case 2:
              flag2 = h1_2.B(header, parcel);
              break;
            case 3:
              flag3 = h1_2.B(header, parcel);
              break;
            case 4:
              name = h1_2.h(header, parcel);
              break;
            case 5:
              flag5 = h1_2.B(header, parcel);
              break;
            case 6:
              // Unlike the other fields, the float for id 6 is read directly with readFloat after
              // the call to P with the header and 4.
              h1_2.P(parcel, header, 4);
              volume = parcel.readFloat();
              break;
            case 7:
              intValue = h1_2.D(header, parcel);
              break;
            case '\b':
              flag8 = h1_2.B(header, parcel);
              break;
            case '\t':
              flag9 = h1_2.B(header, parcel);
              break;
            case '\n':
              flag10 = h1_2.B(header, parcel);
              break;
            default:
              h1_2.H(header, parcel);
              break;
          }
        }
        h1_2.q(end, parcel);
        // Id 1 has no case and goes to H, so volume stays 0.0f and each flag stays false when its
        // id is absent.
        return new com.google.android.gms.ads.internal.zzj(flag2, flag3, name, flag5, volume, intValue, flag8, flag9, flag10);
      }
      case 23: {
        int end = h1_2.N(parcel);
        String string2 = null;
        String string3 = null;
        String string4 = null;
        String string5 = null;
        String string6 = null;
        String string7 = null;
        String string8 = null;
        Intent intent = null;
        IBinder binder = null;
        boolean flag = false;
        while (parcel.dataPosition() < end) {
          int header = parcel.readInt();
          // Ids 2 through 8 are all strings; id 1 is absent and goes to the default branch.
          switch ((char) header) {
            case 2:
              string2 = h1_2.h(header, parcel);
              break;
            case 3:
              string3 = h1_2.h(header, parcel);
              break;
            case 4:
              string4 = h1_2.h(header, parcel);
              break;
            case 5:
              string5 = h1_2.h(header, parcel);
              break;
            case 6:
              string6 = h1_2.h(header, parcel);
              break;
            case 7:
              string7 = h1_2.h(header, parcel);
              break;
            case 8:
              string8 = h1_2.h(header, parcel);
              break;
            case '\t':
              intent = (Intent) h1_2.g(parcel, header, Intent.CREATOR);
              break;
            case '\n':
              binder = h1_2.C(header, parcel);
              break;
            case 11:
              flag = h1_2.B(header, parcel);
              break;
            default:
              h1_2.H(header, parcel);
              break;
          }
        }
        h1_2.q(end, parcel);
        return new zzc(string2, string3, string4, string5, string6, string7, string8, intent, binder, flag);
      }
      case 24: {
        int end = h1_2.N(parcel);
        boolean flag8 = false;
        int int11 = 0;
        int int12 = 0;
        // Each local is named after the field id that fills it, which keeps the long constructor
        // call below aligned with the switch.
        zzc intentInfo = null;
        IBinder binder3 = null;
        IBinder binder4 = null;
        IBinder binder5 = null;
        IBinder binder6 = null;
        String string7 = null;
        String string9 = null;
        IBinder binder10 = null;
        String string13 = null;
        zzbzz versionInfo = null;
        String string16 = null;
        com.google.android.gms.ads.internal.zzj options = null;
        IBinder binder18 = null;
        String string19 = null;
        IBinder binder20 = null;
        IBinder binder21 = null;
        IBinder binder22 = null;
        IBinder binder23 = null;
        String string24 = null;
        String string25 = null;
        IBinder binder26 = null;
        IBinder binder27 = null;
        while (parcel.dataPosition() < end) {
          int header = parcel.readInt();
          // Ids 1 and 15 have no case and go to H along with any unknown id.
          switch ((char) header) {
            case 2:
              intentInfo = (zzc) h1_2.g(parcel, header, zzc.CREATOR);
              break;
            case 3:
              binder3 = h1_2.C(header, parcel);
              break;
            case 4:
              binder4 = h1_2.C(header, parcel);
              break;
            case 5:
              binder5 = h1_2.C(header, parcel);
              break;
            case 6:
              binder6 = h1_2.C(header, parcel);
              break;
            case 7:
              string7 = h1_2.h(header, parcel);
              break;
            case '\b':
              flag8 = h1_2.B(header, parcel);
              break;
            case '\t':
              string9 = h1_2.h(header, parcel);
              break;
            case '\n':
              binder10 = h1_2.C(header, parcel);
              break;
            case 11:
              int11 = h1_2.D(header, parcel);
              break;
            case '\f':
              int12 = h1_2.D(header, parcel);
              break;
            case '\r':
              string13 = h1_2.h(header, parcel);
              break;
            case 14:
              // Nested Parcelables such as the version info and the options object are read with
              // their own CREATOR, so their layouts are parsed by the creators of those types.
              versionInfo = (zzbzz) h1_2.g(parcel, header, zzbzz.CREATOR);
              break;
            case 16:
              string16 = h1_2.h(header, parcel);
              break;
            case 17:
              options = (com.google.android.gms.ads.internal.zzj) h1_2.g(parcel, header, com.google.android.gms.ads.internal.zzj.CREATOR);
              break;
            case 18:
              binder18 = h1_2.C(header, parcel);
              break;
            case 19:
              string19 = h1_2.h(header, parcel);
              break;
            case 20:
              binder20 = h1_2.C(header, parcel);
              break;
            case 21:
              binder21 = h1_2.C(header, parcel);
              break;
            case 22:
              binder22 = h1_2.C(header, parcel);
              break;
            case 23:
              binder23 = h1_2.C(header, parcel);
              break;
            case 24:
              string24 = h1_2.h(header, parcel);
              break;
            case 25:
              string25 = h1_2.h(header, parcel);
              break;
            case 26:
              binder26 = h1_2.C(header, parcel);
              break;
            case 27:
              binder27 = h1_2.C(header, parcel);
              break;
            default:
              h1_2.H(header, parcel);
              break;
          }
        }
        h1_2.q(end, parcel);
        // Twenty-five values are passed in id order from 2 to 27 with 15 skipped; any missing id
        // leaves its argument null, false or 0.
        return new AdOverlayInfoParcel(intentInfo, binder3, binder4, binder5, binder6, string7, flag8, string9, binder10, int11, int12, string13, versionInfo, string16, options, binder18, string19, binder20, binder21, binder22, binder23, string24, string25, binder26, binder27);
      }
      case 25: {
        int end = h1_2.N(parcel);
        String first = null;
        String second = null;
        while (parcel.dataPosition() < end) {
          int header = parcel.readInt();
          char fieldId = (char) header;
          if (fieldId != 1) {
            if (fieldId != 2) {
              h1_2.H(header, parcel);
            } else {
              second = h1_2.h(header, parcel);
            }
          } else {
            first = h1_2.h(header, parcel);
          }
        }
        h1_2.q(end, parcel);
        // Id 1 fills the first constructor argument and id 2 the second; both stay null when
        // absent.
        return new zza(first, second);
      }
      case 26: {
        int end = h1_2.N(parcel);
        String id = null;
        int scope = 0;
        while (parcel.dataPosition() < end) {
          int header = parcel.readInt();
          char fieldId = (char) header;
          if (fieldId != 1) {
            if (fieldId != 2) {
              h1_2.H(header, parcel);
            } else {
              scope = h1_2.D(header, parcel);
            }
          } else {
            id = h1_2.h(header, parcel);
          }
        }
        h1_2.q(end, parcel);
        // The scope number defaults to 0 when id 2 is missing.
        return new com.google.android.gms.appset.zzc(id, scope);
      }
      case 27: {
        int end = h1_2.N(parcel);
        long expirationTime = 0;
        String id = null;
        String idToken = null;
        String email = null;
        String displayName = null;
        Uri photoUrl = null;
        String serverAuthCode = null;
        String obfuscatedId = null;
        ArrayList grantedScopes = null;
        String givenName = null;
        String familyName = null;
        while (parcel.dataPosition() < end) {
          int header = parcel.readInt();
          switch ((char) header) {
            // Id 1 has no case and goes to H; ids 2 to 12 fill the account fields.
            case 2:
              id = h1_2.h(header, parcel);
              break;
            case 3:
              idToken = h1_2.h(header, parcel);
              break;
            case 4:
              email = h1_2.h(header, parcel);
              break;
            case 5:
              displayName = h1_2.h(header, parcel);
              break;
            case 6:
              photoUrl = (Uri) h1_2.g(parcel, header, Uri.CREATOR);
              break;
            case 7:
              serverAuthCode = h1_2.h(header, parcel);
              break;
            case '\b':
              // Expiration time is read with E, as the other long fields in this method are, and
              // stays 0 when id 8 is absent.
              expirationTime = h1_2.E(header, parcel);
              break;
            case '\t':
              obfuscatedId = h1_2.h(header, parcel);
              break;
            // Same size-then-skip pattern as the earlier typed lists; a zero F result leaves the
            // scope list null rather than empty.
            case '\n': {
              Parcelable.Creator<Scope> creator = Scope.CREATOR;
              int size = h1_2.F(header, parcel);
              int dataPosition = parcel.dataPosition();
              if (size != 0) {
                grantedScopes = parcel.createTypedArrayList(creator);
                parcel.setDataPosition(dataPosition + size);
              } else {
                grantedScopes = null;
              }
              break;
            }
            case 11:
              givenName = h1_2.h(header, parcel);
              break;
            case '\f':
              familyName = h1_2.h(header, parcel);
              break;
            default:
              h1_2.H(header, parcel);
              break;
          }
        }
        h1_2.q(end, parcel);
        return new GoogleSignInAccount(id, idToken, email, displayName, photoUrl, serverAuthCode, expirationTime, obfuscatedId, grantedScopes, givenName, familyName);
      }
      case 28: {
        int end = h1_2.N(parcel);
        int version = 0;
        int resultCode = 0;
        Intent intent = null;
        while (parcel.dataPosition() < end) {
          int header = parcel.readInt();
          char fieldId = (char) header;
          if (fieldId != 1) {
            if (fieldId != 2) {
              if (fieldId != 3) {
                h1_2.H(header, parcel);
              } else {
                intent = (Intent) h1_2.g(parcel, header, Intent.CREATOR);
              }
            } else {
              resultCode = h1_2.D(header, parcel);
            }
          } else {
            version = h1_2.D(header, parcel);
          }
        }
        h1_2.q(end, parcel);
        // Version, result code and intent default to 0, 0 and null when their ids are absent.
        return new zaa(version, resultCode, intent);
      }
      // Handles every selector not listed above, matching the zag fallback of newArray.
      default: {
        int end = h1_2.N(parcel);
        ArrayList values = null;
        String value = null;
        while (parcel.dataPosition() < end) {
          int header = parcel.readInt();
          char fieldId = (char) header;
          if (fieldId != 1) {
            if (fieldId != 2) {
              h1_2.H(header, parcel);
            } else {
              value = h1_2.h(header, parcel);
            }
          } else {
            // Id 1 fills a list through j and id 2 a string through h; note the constructor below
            // takes the string first and the list second.
            values = h1_2.j(header, parcel);
          }
        }
        h1_2.q(end, parcel);
        return new zag(value, values);
      }
    }
  }

  /**
   * Writes a GetServiceRequest as a tagged object whose field ids 1 to 15, with 9 absent, are the
   * same ids selector 18 reads, so adding or renumbering a field needs a matching change in that
   * reader.
   */
  public static void a(GetServiceRequest getServiceRequest, Parcel parcel, int flags) {
    // The returned start position is kept so finishObjectHeader can complete the object header
    // once all fields are written.
    int headerStart = RepositoryResult.beginObjectHeader(20293, parcel);
    int valueB = getServiceRequest.b;
    // Each int field gets a header with id and size 4 followed by writeInt, giving the reader one
    // fixed-size value per id.
    RepositoryResult.writeHeader(parcel, 1, 4);
    parcel.writeInt(valueB);
    int valueC = getServiceRequest.c_2;
    RepositoryResult.writeHeader(parcel, 2, 4);
    parcel.writeInt(valueC);
    int valueD = getServiceRequest.d;
    RepositoryResult.writeHeader(parcel, 3, 4);
    parcel.writeInt(valueD);
    RepositoryResult.writeString(parcel, 4, getServiceRequest.e);
    RepositoryResult.writeIBinder(parcel, 5, getServiceRequest.f_2);
    // Ids 6, 10 and 11 go through writeTypedArray with the caller's flags, and id 8 through
    // writeParcelable, matching the array and nested reads in selector 18.
    RepositoryResult.writeTypedArray(parcel, 6, getServiceRequest.g, flags);
    RepositoryResult.writeBundle(parcel, 7, getServiceRequest.h);
    RepositoryResult.writeParcelable(parcel, 8, getServiceRequest.i, flags);
    RepositoryResult.writeTypedArray(parcel, 10, getServiceRequest.j, flags);
    RepositoryResult.writeTypedArray(parcel, 11, getServiceRequest.k, flags);
    boolean flagL = getServiceRequest.l;
    RepositoryResult.writeHeader(parcel, 12, 4);
    // Booleans are stored as an int of 1 or 0 under a size-4 header, the same encoding used for
    // the int fields.
    parcel.writeInt(flagL ? 1 : 0);
    int valueM = getServiceRequest.m;
    RepositoryResult.writeHeader(parcel, 13, 4);
    parcel.writeInt(valueM);
    boolean flagN = getServiceRequest.n;
    RepositoryResult.writeHeader(parcel, 14, 4);
    parcel.writeInt(flagN ? 1 : 0);
    RepositoryResult.writeString(parcel, 15, getServiceRequest.o);
    // Called last with the saved start position; it must follow every field write so the whole
    // object header covers all fields.
    RepositoryResult.finishObjectHeader(headerStart, parcel);
  }
}
