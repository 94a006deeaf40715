/*
 * Single-method interface through which an implementer supplies a Set of keys.
 */
package app.serialization;

import java.util.Set;

public interface KeySetProvider {
    Set getKeys();
}
