/*
 * Combines Serializer and Deserializer; their identical getDescriptor declarations merge into one.
 */
package serialization.core;

public interface SerializerDeserializer extends Serializer, Deserializer {
}
