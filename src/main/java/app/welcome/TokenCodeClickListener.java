/*
 * Advances a counter-based token by one step when its code is tapped: it bumps the counter,
 * generates a code window, shows the current code in groups of three and tells the row's view
 * model to regenerate. It then stores the new window in the adapter, replaces the token in the
 * adapter's list at the row's position and starts a sync thread with the updated list.
 */
package app.welcome;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.databinding.AccountItemBinding;
import app.token.TokenWindow;
import app.wear.OtpSyncThread;

import com.valrevia.authenticator.token.Token;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Regex;

public final class TokenCodeClickListener implements View.OnClickListener {

    public final Token token;
    public final AccountItemBinding holder;
    public final TokenListAdapter owner;
    public final int position;

    public TokenCodeClickListener(Token token, AccountItemBinding holder, TokenListAdapter owner, int position) {
        this.token = token;
        this.holder = holder;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        Intrinsics.checkNotNullParameter(token, "$token");
        Intrinsics.checkNotNullParameter(holder, "$viewHolder");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // The counter rises before generating, so the shown code belongs to the new counter value.
        token.setCounter(token.getCounter() + 1L);
        final TokenWindow generateCodes = token.generateCodes();
        final TextView codeText = holder.codeText;
        String code;
        // A null window, null code or empty code clears the text; otherwise "123456" becomes "123
        // 456 " with a trailing space, and "12345678" becomes "123 456 78".
        if (generateCodes != null && (code = generateCodes.currentCode()) != null && !TextUtils.isEmpty(code)) {
            // Insert a space after every group of three characters
            code = new Regex("...").replace(code, "$0 ");
        } else {
            code = "";
        }
        codeText.setText(code);
        // A new counter value has the row's view model generate the codes again and restart its countdown.
        holder.getViewModel().getCounter().setValue(holder.getViewModel().getCounter().getValue() + 1);
        // The new window is stored under the token's uuid.
        owner.codeWindows.put(token.getUuid(), generateCodes);
        owner.tokens.replaceToken(token, position);
        // A new sync thread is started on every tap and receives the full token list after the
        // replacement.
        final OtpSyncThread otpSyncThread = new OtpSyncThread(owner.context, position, owner.tokens.getTokens());
        otpSyncThread.start();
    }
}
