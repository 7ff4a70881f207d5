/*
 * Dagger factory that supplies the settings API from ServiceModule. Each get() call asks the
 * module again, so any reuse of one instance is up to the module.
 */
package app.network;

import app.network.api.OnlineDataApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsProvider implements Factory<OnlineDataApi> {
  private final ServiceModule module;

  public SettingsProvider(ServiceModule module) {
    this.module = module;
  }

  public static SettingsProvider create(ServiceModule module) {
    return new SettingsProvider(module);
  }

  public static OnlineDataApi provideInstance(ServiceModule module) {
    return proxyProvide(module);
  }

  public static OnlineDataApi proxyProvide(ServiceModule instance) {
    // A null from provideSettingsApi raises a NullPointerException with this message instead of
    // being handed on to the graph.
    return Preconditions.checkNotNull(instance.provideSettingsApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OnlineDataApi get() {
    return provideInstance(module);
  }
}
