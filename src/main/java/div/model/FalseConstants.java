/*
 * Holds a constant false expression and a ValueCheck built with argument 26.
 */
package div.model;

import com.yandex.div.json.expressions.Expression;

public abstract class FalseConstants {
    public static final Expression alwaysFalse = Expression.Companion.constant(Boolean.FALSE);
    public static final ValueCheck validator = new ValueCheck(26);
}
