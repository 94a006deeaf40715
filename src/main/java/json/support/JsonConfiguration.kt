/*
 * One class plays two roles, picked by constructor, and the same fields hold different types in
 * each. With an activity and two listeners it is variant 0, and attachLayoutListener registers the
 * layout listener on the window's view tree once. With JSON settings it is variant 1, and toString
 * prints those settings. Each member casts the shared fields to the types of its own variant.
 */
package json.support

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import ads.click.AppContext
import com.google.android.gms.internal.ads.aq
import com.google.android.gms.internal.ads.wn
import java.lang.ref.WeakReference
import kotlinx.serialization.json.ClassDiscriminatorMode

/**
 * Holds either a layout listener binding (variant 0) or JSON configuration values (variant 1).
 */
class JsonConfiguration {
    /**
     * Set to 0 by the listener constructor and 1 by the JSON one; toString prints settings only
     * for 1.
     */
    val variant: Int
    /**
     * An Activity, or null, in variant 0 and a ClassDiscriminatorMode in variant 1, which is why
     * this field and the next two are typed Any.
     */
    var activityOrMode: Any?
    val viewListenerOrIndent: Any?
    val layoutListenerOrDiscriminator: Any?
    var attachedOrIgnoreUnknownKeys: Boolean = false
    /**
     * Used only by variant 1, as is useAlternativeNames.
     */
    var explicitNulls: Boolean = false
    var useAlternativeNames: Boolean = false

    constructor(activity: Activity?, viewListener: aq, layoutListener: aq) {
        variant = 0
        activityOrMode = activity
        viewListenerOrIndent = viewListener
        layoutListenerOrDiscriminator = layoutListener
    }

    constructor(
        ignoreUnknownKeys: Boolean,
        explicitNulls: Boolean,
        prettyPrintIndent: String,
        classDiscriminator: String,
        useAlternativeNames: Boolean,
        classDiscriminatorMode: ClassDiscriminatorMode
    ) {
        variant = 1
        this.attachedOrIgnoreUnknownKeys = ignoreUnknownKeys
        this.explicitNulls = explicitNulls
        viewListenerOrIndent = prettyPrintIndent
        layoutListenerOrDiscriminator = classDiscriminator
        this.useAlternativeNames = useAlternativeNames
        activityOrMode = classDiscriminatorMode
    }

    /**
     * Must be called only on variant 0: in variant 1 the first cast meets a String and throws
     * ClassCastException.
     */
    fun attachLayoutListener() {
        val layoutListener = layoutListenerOrDiscriminator as aq
        // The flag makes later calls return at once, so the layout listener is added to the decor
        // view at most once.
        if (attachedOrIgnoreUnknownKeys) return

        val activity = activityOrMode as Activity?
        activity?.window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)

        // The shared ads registry is read here; its value is not used.
        AppContext.ads.registry
        val viewListener = viewListenerOrIndent as aq
        // The object's b field is cast to a WeakReference and its referent to a View, which is
        // null once that view is gone.
        val tracker = wn(viewListener, layoutListener)
        val view = (tracker.b as WeakReference<*>).get() as View?
        var observer: ViewTreeObserver? = null
        if (view != null) {
            val viewTreeObserver = view.viewTreeObserver
            // Only a live observer is passed on, since an Android ViewTreeObserver throws
            // IllegalStateException once it is no longer alive.
            if (viewTreeObserver != null && viewTreeObserver.isAlive) {
                observer = viewTreeObserver
            }
        }
        if (observer != null) {
            tracker.t1(observer)
        }

        // Set even when no observer was found, so a later call does not retry.
        attachedOrIgnoreUnknownKeys = true
    }

    /**
     * Settings not stored in the fields are printed as fixed values.
     */
    override fun toString(): String = when (variant) {
        1 -> buildString {
            append("JsonConfiguration(")
            append("encodeDefaults=false, ")
            append("ignoreUnknownKeys=$attachedOrIgnoreUnknownKeys, ")
            append("isLenient=false, ")
            append("allowStructuredMapKeys=false, ")
            append("prettyPrint=false, ")
            append("explicitNulls=$explicitNulls, ")
            append("prettyPrintIndent='${viewListenerOrIndent as String}', ")
            append("coerceInputValues=false, ")
            append("useArrayPolymorphism=false, ")
            append("classDiscriminator='${layoutListenerOrDiscriminator as String}', ")
            append("allowSpecialFloatingPointValues=false, ")
            append("useAlternativeNames=$useAlternativeNames, ")
            append("namingStrategy=null, ")
            append("decodeEnumsCaseInsensitive=false, ")
            append("allowTrailingComma=false, ")
            append("allowComments=false, ")
            append("classDiscriminatorMode=${activityOrMode as ClassDiscriminatorMode})")
        }
        else -> super.toString()
    }
}
