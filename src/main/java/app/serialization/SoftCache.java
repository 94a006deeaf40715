/*
 * Keeps a volatile SoftReference, so a newly written reference is visible to other threads.
 */
package app.serialization;

import java.lang.ref.SoftReference;

public final class SoftCache {
    public volatile SoftReference<Object> reference;
}
