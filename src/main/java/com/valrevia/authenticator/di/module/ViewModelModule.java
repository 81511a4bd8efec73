/*
 * Registers each screen's ViewModel with Dagger so that one ViewModelProvider.Factory can create
 * any of them. Each @Binds @IntoMap method adds one entry to a multibound map whose key is the
 * class given in @ViewModelKey and whose value provides that ViewModel. The remaining binding
 * exposes ViewModelFactory under the framework's Factory interface. A ViewModel class with no
 * method here has no map entry, so the factory cannot create it.
 */
package com.valrevia.authenticator.di.module;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valrevia.authenticator.base.ViewModelFactory;
import com.valrevia.authenticator.ui.add_account.AccountViewModel;
import com.valrevia.authenticator.ui.edit_account.EditAccountViewModel;
import com.valrevia.authenticator.ui.feedback.FeedbackModel;
import com.valrevia.authenticator.ui.login_request.LoginRequestViewModel;
import com.valrevia.authenticator.ui.menu.MenuViewModel;
import com.valrevia.authenticator.ui.splash.SpashViewModel;
import com.valrevia.authenticator.ui.welcome.WelcomeViewModel;
import com.valrevia.authenticator.ui.yubikey_preference.YubiKeyViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;

import javax.inject.Singleton;

/**
 * Inject ViewModels
 */
@Module
@Singleton
public abstract class ViewModelModule {

    @Binds
    abstract ViewModelProvider.Factory bindViewModelFactory(ViewModelFactory factory);

    /**
     * The key class must equal the parameter type. If they differ, a lookup by class returns a
     * different ViewModel than the one requested.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SpashViewModel.class)
    abstract ViewModel bindSplashViewModel(SpashViewModel splashViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(YubiKeyViewModel.class)
    abstract ViewModel bindYubiKeyViewModel(YubiKeyViewModel yubiKeyViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(LoginRequestViewModel.class)
    abstract ViewModel bindLoginRequestViewModel(LoginRequestViewModel loginRequestViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(AccountViewModel.class)
    abstract ViewModel bindAccountViewModel(AccountViewModel accountViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(WelcomeViewModel.class)
    abstract ViewModel bindWelcomeViewModel(WelcomeViewModel welcomeViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(MenuViewModel.class)
    abstract ViewModel bindMenViewModel(MenuViewModel menuViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(FeedbackModel.class)
    abstract ViewModel bindFeedbackModel(FeedbackModel feedbackModel);

    @Binds
    @IntoMap
    @ViewModelKey(EditAccountViewModel.class)
    abstract ViewModel bindEditAccountViewModel(EditAccountViewModel editAccountViewModel);
}
