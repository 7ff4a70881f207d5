/*
 * Builds the injector for the network classes from a ServiceModule, which build() requires.
 * Injecting an ApiServiceImpl fills its fields from the module: the API through a FieldInjector,
 * then a profile service and a settings service from their providers. Injecting an
 * OnlineDataServicesImpl hands it a supplier that creates one ApiServiceImpl on its first call and
 * returns that same object afterwards.
 */
package app.common.lib.network;

import app.network.NetworkInjector;
import app.network.ProfileProvider;
import app.network.ServiceModule;
import app.network.SettingsProvider;
import app.network.api.ApiService;
import app.network.api.ApiServiceImpl;
import app.network.api.FieldInjector;
import app.network.api.OnlineDataServicesImpl;
import app.network.api.OnlineDataServicesInjector;

/**
 * The network component, written by hand in the shape Dagger generates: the ServiceModule's API
 * goes into ApiServiceImpl's fields, and one ApiServiceImpl (made on first use, once the application
 * holds this component) into OnlineDataServicesImpl.
 */
public final class DaggerNetworkComponent implements NetworkInjector {

    private final ServiceModule module;
    /**
     * Null until the supplier from inject(OnlineDataServicesImpl) first runs; from then on it is
     * shared by every target this component injects.
     */
    private ApiService apiService;

    private DaggerNetworkComponent(ServiceModule module) {
        this.module = module;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ServiceModule module;

        private Builder() {
        }

        public Builder setModule(ServiceModule module) {
            this.module = module;
            return this;
        }

        public NetworkInjector build() {
            // Fails when the component is built rather than later, since every inject call uses
            // the module.
            if (module == null) {
                throw new IllegalStateException(ServiceModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerNetworkComponent(module);
        }
    }

    @Override
    public void inject(ApiServiceImpl target) {
        new FieldInjector(module::provideApi).injectMembers(target);
        FieldInjector.setProfileService(target, ProfileProvider.provideInstance(module));
        FieldInjector.setConfigService(target, SettingsProvider.provideInstance(module));
    }

    @Override
    public synchronized void inject(OnlineDataServicesImpl target) {
        new OnlineDataServicesInjector(() -> {
            if (apiService == null) {
                apiService = new ApiServiceImpl();
            }
            return apiService;
        }).injectMembers(target);
    }
}
