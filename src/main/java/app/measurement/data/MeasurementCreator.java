package app.measurement.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzas;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzlk;
import com.google.android.gms.measurement.internal.zzq;
import com.google.crypto.tink.shaded.protobuf.h1_2;

import java.util.ArrayList;

import serialization.ParcelWriter;

public final class MeasurementCreator implements Parcelable.Creator {
    public final int type;


    public MeasurementCreator(int type) {
        this.type = type;
    }


    public static void writeEvent(zzau measurementEvent, Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(20293, parcel);
        ParcelWriter.writeString(parcel, 2, measurementEvent.b);
        ParcelWriter.writeParcelable(parcel, 3, measurementEvent.c_2, flags);
        ParcelWriter.writeString(parcel, 4, measurementEvent.d);
        long timestamp = measurementEvent.e;
        ParcelWriter.writeHeader(parcel, 5, 8);
        parcel.writeLong(timestamp);
        ParcelWriter.finishObject(start, parcel);
    }


    public static void writeUserAttribute(zzlk userAttribute, Parcel parcel) {
        int start = ParcelWriter.beginObject(20293, parcel);
        int valueType = userAttribute.b;
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(valueType);
        ParcelWriter.writeString(parcel, 2, userAttribute.c_2);
        long timestamp = userAttribute.d;
        ParcelWriter.writeHeader(parcel, 3, 8);
        parcel.writeLong(timestamp);
        Long lastValue = userAttribute.e;
        if (lastValue != null) {
            ParcelWriter.writeHeader(parcel, 4, 8);
            parcel.writeLong(lastValue.longValue());
        }
        ParcelWriter.writeString(parcel, 6, userAttribute.f);
        ParcelWriter.writeString(parcel, 7, userAttribute.g);
        Double doubleValue = userAttribute.h;
        if (doubleValue != null) {
            ParcelWriter.writeHeader(parcel, 8, 8);
            parcel.writeDouble(doubleValue.doubleValue());
        }
        ParcelWriter.finishObject(start, parcel);
    }

