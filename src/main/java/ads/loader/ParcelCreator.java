/*
 * Rebuilds one of eleven ads client types (zzc, zzdu, zzen, zze, zzff, zzfh, zzfl, zzl, zzq, zzs,
 * zzu) from a Parcel, or zzw for any other type code, and allocates typed arrays of the same
 * classes. The type code fixed in the constructor drives two parallel switches, so
 * createFromParcel and newArray must map each code to the same class. Each read loop walks headers
 * until the parcel position reaches the end value from h1_2.N, passing each header to an h1_2 call
 * chosen by its field id. Nested values are decoded through the CREATOR of the nested class.
 */
package ads.loader;

import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzc;
import com.google.android.gms.ads.internal.client.zzdu;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.client.zzen;
import com.google.android.gms.ads.internal.client.zzff;
import com.google.android.gms.ads.internal.client.zzfh;
import com.google.android.gms.ads.internal.client.zzfl;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.internal.client.zzs;
import com.google.android.gms.ads.internal.client.zzu;
import com.google.android.gms.ads.internal.client.zzw;
import com.google.crypto.tink.shaded.protobuf.h1_2;

import java.util.ArrayList;

public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Codes 0 to 10 select the classes named in both switches; any other value, negative ones
     * included, selects zzw.
     */
    public final int type;


    /**
     * Any int is accepted without a check; an out-of-range code does not throw here or later but
     * yields zzw in both methods.
     */
    public ParcelCreator(int type){
        this.type =type;
    }

    // Each case reads one parcelable type field by field id, skipping unknown ids.
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // In each case, local fields start at null, 0 or false and keep that value when their id
        // never appears, so the constructor receives those defaults. If an id appears twice, the
        // later value overwrites the earlier one.
        switch (type) {
            case 0: {
                // The while condition compares dataPosition with end, so only headers that start
                // before end are examined.
                int end = h1_2.N(parcel);
                String stringField1 = null;
                String stringField2 = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // Casting the header int to char keeps only its low 16 bits as the field id: a
                    // header of 0x00040002 gives id 2. The full header, upper bits included, is
                    // still passed to the h1_2 call.
                    switch ((char) readInt) {
                        case 1:
                            stringField1 = h1_2.h(readInt, parcel);
                            break;
                        case 2:
                            stringField2 = h1_2.h(readInt, parcel);
                            break;
                        default:
                            // Unknown ids go to h1_2.H with the header. The loop ends only if each
                            // call moves dataPosition forward, so every branch, this one included,
                            // must consume its field.
                            h1_2.H(readInt, parcel);
                            break;
                    }
                }
                // Every case calls h1_2.q with end after its loop and only then constructs the
                // result.
                h1_2.q(end, parcel);
                // Constructor order follows the ids: id 1 first, then id 2.
                return new zzc(stringField1, stringField2);
            }
            case 1: {
                int end = h1_2.N(parcel);
                int intField2 = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // Only id 2 is read; id 1 and any other id are skipped, so a parcel that
                    // carries nothing but id 1 yields a zzdu built with 0.
                    if (((char) readInt) != 2) {
                        h1_2.H(readInt, parcel);
                    } else {
                        intField2 = h1_2.D(readInt, parcel);
                    }
                }
                h1_2.q(end, parcel);
                return new zzdu(intField2);
            }
            case 2: {
                int end = h1_2.N(parcel);
                int intField1 = 0;
                String stringField3 = null;
                int intField2 = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    // The constructor takes ids 1, 2, 3 in order, though the chain tests them as
                    // ==1, !=2, !=3. Tracing id 3: it fails ==1, passes !=2 into the inner test,
                    // fails !=3, and lands in the string branch.
                    if (fieldId == 1) {
                        intField1 = h1_2.D(readInt, parcel);
                    } else if (fieldId != 2) {
                        if (fieldId != 3) {
                            h1_2.H(readInt, parcel);
                        } else {
                            stringField3 = h1_2.h(readInt, parcel);
                        }
                    } else {
                        intField2 = h1_2.D(readInt, parcel);
                    }
                }
                h1_2.q(end, parcel);
                return new zzen(intField1, intField2, stringField3);
            }
            case 3: {
                int end = h1_2.N(parcel);
                int intField1 = 0;
                String stringField2 = null;
                String stringField3 = null;
                zze zzeField4 = null;
                IBinder binderField5 = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId == 1) {
                        intField1 = h1_2.D(readInt, parcel);
                    } else if (fieldId == 2) {
                        stringField2 = h1_2.h(readInt, parcel);
                    } else if (fieldId == 3) {
                        stringField3 = h1_2.h(readInt, parcel);
                    } else if (fieldId == 4) {
                        // Field 4 is a nested zze decoded with zze.CREATOR, so one zze can contain
                        // another, as deep as the parcel goes; when id 4 is absent it stays null.
                        zzeField4 = (zze) h1_2.g(parcel, readInt, zze.CREATOR);
                    } else if (fieldId != 5) {
                        h1_2.H(readInt, parcel);
                    } else {
                        // Id 5 is the only binder read anywhere in this creator; when it is
                        // absent, binderField5 stays null.
                        binderField5 = h1_2.C(readInt, parcel);
                    }
                }
                h1_2.q(end, parcel);
                return new zze(intField1, stringField2, stringField3, zzeField4, binderField5);
            }
            case 4: {
                int end = h1_2.N(parcel);
                int intField1 = 0;
                int intField2 = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    // Both ids are ints. An id 2 header reaches the last else only after failing
                    // ==1 and then failing !=2.
                    if (fieldId == 1) {
                        intField1 = h1_2.D(readInt, parcel);
                    } else if (fieldId != 2) {
                        h1_2.H(readInt, parcel);
                    } else {
                        intField2 = h1_2.D(readInt, parcel);
                    }
                }
                h1_2.q(end, parcel);
                return new zzff(intField1, intField2);
            }
            case 5: {
                int end = h1_2.N(parcel);
                String stringField15 = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // Only id 15 is read; every other id is skipped, so the result has only
                    // stringField15 set, or null if 15 is missing.
                    if (((char) readInt) != 15) {
                        h1_2.H(readInt, parcel);
                    } else {
                        stringField15 = h1_2.h(readInt, parcel);
                    }
                }
                h1_2.q(end, parcel);
                return new zzfh(stringField15);
            }
            case 6: {
                int end = h1_2.N(parcel);
                boolean flagField2 = false;
                boolean flagField3 = false;
                boolean flagField4 = false;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    // Three booleans sit at ids 2, 3 and 4; id 1 is not read and falls through to
                    // h1_2.H.
                    if (fieldId == 2) {
                        flagField2 = h1_2.B(readInt, parcel);
                    } else if (fieldId == 3) {
                        flagField3 = h1_2.B(readInt, parcel);
                    } else if (fieldId != 4) {
                        h1_2.H(readInt, parcel);
                    } else {
                        flagField4 = h1_2.B(readInt, parcel);
                    }
                }
                h1_2.q(end, parcel);
                return new zzfl(flagField2, flagField3, flagField4);
            }
            case 7: {
                // Twenty-four ids are read here. Example: a parcel holding only ids 1 and 9 yields
                // a zzl whose intField1 and stringField9 are set and whose other 22 arguments are
                // 0, false or null.
                int end = h1_2.N(parcel);
                int intField1 = 0;
                long longField2 = 0;
                Bundle bundleField3 = null;
                int intField4 = 0;
                ArrayList listField5 = null;
                String stringField9 = null;
                zzfh zzfhField10 = null;
                Location locationField11 = null;
                String stringField12 = null;
                Bundle bundleField13 = null;
                Bundle bundleField14 = null;
                ArrayList listField15 = null;
                String stringField16 = null;
                String stringField17 = null;
                zzc zzcField19 = null;
                String stringField21 = null;
                ArrayList listField22 = null;
                String stringField24 = null;
                boolean flagField6 = false;
                int intField7 = 0;
                boolean flagField8 = false;
                boolean flagField18 = false;
                int intField20 = 0;
                int intField23 = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            intField1 = h1_2.D(readInt, parcel);
                            break;
                        case 2:
                            longField2 = h1_2.E(readInt, parcel);
                            break;
                        case 3:
                            // Ids 3, 13 and 14 are Bundles read with h1_2.e; ids 5, 15 and 22 are
                            // read with h1_2.j into raw ArrayList values with no element type.
                            bundleField3 = h1_2.e(readInt, parcel);
                            break;
                        case 4:
                            intField4 = h1_2.D(readInt, parcel);
                            break;
                        case 5:
                            listField5 = h1_2.j(readInt, parcel);
                            break;
                        case 6:
                            flagField6 = h1_2.B(readInt, parcel);
                            break;
                        case 7:
                            intField7 = h1_2.D(readInt, parcel);
                            break;
                        case 8:
                            flagField8 = h1_2.B(readInt, parcel);
                            break;
                        case 9:
                            stringField9 = h1_2.h(readInt, parcel);
                            break;
                        case 10:
                            // Ids 10, 11 and 19 are nested parcelables, each decoded by the
                            // CREATOR of its own class (zzfh, Location, zzc) and cast to that
                            // class.
                            zzfhField10 = (zzfh) h1_2.g(parcel, readInt, zzfh.CREATOR);
                            break;
                        case 11:
                            locationField11 = (Location) h1_2.g(parcel, readInt, Location.CREATOR);
                            break;
                        case 12:
                            stringField12 = h1_2.h(readInt, parcel);
                            break;
                        case 13:
                            bundleField13 = h1_2.e(readInt, parcel);
                            break;
                        case 14:
                            bundleField14 = h1_2.e(readInt, parcel);
                            break;
                        case 15:
                            listField15 = h1_2.j(readInt, parcel);
                            break;
                        case 16:
                            stringField16 = h1_2.h(readInt, parcel);
                            break;
                        case 17:
                            stringField17 = h1_2.h(readInt, parcel);
                            break;
                        case 18:
                            flagField18 = h1_2.B(readInt, parcel);
                            break;
                        case 19:
                            zzcField19 = (zzc) h1_2.g(parcel, readInt, zzc.CREATOR);
                            break;
                        case 20:
                            intField20 = h1_2.D(readInt, parcel);
                            break;
                        case 21:
                            stringField21 = h1_2.h(readInt, parcel);
                            break;
                        case 22:
                            listField22 = h1_2.j(readInt, parcel);
                            break;
                        case 23:
                            intField23 = h1_2.D(readInt, parcel);
                            break;
                        case 24:
                            stringField24 = h1_2.h(readInt, parcel);
                            break;
                        default:
                            h1_2.H(readInt, parcel);
                            break;
                    }
                }
                h1_2.q(end, parcel);
                // Locals are declared grouped by type, but the arguments run in id order 1 to 24;
                // for example, intField20 sits between zzcField19 and stringField21, and
                // flagField6 comes right after listField5.
                return new zzl(intField1, longField2, bundleField3, intField4, listField5, flagField6, intField7, flagField8, stringField9, zzfhField10, locationField11, stringField12, bundleField13, bundleField14, listField15, stringField16, stringField17, flagField18, zzcField19, intField20, stringField21, listField22, intField23, stringField24);
            }
            case 8: {
                // zzq has no id 1, so a header with id 1 is skipped like any other unknown id.
                int end = h1_2.N(parcel);
                String stringField2 = null;
                zzq[] zzqArrayField8 = null;
                int intField3 = 0;
                int intField4 = 0;
                int intField6 = 0;
                int intField7 = 0;
                boolean flagField5 = false;
                boolean flagField9 = false;
                boolean flagField10 = false;
                boolean flagField11 = false;
                boolean flagField12 = false;
                boolean flagField13 = false;
                boolean flagField14 = false;
                boolean flagField15 = false;
                boolean flagField16 = false;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            stringField2 = h1_2.h(readInt, parcel);
                            break;
                        case 3:
                            intField3 = h1_2.D(readInt, parcel);
                            break;
                        case 4:
                            intField4 = h1_2.D(readInt, parcel);
                            break;
                        case 5:
                            flagField5 = h1_2.B(readInt, parcel);
                            break;
                        case 6:
                            intField6 = h1_2.D(readInt, parcel);
                            break;
                        case 7:
                            intField7 = h1_2.D(readInt, parcel);
                            break;
                        case 8:
                            // Id 8 is an array of zzq decoded with zzq.CREATOR through h1_2.k, so
                            // a zzq can hold child zzq values. When id 8 is absent the array stays
                            // null, not empty.
                            zzqArrayField8 = (zzq[]) h1_2.k(parcel, readInt, zzq.CREATOR);
                            break;
                        case 9:
                            flagField9 = h1_2.B(readInt, parcel);
                            break;
                        case 10:
                            flagField10 = h1_2.B(readInt, parcel);
                            break;
                        case 11:
                            flagField11 = h1_2.B(readInt, parcel);
                            break;
                        case 12:
                            flagField12 = h1_2.B(readInt, parcel);
                            break;
                        case 13:
                            flagField13 = h1_2.B(readInt, parcel);
                            break;
                        case 14:
                            flagField14 = h1_2.B(readInt, parcel);
                            break;
                        case 15:
                            flagField15 = h1_2.B(readInt, parcel);
                            break;
                        case 16:
                            flagField16 = h1_2.B(readInt, parcel);
                            break;
                        default:
                            h1_2.H(readInt, parcel);
                            break;
                    }
                }
                h1_2.q(end, parcel);
                // Arguments follow ids 2 to 16, which puts zzqArrayField8 after intField7 even
                // though it is declared earlier.
                return new zzq(stringField2, intField3, intField4, flagField5, intField6, intField7, zzqArrayField8, flagField9, flagField10, flagField11, flagField12, flagField13, flagField14, flagField15, flagField16);
            }
            case 9: {
                int end = h1_2.N(parcel);
                int intField1 = 0;
                int intField2 = 0;
                long longField4 = 0;
                String stringField3 = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    // The constructor takes ids in the order 1, 2, 4, 3: the long from id 4 comes
                    // before the string from id 3, unlike the order of the tests here.
                    if (fieldId == 1) {
                        intField1 = h1_2.D(readInt, parcel);
                    } else if (fieldId == 2) {
                        intField2 = h1_2.D(readInt, parcel);
                    } else if (fieldId == 3) {
                        stringField3 = h1_2.h(readInt, parcel);
                    } else if (fieldId != 4) {
                        h1_2.H(readInt, parcel);
                    } else {
                        longField4 = h1_2.E(readInt, parcel);
                    }
                }
                h1_2.q(end, parcel);
                return new zzs(intField1, intField2, longField4, stringField3);
            }
            case 10: {
                int end = h1_2.N(parcel);
                String stringField1 = null;
                zze zzeField3 = null;
                Bundle bundleField4 = null;
                String stringField5 = null;
                String stringField6 = null;
                String stringField7 = null;
                String stringField8 = null;
                long longField2 = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // Ids 1 to 8 map to the constructor in order, with the long at id 2 and a
                    // nested zze at id 3 decoded by zze.CREATOR.
                    switch ((char) readInt) {
                        case 1:
                            stringField1 = h1_2.h(readInt, parcel);
                            break;
                        case 2:
                            longField2 = h1_2.E(readInt, parcel);
                            break;
                        case 3:
                            zzeField3 = (zze) h1_2.g(parcel, readInt, zze.CREATOR);
                            break;
                        case 4:
                            bundleField4 = h1_2.e(readInt, parcel);
                            break;
                        case 5:
                            stringField5 = h1_2.h(readInt, parcel);
                            break;
                        case 6:
                            stringField6 = h1_2.h(readInt, parcel);
                            break;
                        case 7:
                            stringField7 = h1_2.h(readInt, parcel);
                            break;
                        case 8:
                            stringField8 = h1_2.h(readInt, parcel);
                            break;
                        default:
                            h1_2.H(readInt, parcel);
                            break;
                    }
                }
                h1_2.q(end, parcel);
                return new zzu(stringField1, longField2, zzeField3, bundleField4, stringField5, stringField6, stringField7, stringField8);
            }
            // Reached for any type code outside 0 to 10. It reads the same single int at id 2 as
            // case 1, but builds a zzw instead of a zzdu.
            default: {
                int end = h1_2.N(parcel);
                int intField2 = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 2) {
                        h1_2.H(readInt, parcel);
                    } else {
                        intField2 = h1_2.D(readInt, parcel);
                    }
                }
                h1_2.q(end, parcel);
                return new zzw(intField2);
            }
        }
    }


    @Override
    public final Object[] newArray(int size) {
        // The mapping mirrors createFromParcel case by case: code 7 gives zzl[size], and any code
        // outside 0 to 10 gives zzw[size]. size goes straight into the array creation, so a
        // negative size throws NegativeArraySizeException.
        switch (type) {
            case 0:
                return new zzc[size];
            case 1:
                return new zzdu[size];
            case 2:
                return new zzen[size];
            case 3:
                return new zze[size];
            case 4:
                return new zzff[size];
            case 5:
                return new zzfh[size];
            case 6:
                return new zzfl[size];
            case 7:
                return new zzl[size];
            case 8:
                return new zzq[size];
            case 9:
                return new zzs[size];
            case 10:
                return new zzu[size];
            default:
                return new zzw[size];

        }
    }
}
