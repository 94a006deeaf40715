/*
 * Empty abstract subclass of SerializerSupport, adding no members or behavior.
 */
package serialization.core;

import app.serialization.SerializerSupport;

public abstract class BaseSerializer extends SerializerSupport {
}
