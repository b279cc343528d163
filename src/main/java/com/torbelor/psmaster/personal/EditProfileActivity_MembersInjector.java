/*
 * Supplies EditProfileActivity's ApiService. create wraps a provider, and each injectMembers call
 * throws NullPointerException for a null activity. Otherwise it assigns a fresh provider.get()
 * result to apiService, so whether instances are shared depends on that provider's binding.
 */
package com.torbelor.psmaster.personal;

import com.torbelor.model.network.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditProfileActivity_MembersInjector implements MembersInjector<EditProfileActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public EditProfileActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {  
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<EditProfileActivity> create(Provider<ApiService> apiServiceProvider) {  
      return new EditProfileActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(EditProfileActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
  }

}
