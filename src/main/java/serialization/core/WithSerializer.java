/*
 * Runtime annotation naming a serializer class; with defaults to SerializerDeserializer itself.
 */
package serialization.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.RUNTIME)
public @interface WithSerializer {
	Class with() default SerializerDeserializer.class;
}
