/*
 * Builds a serializer object from a pc.c classifier and a list of arguments.
 */
package app.serialization;

import java.util.ArrayList;

public interface SerializerFactory {
    Object createSerializerFromArgs(pc.c typeClassifier, ArrayList arrayList);
}
