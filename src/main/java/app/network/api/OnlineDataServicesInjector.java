/*
 * Dagger members injector for OnlineDataServicesImpl. Each injectMembers call takes one ApiService
 * from the provider and writes it directly into the target's package-private service field.
 */
package app.network.api;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class OnlineDataServicesInjector implements MembersInjector<OnlineDataServicesImpl> {
    private final Provider<ApiService> serviceProvider;

    public OnlineDataServicesInjector(Provider<ApiService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public void injectMembers(OnlineDataServicesImpl target) {
        injectService(target, serviceProvider.get());
    }

    public static void injectService(OnlineDataServicesImpl target, ApiService service) {
        target.service = service;
    }
}
