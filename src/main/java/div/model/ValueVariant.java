/*
 * Base for the option variants. getValue checks the concrete subclass in turn (NumberOption,
 * StringOption, then BooleanOption) and returns its wrapped value. Any other subclass gets
 * NoWhenBranchMatchedException, so a new option type must be added here. writeToJSON passes the
 * object and the built-in parsing context to the ValueVariantWriter obtained from the parser
 * component's W6.
 */
package div.model;

import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONObject;

public abstract class ValueVariant implements JSONSerializable, JsonTemplate {
    public final Object getValue() {
        if (this instanceof NumberOption) {
            return ((NumberOption) this).value;
        }
        if (this instanceof StringOption) {
            return ((StringOption) this).value;
        }
        if (this instanceof BooleanOption) {
            return ((BooleanOption) this).value;
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public final JSONObject writeToJSON() {
        return ((ValueVariantWriter) BuiltInParserKt.getBuiltInParserComponent().W6.getValue()).serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
