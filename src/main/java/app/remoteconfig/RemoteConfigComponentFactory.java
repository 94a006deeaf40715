/*
 * Builds one of two components from a dependency container, chosen by the kind given at
 * construction, with the qualified key used to look up an executor.
 */
package app.remoteconfig;

import android.content.Context;

import deps.DependencyContainer;

import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import java.util.concurrent.Executor;

import apps.AppInstance;

import factories.ComponentFactory;
import factories.QualifiedKey;

import platform.PlatformInfo;

import stores.ContextStore;
import stores.StoreListener;

public final class RemoteConfigComponentFactory implements ComponentFactory {

    public final int kind;
    public final QualifiedKey executorKey;

    public RemoteConfigComponentFactory(QualifiedKey executorKey, int kind) {
        this.kind = kind;
        this.executorKey = executorKey;
    }

    @Override
    public final Object create(DependencyContainer container) {
        switch (kind) {
            // Kind 0 hands the executor key and the container straight to RemoteConfigRegistrar.a.
            case 0:
                return RemoteConfigRegistrar.a(executorKey, container);
            // Every other kind, such as 1, builds a ContextStore from the container's Context, the
            // app instance name, all StoreListener entries, a PlatformInfo provider and the
            // executor bound to executorKey.
            default:
                return new ContextStore(
                        (Context) container.get(Context.class),
                        ((AppInstance) container.get(AppInstance.class)).getName(),
                        container.getAll(StoreListener.class),
                        container.getProvider(PlatformInfo.class),
                        (Executor) container.getQualified(executorKey));
        }
    }
}
