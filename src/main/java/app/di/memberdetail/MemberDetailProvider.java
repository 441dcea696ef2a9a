/*
 * Adapts MemberDetailFactory to the ComponentFactory interface. get takes a general UiState, casts
 * it to MemberDetailState and delegates through presenterFor. create wraps one provider instance
 * in an InstanceFactory, so Dagger hands out that same object every time.
 */
package app.di.memberdetail;

import app.viewmodel.ComponentFactory;
import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;

import com.elvotec.crew.organization.presentation.manageteam.memberdetail.MemberDetailState;
import com.elvotec.crew.organization.presentation.manageteam.memberdetail.MemberDetailViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class MemberDetailProvider implements ComponentFactory {
  private final MemberDetailFactory memberDetailFactory;

  MemberDetailProvider(MemberDetailFactory memberDetailFactory) {
    this.memberDetailFactory = memberDetailFactory;
  }

  @Override
  public BaseViewModel get(UiState state) {
    // Passing a UiState of any other type makes this cast throw ClassCastException.
    return presenterFor((MemberDetailState)state);
  }

  public MemberDetailViewModel presenterFor(MemberDetailState state) {
    return memberDetailFactory.get(state);
  }

  public static Provider create(MemberDetailFactory memberDetailFactory) {
    MemberDetailProvider factoryProvider = new MemberDetailProvider(memberDetailFactory);
    return InstanceFactory.create(factoryProvider);
  }
}
