package app.network.api;

/**
 * Dagger-style member injector for the service field. The field is package-private, which is why
 * this class sits in the same package.
 */
public final class OnlineDataServicesInjector implements d.b_2<OnlineDataServicesImpl> {

    /**
     * Overwrites the field directly without a null check.
     */
    public static void injectService(OnlineDataServicesImpl target, ApiService service) {
        target.service = service;
    }
}
