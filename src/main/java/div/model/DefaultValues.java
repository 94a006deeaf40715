/*
 * Shared constant expressions used as defaults: a duration of 800, enabled true, a scale of 1 and
 * an offset of 0, all as Long or Boolean constants that evaluate the same way every time. Three
 * ValueCheck objects are also built, with the arguments 13, 14 and 15. Everything is created once,
 * when the class initializes, and is shared by all readers.
 */
package div.model;

import com.yandex.div.json.expressions.Expression;

public abstract class DefaultValues {
    public static final Expression defaultDuration;
    public static final Expression defaultEnabled;
    public static final Expression defaultScale;
    public static final Expression defaultOffset;
    public static final ValueCheck durationValidator;
    public static final ValueCheck offsetValidator;
    public static final ValueCheck scaleValidator;

    static {
        Expression.Companion companion = Expression.Companion;
        defaultDuration = companion.constant(800L);
        defaultEnabled = companion.constant(Boolean.TRUE);
        defaultScale = companion.constant(1L);
        defaultOffset = companion.constant(0L);
        durationValidator = new ValueCheck(13);
        offsetValidator = new ValueCheck(14);
        scaleValidator = new ValueCheck(15);
    }
}
