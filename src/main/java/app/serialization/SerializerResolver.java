/*
 * Looks up a KSerializer for a given pc.c classifier.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;

public interface SerializerResolver {
    KSerializer findSerializer(pc.c typeClassifier);
}
