/*
 * Base class whose writeToJSON passes the object and the built-in parsing context to the
 * TemplateWriter obtained from the parser component's d0.
 */
package div.model;

import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public abstract class SerializableTemplate implements JSONSerializable, JsonTemplate {
    @Override
    public final JSONObject writeToJSON() {
        return ((TemplateWriter) BuiltInParserKt.getBuiltInParserComponent().d0.getValue()).serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
