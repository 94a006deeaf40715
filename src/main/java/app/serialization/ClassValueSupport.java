/*
 * Records once, at class load, whether java.lang.ClassValue can be loaded; any Throwable leaves
 * the flag false.
 */
package app.serialization;

public abstract class ClassValueSupport {
    public static final boolean classValueAvailable;

    static {
        boolean z = false;
        try {
            Class.forName("java.lang.ClassValue");
            z = true;
        } catch (Throwable unused) {
        }
        classValueAvailable = z;
    }
}
