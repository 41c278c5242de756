/*
 * Sets the activity's service field from an ApiService provider. The static injectService is also
 * called directly by SelectCityComponentImpl with the app component's service.
 */
package thwy.cust.android.ui.SelectCity;

import dagger.MembersInjector;

import javax.inject.Provider;

import thwy.cust.android.service.ApiService;

public final class SelectCityActivityMembersInjector implements MembersInjector<SelectCityActivity> {
  private final Provider<ApiService> serviceProvider;

  public SelectCityActivityMembersInjector(Provider<ApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<SelectCityActivity> create(Provider<ApiService> serviceProvider) {
    return new SelectCityActivityMembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(SelectCityActivity instance) {
    // Takes a service from the provider on each injection.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(SelectCityActivity instance, ApiService service) {
    instance.service = service;
  }
}
