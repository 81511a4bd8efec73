/*
 * Abstract data-binding base that holds a message TextView, an action TextView and the nullable
 * LoginRequestViewModel variable, with setViewModel left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valrevia.authenticator.ui.login_request.LoginRequestViewModel;

public abstract class LoginRequestBinding extends ViewDataBinding {

    public static final int defaultFlag = 0;
    // views
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView actionText;
    // variables
    @Nullable
    public LoginRequestViewModel viewModel;

    public LoginRequestBinding(@Nullable Object bindingComponent, @NonNull View root, TextView messageText
                , TextView actionText
            ) {
        // ViewDataBinding takes 9 as the number of observable slots that a subclass may register
        // with updateRegistration.
        super(bindingComponent, root, 9);
        this.messageText = messageText;
        this.actionText = actionText;
    }

    public abstract void setViewModel(@Nullable LoginRequestViewModel ViewModel);

}
