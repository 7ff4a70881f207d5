package app.network;

import app.network.api.OnlineDataApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that supplies the profile API from ServiceModule; get() asks the module again on
 * every call, so any reuse of one instance is up to the module.
 */
public final class ProfileProvider implements Factory<OnlineDataApi> {
  private final ServiceModule module;

  public ProfileProvider(ServiceModule module) {
    this.module = module;
  }

  public static ProfileProvider create(ServiceModule module) {
    return new ProfileProvider(module);
  }

  public static OnlineDataApi provideInstance(ServiceModule module) {
    return proxyProvide(module);
  }

  public static OnlineDataApi proxyProvide(ServiceModule instance) {
    // A null from provideProfileApi fails here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideProfileApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OnlineDataApi get() {
    return provideInstance(module);
  }
}
