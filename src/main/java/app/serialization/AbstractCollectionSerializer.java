/*
 * Encodes a collection by writing each element with one element serializer. Decodes by reading
 * elements at numbered positions and passing each one to insertElement, which subclasses implement
 * to place it into the object being built.
 */
package app.serialization;

import java.util.Iterator;

import app.serialization.a;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

public abstract class AbstractCollectionSerializer extends a {
    public final KSerializer elementSerializer;

    public AbstractCollectionSerializer(KSerializer elementSerializer) {
        this.elementSerializer = elementSerializer;
    }

    // Reads size elements one by one, starting at startIndex.
    @Override
    public final void g(CompositeDecoder decoder, Object obj, int startIndex, int size) {
        if (size < 0) {
            throw new IllegalArgumentException("Size must be known in advance when using READ_ALL");
        }
        // Rejects a negative size, and a size of 0 reads nothing. Example: startIndex 2 with size
        // 3 calls h for indices 2, 3 and 4.
        for (int offset = 0; offset < size; offset++) {
            h(decoder, startIndex + offset, obj);
        }
    }

    @Override
    public void h(CompositeDecoder decoder, int i, Object obj) {
        // Decodes element i with elementSerializer under this serializer's descriptor, with null
        // as the previous value, then passes the index, the target and the decoded element to
        // insertElement.
        insertElement(i, obj, decoder.decodeSerializableElement(getDescriptor(), i, (DeserializationStrategy) this.elementSerializer, null));
    }

    public abstract void insertElement(int i, Object obj, Object obj2);

    @Override
    public void serialize(Encoder encoder, Object obj) {
        int size = e(obj);
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder beginCollection = encoder.beginCollection(descriptor, size);
        // The count from e(obj) both opens the collection and bounds this loop. The iterator from
        // d(obj) is read exactly that many times, so if it runs out first, next() throws
        // NoSuchElementException.
        Iterator itD = d(obj);
        for (int i = 0; i < size; i++) {
            beginCollection.encodeSerializableElement(getDescriptor(), i, (SerializationStrategy) this.elementSerializer, itD.next());
        }
        // Closes the structure with the same descriptor that opened it.
        beginCollection.endStructure(descriptor);
    }
}
