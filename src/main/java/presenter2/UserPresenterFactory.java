/*
 * Dagger factory that builds a new UserPresenter on each get call, passing the view the provider
 * returns at that moment; create wraps a provider in this factory.
 */
package presenter2;

import javax.inject.Provider;

import contract.UserContract;
import dagger.internal.Factory;

public final class UserPresenterFactory implements Factory<UserPresenter> {
  private final Provider<UserContract.View> provider;

  public UserPresenterFactory(Provider<UserContract.View> provider) {
    this.provider = provider;
  }

  @Override
  public UserPresenter get() {
    return new UserPresenter(provider.get());
  }

  public static Factory<UserPresenter> create(Provider<UserContract.View> provider) {
    return new UserPresenterFactory(provider);
  }
}
