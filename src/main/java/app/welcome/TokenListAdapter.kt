/*
 * Feeds a RecyclerView that lists RegisteredUser rows first and stored tokens after them.
 * Positions below items.size map to items, and the rest map to tokens once that size is
 * subtracted. An item's type picks a header, vendor or token layout, and positions past the items
 * always get the token layout. Each token bind creates a fresh TokenViewModel and clears the one
 * it replaces, and recycling clears it too, so no countdown runs for a row that is off screen. The
 * adapter passes itself to the copy and HOTP-refresh listeners.
 */
package app.welcome

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AccountItemBinding
import logging.Logger
import app.security.DateFormats
import app.token.TokenRepository
import app.token.TokenViewModel
import app.token.TokenWindow
import com.valrevia.authenticator.token.Token
import me.id.auth.R
import java.util.HashMap

class TokenListAdapter(@JvmField val context: Context, private var isDarkTheme: ObservableBoolean, @JvmField val tokens: TokenRepository) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read only while binding, so a change shows once rows are bound again.
     */
    var showAddedDate: Boolean = false

    @JvmField
    val clipboardManager = context.getSystemService(
        Context.CLIPBOARD_SERVICE) as ClipboardManager
    /**
     * Maps token uuid to that token's window as of its last bind; a value may be null.
     */
    @JvmField
    val codeWindows: MutableMap<String, TokenWindow?> = HashMap()
    var items: List<RegisteredUser>? = null

    override fun getItemCount(): Int {
        // Example: 2 items and 3 tokens give 5 rows.
        return (items?.size ?: 0) + tokens.tokenCount
    }
    // view types: 1 header, 2 and 3 push/YubiKey entries, 4 token
    override fun getItemViewType(position: Int): Int {
        // Token type (4) is the default: with no items, past the end of items, or with a null
        // type. Example: 2 items, position 3 gives 4.
        var viewType : Int? = 4
        items?.let {
            viewType = if (it.size > position) {
                items!![position].type
            } else {
                4
            }

        }
        return viewType ?: 4
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder with no position gets nothing bound.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        when (holder) {
            is HeaderViewHolder -> {
                items?.let {
                    // A null title leaves whatever text the recycled view already showed.
                    it[position].title?.let {
                        holder.headerText.text = it
                    }

                }
            }
            is VendorViewHolder -> {
                holder.vendorIdText.text =
                        items?.get(position)?.title
                holder.emailText.text = items?.get(position)?.email

            }
            is TokenViewHolder -> {
                // Example: with 2 items, position 4 maps to token index 2; an index outside 0
                // until storedCount binds nothing.
                val index = position - (items?.size ?: 0)
                if (index < 0 || index >= tokens.storedCount) {
                    return
                }

                val token: Token
                try {
                    // If getToken returns null or throws, the row keeps its previous content.
                    token = tokens.getToken(index) ?: return
                } catch (e: Exception) {
                    Logger.d(e)
                    return
                }

                // The row's previous view model stops counting down before a new one takes its place.
                holder.binding.viewModel?.onCleared()
                val viewModel = TokenViewModel(token)
                holder.binding.viewModel = viewModel
                // The divider colour follows the theme flag as it is at bind time.
                holder.binding.divider.setBackgroundColor(context.getColor(if (isDarkTheme.get()) R.color.dark else R.color.silver))

                // The context must be an Activity, or the cast below throws.
                val displayMetrics = DisplayMetrics()
                (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)

                // Displays 480 pixels wide or less get a 40sp code.
                if(displayMetrics.widthPixels <= 480)
                {
                    holder.binding.codeText.textSize = 40F
                }

                // Records the new view model's current window under the token's uuid.
                codeWindows[token.uuid] = viewModel.window.value

                var accountLabel = token.label
                // The length check treats a null label as 0. Example: a 35-character label becomes
                // its first 30 characters plus "...", 33 characters in all.
                if (accountLabel?.length ?: 0 > 30) accountLabel = accountLabel!!.substring(0, 30) + "..."
                holder.binding.accountName.text = accountLabel
                var accountTitle = token.issuer

                if (accountTitle?.length ?: 0 > 30) accountTitle = accountTitle!!.substring(0, 30) + "..."
                // A null issuer shows the app's own name string.
                holder.binding.titleText.text = accountTitle ?: context.getString(R.string.id_me_authenticator)
                // Content descriptions use the token index, not the adapter position.
                holder.binding.codeText.contentDescription = "code $index"
                holder.binding.accountName.contentDescription = "accountName $index"
                holder.binding.titleText.contentDescription = "issuer $index"
                holder.binding.hotpRefreshButton.contentDescription = "hotpRefreshIcon $index"
                holder.binding.countText.contentDescription = "count $index"

                // A timestamp of 0 hides the date block even with showAddedDate on.
                if (showAddedDate && token.addedTimeStamp !=0L) {
                    holder.binding.dateAddedLayout.visibility = View.VISIBLE
                    holder.binding.dateText.text = DateFormats.format(token.addedTimeStamp, "MMM dd, yyyy")
                    holder.binding.timeText.text = DateFormats.format(token.addedTimeStamp, "HH:mm")
                } else {
                    holder.binding.dateAddedLayout.visibility = View.GONE
                }

                // HOTP rows show a refresh button in place of the countdown progress; all other
                // types show the progress.
                if (token.type === Token.TokenType.HOTP) {
                    holder.binding.hotpRefreshButton.visibility = View.VISIBLE
                    holder.binding.progressLayout.visibility = View.GONE
                    // The listener gets the token, the binding, this adapter and the token index.
                    holder.binding.hotpRefreshButton.setOnClickListener(TokenCodeClickListener(
                        token, holder.binding, this, index))
                } else {
                    holder.binding.hotpRefreshButton.visibility = View.GONE
                    holder.binding.progressLayout.visibility = View.VISIBLE
                }

                holder.binding.passcodeLayout.visibility = View.GONE

                // The progress view gets ConsumeTouchListener.INSTANCE as its touch listener.
                holder.binding.progressView.setOnTouchListener(ConsumeTouchListener.INSTANCE)
                holder.binding.codeText.setOnClickListener(CopyCodeClickListener(holder, this))

            }
        }
    }
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Also reached when the list drops its adapter, so no countdown outlives the list.
        (holder as? TokenViewHolder)?.binding?.viewModel?.onCleared()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 1 is a header, 2 and 3 share the push/YubiKey layout, 4 is a token row, and any other
        // type, including 0, falls back to a header.
        when (viewType) {
            1 -> {
                return HeaderViewHolder(
                    LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.header, parent, false)
                )
            }
            2, 3 -> {
                return VendorViewHolder(
                    LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.push_yubikey_item, parent, false)
                )
            }
            4 -> {
                val inflater = LayoutInflater.from(parent.context)
                // Inflated without a parent, so it is not attached here.
                val binding = DataBindingUtil.inflate(inflater, R.layout.account_item_swipe, null, false) as AccountItemBinding
                // The lifecycle owner comes from the parent's tag, or else from the first ancestor
                // View that has one; if none has it, the binding gets a null owner.
                val lifecycleOwnerObj = parent.getTag(R.id.view_tree_lifecycle_owner)
                val lifecycleOwner = if (lifecycleOwnerObj == null) {
                    var parentView: ViewParent? = parent.parent
                    var owner: LifecycleOwner? = null
                    while (owner == null && parentView is View) {
                        val parentAny = parentView.getTag(R.id.view_tree_lifecycle_owner)
                        owner = parentAny as LifecycleOwner?
                        parentView = parentView.parent
                    }
                    owner
                } else {
                    lifecycleOwnerObj as LifecycleOwner
                }
                binding.lifecycleOwner = lifecycleOwner
                return TokenViewHolder(
                    binding
                )
            }
            else -> {
                return HeaderViewHolder(
                    LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.header, parent, false)
                )
            }
        }

    }
    class TokenViewHolder(@JvmField val binding: AccountItemBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewType = 0
        }
    }
    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each findViewById cast throws if the layout lacks that id.
         */
        val headerText: TextView = itemView.findViewById<View>(R.id.headerText) as TextView
    }
    class VendorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val vendorIdText: TextView = itemView.findViewById<View>(R.id.vendorIDText) as TextView
        val emailText: TextView = itemView.findViewById<View>(R.id.emailText) as TextView
    }


}
