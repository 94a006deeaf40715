/*
 * Base for the media variants. getValue checks the concrete subclass in turn (ImageValue,
 * VideoValue, GifValue, then PagerValue) and returns that subclass's wrapped data. Any other
 * subclass gets NoWhenBranchMatchedException, so a new variant must be added here. writeToJSON
 * hands the object to the MediaWriter obtained from the built-in parser component's A1, along with
 * the built-in parsing context.
 */
package div.model;

import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONObject;

public abstract class MediaBase implements JSONSerializable, JsonTemplate {
    public final Object getValue() {
        if (this instanceof ImageValue) {
            return ((ImageValue) this).value;
        }
        if (this instanceof VideoValue) {
            return ((VideoValue) this).value;
        }
        if (this instanceof GifValue) {
            return ((GifValue) this).value;
        }
        if (this instanceof PagerValue) {
            return ((PagerValue) this).value;
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public final JSONObject writeToJSON() {
        return ((MediaWriter) BuiltInParserKt.getBuiltInParserComponent().A1.getValue()).serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
