/*
 * A Function0 whose invoke runs one of two jobs, chosen by the constructor used. The String
 * constructor sets kind 0, where invoke builds count descriptors from a name prefix and the
 * payload's entries. The ud.l constructor sets kind 1, where invoke calls owner.y.i with the count
 * and the error code. If that call throws IOException, it calls the owner's a with PROTOCOL_ERROR
 * for both codes plus the exception, then returns ub.q.a.
 */
package app.serialization;

import java.io.IOException;

import app.serialization.e1_2;
import app.serialization.y_2;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.descriptors.SerialDescriptor;

import okhttp3.internal.http2.ErrorCode;

public final class DeferredTask implements Function0 {
    public final int kind;
    /**
     * In kind 0, the number of descriptors to build; in kind 1, the first argument passed to
     * owner.y.i.
     */
    public final int count;
    public final Object target;
    public final Object payload;

    public DeferredTask(int count, String target, y_2 payload) {
        this.kind = 0;
        this.count = count;
        this.target = target;
        this.payload = payload;
    }

    public DeferredTask(ud.l target, int i, ErrorCode errorCode) {
        this.kind = 1;
        this.target = target;
        this.count = i;
        this.payload = errorCode;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String prefix = (String) this.target;
                e1_2 elementsOwner = (y_2) this.payload;
                int length = this.count;
                SerialDescriptor[] descriptors = new SerialDescriptor[length];
                for (int i = 0; i < length; i++) {
                    // Each name joins the prefix, a dot and the i-th entry of e, so prefix "Pay"
                    // with entry "amount" gives "Pay.amount". count must not exceed the length of
                    // e. Each call also passes hd.m.h and an empty descriptor array.
                    descriptors[i] = p7.c.p(prefix + "." + elementsOwner.e[i], hd.m.h, new SerialDescriptor[0]);
                }
                return descriptors;
            default:
                try {
                    ud.l owner = (ud.l) this.target;
                    ErrorCode errorCode = (ErrorCode) this.payload;
                    owner.y.i(this.count, errorCode);
                } catch (IOException e) {
                    ErrorCode errorCode2 = ErrorCode.PROTOCOL_ERROR;
                    ((ud.l) this.target).a(errorCode2, errorCode2, e);
                }
                return ub.q.a;
        }
    }
}
