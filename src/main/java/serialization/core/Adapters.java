/*
 * Builds four shared serializer lookups when the class loads, each around its own function object.
 * The ClassValueSupport.classValueAvailable flag decides which wrapper class each lookup uses.
 */
package serialization.core;

import com.google.android.gms.internal.measurement.e3_2;

import app.core.ActivityHostBinding;
import app.core.MultiHolder;

import app.serialization.ClassValueSupport;
import app.serialization.SerializerFactory;
import app.serialization.SerializerResolver;

public abstract class Adapters {
    public static final SerializerResolver primaryAdapter;
    public static final SerializerResolver secondaryAdapter;
    public static final SerializerFactory tertiaryAdapter;
    public static final SerializerFactory quaternaryAdapter;

    static {
        androidx.navigation.h runtimeSerializer = new androidx.navigation.h(18);
        // The flag is read once into a local, so all four choices below agree with each other.
        boolean classValueAvailable = ClassValueSupport.classValueAvailable;

        // With the flag set, the two resolvers use ActivityHostBinding; without it, they use
        // MultiHolder.
        primaryAdapter = classValueAvailable ? new ActivityHostBinding(runtimeSerializer) : new MultiHolder(runtimeSerializer);

        androidx.navigation.h serializerResolver = new androidx.navigation.h(19);

        secondaryAdapter = classValueAvailable ? new ActivityHostBinding(serializerResolver) : new MultiHolder(serializerResolver);

        androidx.compose.ui.text.f serializerFactory = new androidx.compose.ui.text.f(15);

        // The factories use e3_2 when the flag is set and ActivityHostBinding otherwise, so
        // ActivityHostBinding must be assignable to both SerializerResolver and SerializerFactory.
        tertiaryAdapter = classValueAvailable ? new e3_2(serializerFactory) : new ActivityHostBinding(serializerFactory);

        androidx.compose.ui.text.f serializerFactoryLambda = new androidx.compose.ui.text.f(16);

        quaternaryAdapter = classValueAvailable ? new e3_2(serializerFactoryLambda) : new ActivityHostBinding(serializerFactoryLambda);
    }
}
