/*
 * Builds the list adapter from WelcomeViewModel's account rows and the token repository, and keeps
 * it in step with settings, swipes and broadcasts. Adapter positions put the account rows first,
 * so every token action turns a position into a token index by subtracting getMenuItems().size.
 * Deleting goes through AccountDeleteDialog, which calls back into remove. remove updates the
 * cache, the adapter and RemoveOtpsTask, and lets WelcomeActivity swap screens once no tokens
 * remain. The broadcast receiver is registered in onViewCreated and unregistered in onDestroyView,
 * so the two must stay paired.
 */
package com.valrevia.authenticator.ui.welcome

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.token.TokenRepository
import app.welcome.InjectableFragment
import app.welcome.TokenListAdapter
import com.valrevia.authenticator.analytics.ScreenAnalyticEvent
import com.valrevia.authenticator.databinding.FragmentAccountListBinding
import com.valrevia.authenticator.wearconnection.RemoveOtpsTask
import javax.inject.Inject
import me.id.auth.R

/**
 * The code list: the account rows of WelcomeViewModel first, then every stored token. A token row
 * swiped to the left offers delete and edit.
 */
class AccountListFragment : InjectableFragment<FragmentAccountListBinding, WelcomeViewModel>(),
    AccountDeleteDialog.DeleteCallBack {

    @Inject
    lateinit var tokenPersistence: TokenRepository

    /**
     * The view model is scoped to the host activity, so this is the same WelcomeViewModel instance
     * that WelcomeActivity creates with viewModels().
     */
    val viewModel: WelcomeViewModel by activityViewModels()

    /**
     * Set in onCreateView and read again in onDestroyView. Using it before the view exists throws.
     */
    lateinit var fragmentAccountListBinding: FragmentAccountListBinding
    var adapter: TokenListAdapter? = null
    /**
     * Holds the dark-theme value last applied to the adapter. onResume compares against it and
     * updates it.
     */
    private var isThemeChanged = false
    private var isDateAddedEnabled = false
    private val messageReceiver = MessageReceiver()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentAccountListBinding = FragmentAccountListBinding.inflate(inflater, container, false)
        fragmentAccountListBinding.viewModel = viewModel
        // Binds to the view's lifecycle, so bindings stop observing when the view is destroyed
        // even though the fragment lives on.
        fragmentAccountListBinding.lifecycleOwner = viewLifecycleOwner
        return fragmentAccountListBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = fragmentAccountListBinding.accountsRecylerView
        // Remembers the theme at creation so onResume only redraws when it has changed.
        isThemeChanged = viewModel.isDarkTheme.get()
        isDateAddedEnabled = viewModel.isDateAddedOption.get()
        // The adapter gets the theme holder itself rather than a snapshot of its value.
        adapter = TokenListAdapter(requireActivity(), viewModel.isDarkTheme, tokenPersistence).also {
            // items holds only the account rows; token rows are read through tokenPersistence.
            it.items = viewModel.getMenuItems()
            it.showAddedDate = isDateAddedEnabled
        }
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        // The helper attaches itself to the RecyclerView in its constructor, so the created object
        // does not need to be kept.
        initRightSwipe(recyclerView)

        val swipeRefreshLayout = fragmentAccountListBinding.swipeContainer
        swipeRefreshLayout.setColorSchemeResources(R.color.viridian)
        swipeRefreshLayout.setOnRefreshListener {
            // Refresh only looks for events when more than one account row exists; otherwise the
            // spinner is stopped at once.
            if (viewModel.getMenuItems().size > 1)
                viewModel.refresh(true, false, false)
            else
                swipeRefreshLayout.isRefreshing = false
        }

        // The position extra in ACTION_SEND broadcasts is a token index, converted to an adapter
        // position in MessageReceiver.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(messageReceiver, IntentFilter(Intent.ACTION_SEND))
    }

    private fun initRightSwipe(recyclerView: RecyclerView) {
        object : RecyclerItemTouchHelper(requireContext(), recyclerView) {
            override fun instantiateUnderlayButton(
                viewHolder: RecyclerView.ViewHolder,
                underlayButtons: MutableList<UnderlayButton>
            ) {
                // swipe actions only apply to token rows
                if (recyclerView.adapter?.getItemViewType(viewHolder.adapterPosition) != 4) return
                // Delete is added first, so drawButtons places it at the row's right edge, with
                // edit to its left.
                underlayButtons.add(UnderlayButton(
                    getString(R.string.delete),
                    ContextCompat.getColor(requireContext(), R.color.ea4335)
                ) { pos ->
                    // Swipe positions are adapter positions; subtracting the account row count
                    // gives the token index.
                    val token = tokenPersistence.getToken(pos - viewModel.getMenuItems().size)
                    // Redraws the swiped row so it slides back while the dialog is open.
                    adapter?.notifyItemChanged(pos)
                    if (token != null) {
                        // The adapter position and type 4 travel through the dialog and come back
                        // unchanged to remove, which rebuilds the index from them.
                        AccountDeleteDialog.getInstance(token.getID(), token.label, pos, 4)
                            .show(childFragmentManager, AccountDeleteDialog::class.java.simpleName)
                    }
                })
                underlayButtons.add(UnderlayButton(
                    getString(R.string.edit),
                    ContextCompat.getColor(requireContext(), R.color.edit_blue)
                ) { pos ->
                    // EditAccountActivity receives the token index, not the adapter position.
                    (activity as? WelcomeActivity)?.openEditAccount(pos - viewModel.getMenuItems().size)
                })
            }
        }
    }

    /**
     * Rebinds every row, e.g. after the account rows changed.
     */
    fun refresh() {
        // Account rows are read again from the view model, so rows added or removed there appear.
        adapter?.items = viewModel.getMenuItems()
        adapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // adapter is null before onViewCreated has run; the comparison then waits for the next
        // resume.
        if (adapter != null && isThemeChanged != viewModel.isDarkTheme.get()) {
            adapter?.notifyDataSetChanged()
            isThemeChanged = viewModel.isDarkTheme.get()
        }
        // Only rebinds when the date-added option differs from what was last applied.
        if (adapter != null && isDateAddedEnabled != viewModel.isDateAddedOption.get()) {
            isDateAddedEnabled = viewModel.isDateAddedOption.get()
            adapter?.showAddedDate = isDateAddedEnabled
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        // Detaching the adapter stops rows from holding on to the destroyed view.
        fragmentAccountListBinding.accountsRecylerView.adapter = null
        // Pairs with the registration in onViewCreated, so a recreated view does not leave a
        // second receiver behind.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(messageReceiver)
        super.onDestroyView()
    }

    override fun remove(key: String?, pos: Int, type: Int) {
        // Only token rows, which the delete button sends as type 4, are handled here.
        if (type != 4) return
        // The token index is the adapter position minus the account row count.
        val index = pos - viewModel.getMenuItems().size
        // The cache entry is removed before the adapter is notified, so tokenCount already gives
        // the new count. For example, with 2 account rows, pos 3 deletes token 1.
        tokenPersistence.deleteFromCache(index)
        adapter?.notifyItemRemoved(pos)
        adapter?.notifyItemRangeChanged(pos, tokenPersistence.tokenCount)
        // RemoveOtpsTask is started with the token index, not the adapter position.
        RemoveOtpsTask(requireContext(), index).start()
        // Once the last token is gone the welcome screen may take the list's place.
        if (tokenPersistence.tokenCount == 0) {
            (activity as? WelcomeActivity)?.addFragment()
        }
    }

    inner class MessageReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra gives -1, which is still shifted by the account row count.
            val position = intent.getIntExtra("position", -1)
            // For example, position 2 with 3 account rows redraws adapter row 5. Nothing happens
            // while there is no adapter.
            adapter?.let { it.notifyItemChanged(position + (it.items?.size ?: 0)) }
        }
    }

    override fun notifyUI() {
    }

    override fun getScreenEvent(): ScreenAnalyticEvent? {
        return null
    }
}
