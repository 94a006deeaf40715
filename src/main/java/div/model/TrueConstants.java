/*
 * Holds one shared expression that always evaluates to true.
 */
package div.model;

import com.yandex.div.json.expressions.Expression;

public abstract class TrueConstants {
    public static final Expression alwaysTrue = Expression.Companion.constant(Boolean.TRUE);
}
