package app.network;

import app.network.api.ApiServiceImpl;
import app.network.api.OnlineDataServicesImpl;

/**
 * The network component: fills the service fields of the API classes.
 */
public interface NetworkInjector {
    /**
     * Fills ApiServiceImpl's API, profile and settings service fields.
     */
    void inject(ApiServiceImpl target);

    void inject(OnlineDataServicesImpl target);
}
