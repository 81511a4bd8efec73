/*
 * Feeds a RecyclerView list whose first rows come from a list of registered entries (a header and
 * push or YubiKey rows); every later row shows one token from TokenPersistence, found by
 * subtracting the registered count from the adapter position. Binding a token row generates its
 * code and fills in its labels. It then either wires a refresh button for HOTP tokens or starts a
 * repeating CountDownTimer for other types. Running timers are tracked in a set so that recycling
 * a row, detaching the list from its window, or detaching the adapter can cancel them. The latest
 * generator for each token UUID is kept so the copy-to-clipboard tap reads a current code.
 */
package com.valrevia.authenticator.ui.welcome;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import com.valrevia.authenticator.R;
import com.valrevia.authenticator.common.AppUtility;
import com.valrevia.authenticator.common.crypto.DateHelperUtil;
import com.valrevia.authenticator.token.Token;
import com.valrevia.authenticator.token.TokenGenerator;
import com.valrevia.authenticator.token.TokenPersistence;
import com.valrevia.authenticator.ui.custom.CircularProgressView;
import com.valrevia.authenticator.wearconnection.GetOtpsTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class AccountsAdapter extends RecyclerView.Adapter {

    private Context context;
    private final TokenPersistence mTokenPersistence;
    private final ClipboardManager mClipMan;
    /**
     * Latest generator for each token, keyed by UUID. Binding, each new countdown period and the
     * HOTP refresh all overwrite the entry, and the code tap reads it.
     */
    private final Map<String, TokenGenerator> mTokenGenerators;
    /**
     * Holders whose timer was started by repeatCounter. resetCounter removes a holder, so the set
     * holds exactly the holders cancelAllCounters has to stop.
     */
    private final Set<ItemViewHolder> mTimerHolders = new HashSet<>();
    /**
     * Reattaching the list to a window rebinds every row, which restarts the timers that detaching
     * cancelled.
     */
    private final View.OnAttachStateChangeListener mListAttachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            notifyDataSetChanged();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            cancelAllCounters();
        }
    };
    /**
     * Rows at adapter positions 0 to size minus 1. getItemViewType and onBindViewHolder call
     * size() on it directly, so it must be set before the list lays out.
     */
    private List<RegisteredUser> registeredUsers;
    private ObservableBoolean isDarkTheme;
    private boolean isDateAdded;

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView code;
        CircularProgressView progressBar;
        TextView accountName;
        FrameLayout progressLayout;
        TextView timer;
        LinearLayout codeLayout;
        ImageView hotpRefreshIcon;
        FrameLayout passCodeLayout;
        CountDownTimer countDownTimer;
        View divider;
        TextView date, time;
        LinearLayout dateAddedLayout;

        public ItemViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            code = view.findViewById(R.id.code);
            progressBar = view.findViewById(R.id.progressbar);
            accountName = view.findViewById(R.id.accountName);
            progressLayout = view.findViewById(R.id.progressLayout);
            timer = view.findViewById(R.id.count);
            codeLayout = view.findViewById(R.id.codeLayout);
            hotpRefreshIcon = view.findViewById(R.id.hotpRefreshIcon);
            passCodeLayout = view.findViewById(R.id.passcodeLayout);
            divider = view.findViewById(R.id.divider);
            date = view.findViewById(R.id.date);
            time = view.findViewById(R.id.time);
            dateAddedLayout = view.findViewById(R.id.dateAddedLayout);
        }

        /**
         * Restarts a countdown lasting one full period; onFinish calls this again, so the cycle
         * runs until the timer is cancelled.
         */
        public void repeatCounter(final Token token, final int pos) {

            final TokenGenerator codes = token.generateCodes();
            // getTotalProgress is multiplied by 1000 to give the countdown length in milliseconds,
            // so it is a period in seconds; a value of 30 gives a 30000 ms countdown that ticks
            // every second.
            final int duration = codes.getTotalProgress();

            countDownTimer = new CountDownTimer(duration * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (codes != null) {
                        code.setText(codes.getCurrentCode() != null ? formatToken(codes.getCurrentCode()) : "");
                        long updatedProgress = codes.getUpdatedProgress();
                        timer.setText(String.valueOf(codes.getCurrentProgress()));
                        // Turns getUpdatedProgress into a percentage of the period in
                        // milliseconds. For example, 15000 in a 30-second period gives 15000 * 100
                        // / 30000 = 50.
                        progressBar.setProgress(((float) updatedProgress) * 100 / (duration * 1000));
                    }
                }

                @Override
                public void onFinish() {
                    // The fresh countdown calls generateCodes again, so each period gets a new
                    // generator and its map entry is replaced.
                    repeatCounter(token, pos);
                }
            }.start();
            // Registering the holder lets resetCounter and cancelAllCounters cancel this timer
            // later. The map entry gives the clipboard handler this generator.
            mTimerHolders.add(this);
            mTokenGenerators.put(token.getUuid(), codes);
        }
    }

    public AccountsAdapter(Context context, ObservableBoolean isDarkTheme) {
        this.context = context;
        mTokenPersistence = TokenPersistence.getInstance(context);
        mClipMan = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        mTokenGenerators = new HashMap<>();
        this.isDarkTheme = isDarkTheme;
    }

    public void updateUI(ObservableBoolean isDarkTheme) {
        this.isDarkTheme = isDarkTheme;
        notifyDataSetChanged();
    }

    public void updateUIForDateAdded(boolean isDateAdded) {
        this.isDateAdded = isDateAdded;
        notifyDataSetChanged();
    }


    public void setRegisteredUsers(List registeredUsers) {
        this.registeredUsers = registeredUsers;
    }

    public int registereduserSize() {
        return registeredUsers != null ? registeredUsers.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (viewType) {
            // header row
            case 1:

                View viewr = LayoutInflater.from(parent.getContext()).inflate(R.layout.header, parent, false);
                return new HeaderVH(viewr);
            // push or YubiKey registration rows
            case 2:
            case 3:

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.push_yubikey_item, parent, false);
                return new RegisteredUserVH(view);
            // app token rows
            case 4:


                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_item_swipe, parent, false);
                return new ItemViewHolder(view);

            default:
                return new ItemViewHolder(null);
        }
    }

    class RegisteredUserVH extends RecyclerView.ViewHolder {

        TextView title;
        TextView email;

        public RegisteredUserVH(@NonNull View itemView) {

            super(itemView);

            title = itemView.findViewById(R.id.vendorIDText);
            email = itemView.findViewById(R.id.emailText);

        }

        /**
         * Reads the entry at the raw adapter position, which equals its index in registeredUsers
         * because these rows come first.
         */
        void bindView(int position) {

            title.setText(registeredUsers.get(position).getTitle());
            email.setText(registeredUsers.get(position).getEmail());

        }
    }

    class HeaderVH extends RecyclerView.ViewHolder {

        TextView title;

        public HeaderVH(@NonNull View itemView) {

            super(itemView);

            title = itemView.findViewById(R.id.headerText);

        }

        void bindView(int position) {

            title.setText(registeredUsers.get(position).getTitle());

        }
    }

    @Override
    public int getItemViewType(int position) {

        // Positions below the registered count take the entry's own type, and every later position
        // is a token row of type 4. For example, with 3 registered entries, position 3 is the
        // first token row.
        if (registeredUsers.size() > position)
            return registeredUsers.get(position).getType();
        else
            return 4;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position1) {

        int position = position1;

        // A position of -1 (RecyclerView.NO_POSITION) is ignored.
        if (position == -1)
            return;

        if (holder instanceof HeaderVH)
            ((HeaderVH) holder).bindView(position);
        else if (holder instanceof RegisteredUserVH)
            ((RegisteredUserVH) holder).bindView(position);

        else if (holder instanceof ItemViewHolder) {

            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // Converts the adapter position to a token index: with 2 registered entries, position
            // 5 becomes token 3. An index outside the stored tokens leaves the holder unbound.
            position = position - registeredUsers.size();

            if (position < 0 || position >=  mTokenPersistence.length())
                return;

            final Token token = mTokenPersistence.get(position);

            if (token == null)
                return;

            // Stops any timer the holder still runs from an earlier token before new content is
            // bound.
            resetCounter(viewHolder);

            if (viewHolder.countDownTimer != null)
                viewHolder.countDownTimer.cancel();

            if (viewHolder.progressBar != null)
                viewHolder.progressBar.resetProgress();

            // Divider colour follows the current dark-theme flag, which updateUI can replace.
            viewHolder.divider.setBackgroundColor(isDarkTheme.get() ? context.getColor(R.color.dark) : context.getColor(R.color.silver));

            final TokenGenerator codes = token.generateCodes();

            // Screens whose width AppUtility reports as 480 or less get a 40 sp code text.
            if (AppUtility.getScreenWidth(context) <= 480)
                viewHolder.code.setTextSize(40f);

            viewHolder.code.setText(formatToken(codes.getCurrentCode()));

            mTokenGenerators.put(token.getUuid(), codes);

            // A label longer than 30 characters is cut to its first 30 plus "...", so a
            // 34-character label loses its last 4.
            String accountID = token.getLabel();
            if (accountID.length() > 30) {
                accountID = accountID.substring(0, 30) + "...";
            }

            viewHolder.accountName.setText(accountID);

            issuerName(token, viewHolder);

            setContentDiscription(position, viewHolder);
            displayDateAddedView(viewHolder, token);
            // For non-HOTP tokens, setType starts the countdown that keeps the code and progress
            // ring updating; for HOTP tokens it wires the manual refresh instead.
            setType(position, token, viewHolder);


            viewHolder.passCodeLayout.setVisibility(View.GONE);
            // Returning true consumes every touch on the progress ring, so the ring never handles
            // touches itself.
            viewHolder.progressBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            // Tapping the code shows the passcode overlay and copies the code from
            // mTokenGenerators, which holds the newest generator for this UUID rather than the one
            // captured at bind. It then schedules the overlay to hide after 2000 ms. Clipboard
            // failures are only logged.
            viewHolder.code.setOnClickListener((c) -> {
                viewHolder.passCodeLayout.setVisibility(View.VISIBLE);

                try {
                    mClipMan.setPrimaryClip(ClipData.newPlainText(null, mTokenGenerators.get(token.getUuid()).getCurrentCode()));
                    new Handler().postDelayed(() -> viewHolder.passCodeLayout.setVisibility(View.GONE), 2000);
                } catch (Exception e) {
                    Timber.w(e, "Cannot use the clipboard");
                }
            });
        }
    }

    private void displayDateAddedView(ItemViewHolder viewHolder, Token token) {

        // The date block shows only while the date-added option is on and the token has a non-zero
        // timestamp. Otherwise it is removed from the layout with GONE.
        if (isDateAdded && token.getAddedTimeStamp() != 0) {
            viewHolder.dateAddedLayout.setVisibility(View.VISIBLE);
            viewHolder.date.setText(DateHelperUtil.getDateString(token.getAddedTimeStamp()));
            viewHolder.time.setText(DateHelperUtil.getTimeString(token.getAddedTimeStamp()));
        } else {
            viewHolder.dateAddedLayout.setVisibility(View.GONE);
        }
    }

    protected void setType(final int position, final Token token, final ItemViewHolder viewHolder) {
        if (token.getType() == Token.TokenType.HOTP) {
            viewHolder.hotpRefreshIcon.setVisibility(View.VISIBLE);
            viewHolder.progressLayout.setVisibility(View.GONE);
            // Each tap raises the counter by one, regenerates and shows the code, and updates the
            // map. It then saves the token back at the same index and starts a GetOtpsTask for
            // that index with the cached user token.
            viewHolder.hotpRefreshIcon.setOnClickListener(c -> {
                token.setCounter(token.getCounter() + 1);
                TokenGenerator codes = token.generateCodes();
                viewHolder.code.setText(formatToken(codes.getCurrentCode()));
                mTokenGenerators.put(token.getUuid(), codes);
                mTokenPersistence.save(token, position);
                new GetOtpsTask(context, position, mTokenPersistence.getUserCachedToken()).start();
            });
        } else {
            viewHolder.repeatCounter(token, position);
            viewHolder.hotpRefreshIcon.setVisibility(View.GONE);
            viewHolder.progressLayout.setVisibility(View.VISIBLE);
        }
    }

    protected void setContentDiscription(final int position, final ItemViewHolder viewHolder) {
        // Labels carry the token index, so the third token row gets "code 2" and "issuer 2".
        viewHolder.code.setContentDescription("code " + position);
        viewHolder.accountName.setContentDescription("accountName " + position);
        viewHolder.title.setContentDescription("issuer " + position);
        viewHolder.hotpRefreshIcon.setContentDescription("hotpRefreshIcon " + position);
        viewHolder.timer.setContentDescription("count " + position);
    }

    protected void issuerName(Token token, ItemViewHolder viewHolder) {
        String issuerString = token.getIssuer();
        // An issuer longer than 30 characters is cut to 30 plus "...". An empty issuer shows the
        // unknown-issuer string instead.
        if (issuerString.length() > 30) {
            issuerString = issuerString.substring(0, 30) + "...";
        }
        if (TextUtils.isEmpty(issuerString)) {
            viewHolder.title.setText(context.getString(R.string.unknown_issuer));
        } else {
            viewHolder.title.setText(issuerString);
        }
    }

    protected void resetCounter(final ItemViewHolder viewHolder) {
        // Works for a holder with no timer: removing it from the set does nothing, and the null
        // checks skip cancelling and resetting.
        mTimerHolders.remove(viewHolder);
        if (viewHolder.countDownTimer != null)
            viewHolder.countDownTimer.cancel();

        if (viewHolder.progressBar != null)
            viewHolder.progressBar.resetProgress();
    }

    // Inserts a space after every group of three characters
    private String formatToken(final String s) {
        if (TextUtils.isEmpty(s))
            return "";

        // The pattern matches any three characters, and "$0 " writes each match back followed by a
        // space. So "123456" becomes "123 456 " and "1234567" becomes "123 456 7".
        String regex = "...";
        String result = s.replaceAll(regex, "$0 ");
        return result;
    }

    private void cancelAllCounters() {
        // Iterates over a copy because resetCounter removes each holder from mTimerHolders, which
        // would break iteration over the live set.
        for (ItemViewHolder holder : new ArrayList<>(mTimerHolders))
            resetCounter(holder);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // A recycled token row stops its timer, so the timer no longer writes into a holder that
        // is about to show another row.
        if (holder instanceof ItemViewHolder)
            resetCounter((ItemViewHolder) holder);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The attach listener lets the list's window attach and detach restart or stop the timers.
        recyclerView.addOnAttachStateChangeListener(mListAttachListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(mListAttachListener);
        // Removing this adapter from the list also stops every running timer.
        cancelAllCounters();
    }

    @Override
    public int getItemCount() {
        // Row count is the cached token count plus the registered-entry rows.
        return mTokenPersistence.getCacheTokenSize() + registereduserSize();
    }
}
