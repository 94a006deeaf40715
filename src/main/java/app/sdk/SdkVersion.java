/*
 * Reads Build.VERSION.SDK_INT by reflection, so the class also loads where that Android class is
 * missing. Any lookup failure, a non-Integer value, or a value of zero or below leaves sdkInt
 * null.
 */
package app.sdk;

public abstract class SdkVersion {
    public static final Integer sdkInt;

    static {
        Integer result = null;
        Integer sdk = null;
        try {
            Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (obj instanceof Integer) {
                sdk = (Integer) obj;
            }
        } catch (Throwable ignored) {
        }

        if (sdk != null && sdk.intValue() > 0){
            result = sdk;
            }
        sdkInt = result;
    }
}
