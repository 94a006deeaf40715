/*
 * Contract for reading one value from a ValueDecoder, described by a TypeDescriptor.
 */
package serialization.core;

import app.serialization.descriptors.TypeDescriptor;
import app.serialization.encoding.ValueDecoder;

public interface Deserializer {
    Object deserialize(ValueDecoder decoder);

    TypeDescriptor getDescriptor();
}
