/*
 * Shows contacts in a RecyclerView, one row per ContactInfo with a round photo, a name and a
 * number, and lets the user open, dial or text the contact. onCreateViewHolder inflates a row
 * whose holder binds its views through ButterKnife and wires three click handlers.
 * onBindViewHolder then fills those views for a position. Each click first tells the optional
 * ClickCallback, then checks the row's current position against the shared contacts list before
 * starting an activity.
 */
package com.ralrefen.openlauncher.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.holder.ContactInfo;
import com.bumptech.glide.Glide;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

import java.util.ArrayList;

public class AdapterContacts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ClickCallback clickListener;
    public ArrayList<ContactInfo> contacts;

    public AdapterContacts(Context context, ArrayList<ContactInfo> contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    public void setClickListener(ClickCallback clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        final ContactInfo contact = contacts.get(i);
        // Glide loads the photo asynchronously into the thumbnail and shows the person placeholder
        // meanwhile; circleCrop makes the image round.
        com.bumptech.glide.RequestBuilder<Drawable> request = Glide.with(context).load(contact.getPhotoUri());
        request.apply(new com.bumptech.glide.request.RequestOptions().circleCrop().placeholder(R.drawable.ic_person_white_48dp));
        request.into(holder.ivThumbnail);
        holder.tvName.setText(contact.getName());
        holder.tvPhoneNumber.setText(contact.getPhoneNumber());
        // Only the last row hides its divider: with 3 contacts, rows 0 and 1 show it and row 2
        // does not. The else branch matters because a recycled holder may last have been the final
        // row.
        if (i == contacts.size() - 1) holder.line.setVisibility(View.GONE);
        else holder.line.setVisibility(View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_bar_new_contact_item, viewGroup, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.search_bar_new_contact_item_ivCall)
        ImageView ivCall;

        @BindView(R.id.search_bar_new_contact_item_ivSms)
        ImageView ivSms;

        @BindView(R.id.search_bar_new_contact_item_ivThumbnail)
        ImageView ivThumbnail;

        @BindView(R.id.search_bar_new_contact_item_line)
        View line;

        @BindView(R.id.search_bar_new_contact_item_tvName)
        TextView tvName;

        @BindView(R.id.search_bar_new_contact_item_tvPhoneNumber)
        TextView tvPhoneNumber;

        public ViewHolder(View view) {
            super(view);
            // Must run before the listeners below, since ivCall and ivSms stay null until
            // ButterKnife fills them.
            ButterKnife.bind(this, view);
            view.setOnClickListener(v -> {
                if (clickListener != null) clickListener.onClick();
                // getAdapterPosition gives -1 while a row is being removed, so both bounds are
                // checked before indexing contacts.
                if (getAdapterPosition() >= 0 && contacts.size() > getAdapterPosition()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, contacts.get(getAdapterPosition()).getContactUri());
                    // resolveActivity is null when no installed app handles the intent, so the tap
                    // does nothing instead of throwing.
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    }
                }
            });
            ivCall.setOnClickListener(v -> {
                if (clickListener != null) clickListener.onClick();
                if (getAdapterPosition() >= 0 && contacts.size() > getAdapterPosition()) {
                    // ACTION_DIAL with a tel: URI opens the dialer with the number filled in; it
                    // does not place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", contacts.get(getAdapterPosition()).getPhoneNumber(), null));
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    }
                }
            });
            ivSms.setOnClickListener(v -> {
                if (clickListener != null) clickListener.onClick();
                if (getAdapterPosition() >= 0 && contacts.size() > getAdapterPosition()) {
                    // An sms: URI with ACTION_VIEW opens a messaging app addressed to the
                    // contact's number.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", contacts.get(getAdapterPosition()).getPhoneNumber(), null));
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    }
                }
            });
        }
    }
}
