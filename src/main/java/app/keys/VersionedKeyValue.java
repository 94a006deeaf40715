/*
 * Protobuf-lite message holding an int version (field 1) and a ByteString key value (field 3).
 * Static helpers parse, clear the version, set the key bytes and start a builder, while h answers
 * requests by the ordinal of the requested method. One default instance, made in the static block,
 * backs parsing, building and several cases of h.
 */
package app.keys;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class VersionedKeyValue extends com.google.crypto.tink.shaded.protobuf.u {
  public static final int KEY_VALUE_FIELD_NUMBER = 3;
  /**
   * Case 6 of h reads this once without locking, and volatile makes a parser stored under the lock
   * visible to other threads.
   */
  private static volatile com.google.crypto.tink.shaded.protobuf.p0_2 PARSER;
  public static final int VERSION_FIELD_NUMBER = 1;
  private static final VersionedKeyValue DEFAULT_INSTANCE;
  private int version_;
  private ByteString keyValue_ = ByteString.c_2;

  public static VersionedKeyValue parseFrom(ByteString data, com.google.crypto.tink.shaded.protobuf.n extensionRegistry)
          throws InvalidProtocolBufferException { return (VersionedKeyValue) q(DEFAULT_INSTANCE, data, extensionRegistry); }
  /**
   * Zero is the int default, so a cleared version reads the same as one that was never set.
   */
  public static void clearVersion(VersionedKeyValue instance) { instance.version_ = 0; }
  public static void setKeyValue(VersionedKeyValue instance, ByteString value) { instance.getClass(); instance.keyValue_ = value; }
  /**
   * The cast throws ClassCastException if g on the default instance returns anything but a
   * VersionedKeyValueBuilder.
   */
  public static VersionedKeyValueBuilder newBuilder() { return (VersionedKeyValueBuilder) DEFAULT_INSTANCE.g(); }

  @Override
  public final Object h(GeneratedMessageLite$MethodToInvoke method) {
    switch (method.ordinal()) {
      case 0: return (byte) 1;
      case 1: return null;
      case 2:
        // Names the two backing fields in field-number order, version_ (1) before keyValue_ (3).
        return new com.google.crypto.tink.shaded.protobuf.t0(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
      case 3: return new VersionedKeyValue();
      case 4: return new VersionedKeyValueBuilder(DEFAULT_INSTANCE);
      case 5: return DEFAULT_INSTANCE;
      case 6: {
        com.google.crypto.tink.shaded.protobuf.p0_2 parser = PARSER;
        if (parser == null) {
          synchronized (VersionedKeyValue.class) {
            parser = PARSER;
            if (parser == null) { parser = new com.google.crypto.tink.shaded.protobuf.t(); PARSER = parser; }
          }
        }
        return parser;
      }
      default: throw new UnsupportedOperationException();
    }
  }

  // Getters
  public final int getVersion() { return version_; }
  public final ByteString getKeyValue() { return keyValue_; }

  static {
    VersionedKeyValue defaultInstance = new VersionedKeyValue();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.crypto.tink.shaded.protobuf.u.s(VersionedKeyValue.class, defaultInstance);
  }
}