    // The type chosen at construction decides which parcelable is read back.
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0: {
                int endPosition = h1_2.N(parcel);
                String field2 = null;
                String field3 = null;
                zzlk field4 = null;
                String field7 = null;
                zzau field8 = null;
                zzau field10 = null;
                zzau field12 = null;
                long field11 = 0;
                long field5 = 0;
                long field9 = 0;
                boolean field6 = false;
                while (parcel.dataPosition() < endPosition) {
                    int readHeader = parcel.readInt();
                    switch ((char) readHeader) {
                        case '\u0002':
                            field2 = h1_2.h(readHeader, parcel);
                        break;
                        case '\u0003':
                            field3 = h1_2.h(readHeader, parcel);
                        break;
                        case '\u0004':
                            field4 = (zzlk) h1_2.g(parcel, readHeader, zzlk.CREATOR);
                        break;
                        case '\u0005':
                            field5 = h1_2.E(readHeader, parcel);
                        break;
                        case '\u0006':
                            field6 = h1_2.B(readHeader, parcel);
                        break;
                        case '\u0007':
                            field7 = h1_2.h(readHeader, parcel);
                        break;
                        case '\b':
                            field8 = (zzau) h1_2.g(parcel, readHeader, zzau.CREATOR);
                        break;
                        case '\t':
                            field9 = h1_2.E(readHeader, parcel);
                        break;
                        case '\n':
                            field10 = (zzau) h1_2.g(parcel, readHeader, zzau.CREATOR);
                        break;
                        case '\u000b':
                            field11 = h1_2.E(readHeader, parcel);
                        break;
                        case '\f':
                            field12 = (zzau) h1_2.g(parcel, readHeader, zzau.CREATOR);
                        break;
                        default:
                            h1_2.H(readHeader, parcel);
                        break;
                    }
                }

                h1_2.q(endPosition, parcel);

                return new zzac(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12);
            }
            case 1: {
                int endPosition = h1_2.N(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < endPosition) {
                    int readHeader = parcel.readInt();
                    if ((char) readHeader != 2) {
                        h1_2.H(readHeader, parcel);
                    } else {
                        bundle = h1_2.e(readHeader, parcel);
                    }
                }

                h1_2.q(endPosition, parcel);

                return new zzas(bundle);
            }
            case 2: {
                int endPosition = h1_2.N(parcel);
                String field2 = null;
                String field4 = null;
                zzas field3 = null;
                long field5 = 0;
                while (parcel.dataPosition() < endPosition) {
                    int readHeader = parcel.readInt();
                    char fieldId = (char) readHeader;
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                if (fieldId != 5) {
                                    h1_2.H(readHeader, parcel);
                                } else {
                                    field5 = h1_2.E(readHeader, parcel);
                                }
                            } else {
                                field4 = h1_2.h(readHeader, parcel);
                            }
                        } else {
                            field3 = (zzas) h1_2.g(parcel, readHeader, zzas.CREATOR);
                        }
                    } else {
                        field2 = h1_2.h(readHeader, parcel);
                    }
                }

                h1_2.q(endPosition, parcel);

                return new zzau(field2, field3, field4, field5);
            }
            case 3: {
                int endPosition = h1_2.N(parcel);
                String field2 = null;
                Long field4 = null;
                Float field5 = null;
                String field6 = null;
                String field7 = null;
                Double field8 = null;
                long field3 = 0;
                int field1 = 0;
                while (parcel.dataPosition() < endPosition) {
                    int readHeader = parcel.readInt();
                    switch ((char) readHeader) {
                        case '\u0001':
                            field1 = h1_2.D(readHeader, parcel);
                        break;
                        case '\u0002':
                            field2 = h1_2.h(readHeader, parcel);
                        break;
                        case '\u0003':
                            field3 = h1_2.E(readHeader, parcel);
                        break;
                        case '\u0004':
                            int longSize = h1_2.F(readHeader, parcel);
                            if (longSize == 0) {
                                field4 = null;
                            } else {
                                h1_2.Q(parcel, longSize, 8);
                                field4 = parcel.readLong();
                            }
                        break;
                        case '\u0005':
                            int floatSize = h1_2.F(readHeader, parcel);
                            if (floatSize == 0) {
                                field5 = null;
                            } else {
                                h1_2.Q(parcel, floatSize, 4);
                                field5 = parcel.readFloat();
                            }
                        break;
                        case '\u0006':
                            field6 = h1_2.h(readHeader, parcel);
                        break;
                        case '\u0007':
                            field7 = h1_2.h(readHeader, parcel);
                        break;
                        case '\b':
                            int doubleSize = h1_2.F(readHeader, parcel);
                            if (doubleSize == 0) {
                                field8 = null;
                            } else {
                                h1_2.Q(parcel, doubleSize, 8);
                                field8 = parcel.readDouble();
                            }
                        break;
                        default:
                            h1_2.H(readHeader, parcel);
                        break;
                    }
                }

                h1_2.q(endPosition, parcel);

                return new zzlk(field1, field2, field3, field4, field5, field6, field7, field8);
            }
            default: {
                int endPosition = h1_2.N(parcel);
                long field7 = 0;
                long field13 = 0;
                long field29 = 0;
                long field22 = 0;
                long field14 = 0;
                long field6 = 0;
                boolean field16 = true;
                int field15 = 0;
                boolean field28 = false;
                boolean field18 = false;
                String field2 = null;
                String field3 = null;
                String field4 = null;
                String field5 = null;
                String field8 = null;
                String field12 = null;
                String field19 = null;
                Boolean field21 = null;
                ArrayList field23 = null;
                String field24 = null;
                String field25 = "";
                String field26 = "";
                String field27 = null;
                boolean field9 = true;
                boolean field10 = false;
                long field11 = -2147483648;
                while (parcel.dataPosition() < endPosition) {
                    int readHeader = parcel.readInt();
                    switch ((char) readHeader) {
                        case '\u0002':
                            field2 = h1_2.h(readHeader, parcel);
                        break;
                        case '\u0003':
                            field3 = h1_2.h(readHeader, parcel);
                        break;
                        case '\u0004':
                            field4 = h1_2.h(readHeader, parcel);
                        break;
                        case '\u0005':
                            field5 = h1_2.h(readHeader, parcel);
                        break;
                        case '\u0006':
                            field6 = h1_2.E(readHeader, parcel);
                        break;
                        case '\u0007':
                            field7 = h1_2.E(readHeader, parcel);
                        break;
                        case '\b':
                            field8 = h1_2.h(readHeader, parcel);
                        break;
                        case '\t':
                            field9 = h1_2.B(readHeader, parcel);
                        break;
                        case '\n':
                            field10 = h1_2.B(readHeader, parcel);
                        break;
                        case '\u000b':
                            field11 = h1_2.E(readHeader, parcel);
                        break;
                        case '\f':
                            field12 = h1_2.h(readHeader, parcel);
                        break;
                        case '\r':
                            field13 = h1_2.E(readHeader, parcel);
                        break;
                        case '\u000e':
                            field14 = h1_2.E(readHeader, parcel);
                        break;
                        case '\u000f':
                            field15 = h1_2.D(readHeader, parcel);
                        break;
                        case '\u0010':
                            field16 = h1_2.B(readHeader, parcel);
                        break;
                        case '\u0012':
                            field18 = h1_2.B(readHeader, parcel);
                        break;
                        case '\u0013':
                            field19 = h1_2.h(readHeader, parcel);
                        break;
                        case '\u0015':
                            int size = h1_2.F(readHeader, parcel);
                            if (size == 0) {
                                field21 = null;
                            } else {
                                h1_2.Q(parcel, size, 4);
                                field21 = parcel.readInt() != 0;
                            }
                        break;
                        case '\u0016':
                            field22 = h1_2.E(readHeader, parcel);
                        break;
                        case '\u0017':
                            field23 = h1_2.j(readHeader, parcel);
                        break;
                        case '\u0018':
                            field24 = h1_2.h(readHeader, parcel);
                        break;
                        case '\u0019':
                            field25 = h1_2.h(readHeader, parcel);
                        break;
                        case '\u001a':
                            field26 = h1_2.h(readHeader, parcel);
                        break;
                        case '\u001b':
                            field27 = h1_2.h(readHeader, parcel);
                        break;
                        case '\u001c':
                            field28 = h1_2.B(readHeader, parcel);
                        break;
                        case '\u001d':
                            field29 = h1_2.E(readHeader, parcel);
                        break;
                        default:
                            h1_2.H(readHeader, parcel);
                        break;
                    }
                }

                h1_2.q(endPosition, parcel);

                return new zzq(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field18, field19, field21, field22, field23, field24, field25, field26, field27, field28, field29);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new zzac[size];
            case 1:
                return new zzas[size];
            case 2:
                return new zzau[size];
            case 3:
                return new zzlk[size];
            default:
                return new zzq[size];
        }
    }
}
