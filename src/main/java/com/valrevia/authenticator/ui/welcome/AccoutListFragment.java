/*
 * Hosts the account list: it builds an AccountsAdapter over the activity's WelcomeViewModel, adds
 * pull-to-refresh, and gives token rows delete and edit swipe buttons. Delete goes through
 * AccountDeleteDialog, whose callback remove drops the token from TokenPersistence and updates the
 * rows. When no tokens remain, remove also trims the registered list and asks the activity to add
 * a fragment. A local broadcast receiver redraws a single token row. onResume pushes theme or
 * date-added changes to the adapter only when they differ from the values last applied.
 */
package com.valrevia.authenticator.ui.welcome;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valrevia.authenticator.R;
import com.valrevia.authenticator.analytics.ScreenAnalyticEvent;
import com.valrevia.authenticator.base.BaseFragment;
import com.valrevia.authenticator.databinding.FragmentAccountListBinding;
import com.valrevia.authenticator.token.Token;
import com.valrevia.authenticator.token.TokenPersistence;
import com.valrevia.authenticator.ui.edit_account.EditAccountActivity;
import com.valrevia.authenticator.wearconnection.RemoveOtpsTask;

import java.util.List;

public class AccoutListFragment extends BaseFragment<FragmentAccountListBinding, WelcomeViewModel> implements AccountDeleteDialog.DeleteCallBack {

    RecyclerView recyclerView;
    AccountsAdapter adapter;
    private boolean isThemeChanged;
    private boolean isDateAddedEnabled;
    FragmentAccountListBinding accoutListFragmentBinding;
    private MessageReceiver receiver;

    @Override
    public WelcomeViewModel getViewModel() {
        // Shares the activity's view model, so the host must be a WelcomeActivity or the cast
        // fails.
        WelcomeActivity welcomeActivity = (WelcomeActivity) getBaseActivity();
        WelcomeViewModel viewModel = welcomeActivity.viewModel;
        return viewModel;
    }

    @Override public void notifyUI() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        accoutListFragmentBinding = getViewDataBinding();
        recyclerView = accoutListFragmentBinding.accountsRecylerView;
        // Remembers the theme the adapter starts with, so onResume can tell whether it changed.
        isThemeChanged = getViewModel().isDarkTheme.get();
        adapter = new AccountsAdapter(getActivity(), getViewModel().isDarkTheme);
        adapter.setRegisteredUsers(getViewModel().getRegisteredUser());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        initRightSwipe();


        SwipeRefreshLayout swipeRefreshLayout =accoutListFragmentBinding.swipeContainer;
        swipeRefreshLayout.setColorSchemeResources(R.color.viridian);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // A pull triggers the authenticator event only when there is more than one registered
            // entry; otherwise the spinner is stopped straight away.
            if (getViewModel().getRegisteredUser().size() > 1)
                getViewModel().authenticatorEvent(true, false, false);
            else
                swipeRefreshLayout.setRefreshing(false);
        });


        // Listens through LocalBroadcastManager for ACTION_SEND intents, handled by
        // MessageReceiver. The receiver is unregistered in onDestroyView.
        final IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        receiver = new MessageReceiver();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, filter);

    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter runs its onDetachedFromRecyclerView, which cancels every running
        // code timer.
        recyclerView.setAdapter(null);
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroyView();
    }


    private void initRightSwipe() {
        new RecyclerItemTouchHelper(getContext(), recyclerView) {
            @Override
            public void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButtons) {
                // swipe actions only apply to app token rows
                if (recyclerView.getAdapter().getItemViewType(viewHolder.getAdapterPosition()) == 4) {
                    underlayButtons.add(new UnderlayButton(
                            getString(R.string.delete),
                            ContextCompat.getColor(getContext(), R.color.ea4335),
                            pos -> {
                                // Swipe positions are adapter positions, so the registered count
                                // is subtracted to find the token. The row is redrawn before the
                                // dialog opens, and type 4 tells remove that the row is a token.
                                Token token = TokenPersistence.getInstance(getContext()).get(pos - getViewModel().getRegisteredUser().size());
                                adapter.notifyItemChanged(pos);
                                if (token != null) {
                                    AccountDeleteDialog dialog = AccountDeleteDialog.getInstance(token.getID(), token.getLabel(), pos, 4);
                                    dialog.show(getChildFragmentManager(), AccountDeleteDialog.class.getSimpleName());
                                }
                            }));

                    underlayButtons.add(new UnderlayButton(
                            getString(R.string.edit),
                            ContextCompat.getColor(getContext(), R.color.edit_blue),
                            pos -> {
                                Intent intent = new Intent(getContext(), EditAccountActivity.class);
                                // EditAccountActivity gets the token index, not the adapter
                                // position, and the result comes back to the activity under
                                // request code 1002.
                                intent.putExtra("pos", pos - getViewModel().getRegisteredUser().size());
                                getActivity().startActivityForResult(intent, 1002);
                            }));
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // isDateAddedEnabled starts false, so the first resume with the option on refreshes the
        // adapter. Each branch then records the applied value, so later resumes do not rebuild the
        // list again.
        if (adapter != null && isThemeChanged != getViewModel().isDarkTheme.get()) {
            adapter.updateUI(getViewModel().isDarkTheme);
            isThemeChanged = getViewModel().isDarkTheme.get();
        }

        if (adapter != null && isDateAddedEnabled != getViewModel().isDateAddedOption.get()) {
            adapter.updateUIForDateAdded(getViewModel().isDateAddedOption.get());
            isDateAddedEnabled = getViewModel().isDateAddedOption.get();
        }
    }

    @Override
    public void remove(String ID, int pos, int type) {

        if (type == 4) {

            TokenPersistence tokenPersistence = TokenPersistence.getInstance(getContext());
            // Example: with 2 registered entries, a delete at row 4 removes token 2. The rows from
            // the removed position onward are then rebound, so their positions shift down.
            int tokenIndex = pos - getViewModel().getRegisteredUser().size();
            tokenPersistence.deleteFromCache(tokenIndex);
            adapter.notifyItemRemoved(pos);
            adapter.notifyItemRangeChanged(pos, tokenPersistence.getCacheTokenSize());

            // When the last token goes, the final registered entry is also removed and the whole
            // list is refreshed before the activity adds its next fragment.
            if (tokenPersistence.getCacheTokenSize() == 0) {
                getViewModel().registeredUsers.remove(getViewModel().registeredUsers.size() - 1);
                adapter.notifyDataSetChanged();
                ((WelcomeActivity) getBaseActivity()).addFragment();
            }

            // The index was computed before the registered list could be shortened.
            new RemoveOtpsTask(getContext(), tokenIndex).start();
        }
    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra is a token index; adding the registered count gives the adapter row. For
            // example, token 1 with 2 registered entries redraws row 3.
            int position = intent.getIntExtra("position", -1);

            if (adapter != null) {
                position = position + adapter.registereduserSize();
                adapter.notifyItemChanged(position);
            }
        }
    }


    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account_list;
    }

    @Override
    public ScreenAnalyticEvent getScreenAnalyticEvent() {
        return null;
    }

}
