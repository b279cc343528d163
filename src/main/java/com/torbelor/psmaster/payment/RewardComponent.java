/*
 * Activity-scoped Dagger subcomponent that injects RewardActivity using RewardModule's bindings.
 */
package com.torbelor.psmaster.payment;

import com.torbelor.model.dagger.scope.ActivityScope;
import com.torbelor.model.payment.RewardModule;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = RewardModule.class)
public interface RewardComponent {
    void inject(RewardActivity activity);
}
