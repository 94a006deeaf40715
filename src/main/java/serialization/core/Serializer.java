/*
 * Contract for writing an object to a ValueEncoder, described by a TypeDescriptor.
 */
package serialization.core;

import app.serialization.descriptors.TypeDescriptor;
import app.serialization.encoding.ValueEncoder;

public interface Serializer {
    TypeDescriptor getDescriptor();

    void serialize(ValueEncoder encoder, Object obj);
}
