/*
 * Builds two SizeValue objects at class load, each around its own constant expression of 12; both
 * expressions share one boxed Long.
 */
package div.model;

import com.yandex.div.json.expressions.Expression;

public abstract class LongConstants {
    public static final SizeValue smallSize;
    public static final SizeValue largeSize;

    static {
        Expression.Companion companion = Expression.Companion;
        Long defaultValue = 12L;
        smallSize = new SizeValue(companion.constant(defaultValue));
        largeSize = new SizeValue(companion.constant(defaultValue));
    }
}
