/*
 * Immutable wrapper holding one KSerializer in a public final field, fixed at construction.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder {
    public final KSerializer serializer;

    public SerializerHolder(KSerializer serializer) {
        this.serializer = serializer;
    }
}
