/*
 * Holds a default shaded protobuf message instance given at construction, and answers clone
 * through c_3 and getDefaultInstanceForType through the inherited field b.
 */
package app.keys;

public final class ItemBuilder extends com.google.crypto.tink.shaded.protobuf.s implements com.google.crypto.tink.shaded.protobuf.j0_2 {
  @Override
  public final Object clone() { return c_3(); }
  @Override
  public final com.google.crypto.tink.shaded.protobuf.u getDefaultInstanceForType() { return b; }
  public ItemBuilder(com.google.crypto.tink.shaded.protobuf.u defaultInstance) {
    super(defaultInstance);
  }
}
