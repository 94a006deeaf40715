/*
 * Keeps five dependencies in final fields as one Service, built by ServiceFactory.
 */
package app.wiring;

import config.Config;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import core.Engine;

import storage.Store;

import client.Client;

import settings.Settings;

public final class ServiceBundle implements Service {
    /**
     * The logger is named after Engine, not this class, so its output appears under Engine's
     * logger name.
     */
    public static final Logger LOGGER = Logger.getLogger(Engine.class.getName());
    public final Executor executor;
    public final Store store;
    public final Config config;
    public final Client client;
    public final Settings settings;

    public ServiceBundle(Executor executor, Store store, Config config, Client client, Settings settings) {
        this.executor = executor;
        this.store = store;
        this.config = config;
        this.client = client;
        this.settings = settings;
    }

}
