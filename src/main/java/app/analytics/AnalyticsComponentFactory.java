/*
 * Shared stateless instance factory: create hands the given Container to
 * AnalyticsConnectorRegistrar's component lambda and returns whatever that lambda builds.
 */
package app.analytics;

import common.Container;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import registrar.InstanceFactory;

public final class AnalyticsComponentFactory implements InstanceFactory {
    public static final AnalyticsComponentFactory INSTANCE = new AnalyticsComponentFactory();

    @Override
    public final Object create(Container container) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }
}
