/*
 * Feeds account entries from the phone into the watch list. Each row shows the issuer name, or
 * Unknown Issuer when it is empty, and an icon picked by otptype. A tap on the issuer text reports
 * the row index, shown text and otptype to the ItemClickListener, which the dashboard uses to open
 * the detail screen.
 */
package me.id.auth.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.wearable.DataMap;

import java.util.ArrayList;

import me.id.auth.R;

public class WearOtpsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private ArrayList<DataMap> mDataSet = new ArrayList<>();
    private ItemClickListener listener;
    /**
     * Keeps the caller's list object itself, so later setData calls change the caller's list too.
     */
    public WearOtpsAdapter(ArrayList<DataMap> myDataSet, ItemClickListener clickListener) {
        mDataSet = myDataSet;
        listener = clickListener;
    }

    /**
     * Copies the entries into the existing list and redraws every row.
     */
    public void setData(ArrayList<DataMap> myDataSet) {
        mDataSet.clear();
        mDataSet.addAll(myDataSet);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new AccountsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.otp_item, parent,
                false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof AccountsViewHolder) {

            AccountsViewHolder accountsHolder = (AccountsViewHolder) holder;

            if(TextUtils.isEmpty(mDataSet.get(position).getString("issuername"))) {
                accountsHolder.issuer.setText("Unknown Issuer");
            } else {
                accountsHolder.issuer.setText(mDataSet.get(position).getString("issuername"));
            }
            // otptype 0 picks ic_hotp; any other value picks ic_totp.
            accountsHolder.button.setImageResource(mDataSet.get(position).getInt("otptype") == 0 ? R.drawable.ic_hotp : R.drawable.ic_totp);

            accountsHolder.issuer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text sent is what the row shows, so an empty issuer reaches the listener
                    // as Unknown Issuer.
                    listener.onClick(position, ((TextView) v).getText().toString(), mDataSet.get(position).getInt("otptype"));
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // The last entry of the list is never shown: five entries give four rows, and a list of
        // one gives none.
        return mDataSet.size() - 1;
    }

    interface ItemClickListener {
        void onClick(int pos, String issuer, int type);
    }

    public static class AccountsViewHolder extends RecyclerView.ViewHolder {

        private final TextView issuer;
        private final ImageView button;

        public AccountsViewHolder(View paramView) {
            super(paramView);
            this.issuer = (TextView) paramView.findViewById(R.id.issuer);
            this.button = (ImageView) paramView.findViewById(R.id.totpIcon);
        }

        @Override
        public String toString() {
            return (String) this.issuer.getText();
        }
    }
}
