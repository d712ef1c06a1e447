/*
 * Lists the desktop page transition effects from Definitions.transformers, one row per entry. A
 * check box marks the effect whose index AppSettings stores as the desktop effect. Tapping a row
 * or its box previews the effect through the optional SettingsPageListener. When the tapped row
 * was not the chosen one, its index is saved and every row is rebound, so only that row's box ends
 * up checked. The stored setting is an index into Definitions.transformers, so the order of that
 * array decides which effect a saved value means.
 */
package com.ralrefen.openlauncher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.core.util.Definitions;
import com.ralrefen.openlauncher.util.AppSettings;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class AdapterSettingsTransformer extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public App app;
    public SettingsPageListener listener;

    public AdapterSettingsTransformer(Context context, SettingsPageListener listener) {
        // The cast requires the application object to be App; it is kept to supply the row
        // typeface through getDao.
        this.app = (App) context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return Definitions.transformers.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.tvName.setText(Definitions.transformers[i].getName());
        // The checked state is derived from the stored index on every bind, so a recycled holder
        // never keeps a stale check.
        if (AppSettings.getInstance().getDesktopEffect() == i) {
            holder.cb.setChecked(true);
        } else {
            holder.cb.setChecked(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_settings_transformer_item, viewGroup, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.activity_settings_transformer_item_cb)
        AppCompatCheckBox cb;

        @BindView(R.id.activity_settings_transformer_item_tvName)
        TextView tvName;

        final AdapterSettingsTransformer getOuter() {
            return AdapterSettingsTransformer.this;
        }

        public ViewHolder(View view) {
            super(view);
            // Set before ButterKnife.bind, which works because cb is only read when a tap happens,
            // after the constructor has bound it.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() >= 0 && Definitions.transformers.length > getAdapterPosition()) {
                        SettingsPageListener listener = AdapterSettingsTransformer.ViewHolder.this.getOuter().listener;
                        if (listener != null) {
                            listener.onPageSelected(Definitions.transformers[AdapterSettingsTransformer.ViewHolder.this.getAdapterPosition()].getTransformer());
                        }
                        // A row tap always previews the effect, but only an unchecked row changes
                        // the saved effect; tapping the current effect's row leaves the setting as
                        // it is.
                        if (!AdapterSettingsTransformer.ViewHolder.this.cb.isChecked()) {
                            // Toggling an unchecked box here yields true; notifyDataSetChanged
                            // then rebinds all rows so the previous choice shows unchecked.
                            AdapterSettingsTransformer.ViewHolder.this.cb.setChecked(!AdapterSettingsTransformer.ViewHolder.this.cb.isChecked());
                            AppSettings.getInstance().setDesktopEffect(AdapterSettingsTransformer.ViewHolder.this.getAdapterPosition());
                            AdapterSettingsTransformer.this.notifyDataSetChanged();
                        }
                    }
                }
            });
            ButterKnife.bind(this, view);
            // Reads tvName and then cb, so this line and the next must stay after
            // ButterKnife.bind.
            tvName.setTypeface(app.getDao().getTypeface());
            cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A CheckBox toggles its own state before its click listener runs, so
                    // isChecked below is the state after the tap.
                    if (getAdapterPosition() < 0 || Definitions.transformers.length <= getAdapterPosition()) return;
                    // An unchecked box after the tap means it was the saved effect; the setting is
                    // left unchanged and the effect is only previewed again.
                    if (!AdapterSettingsTransformer.ViewHolder.this.cb.isChecked()) {
                        // Tapping the checked box again keeps it checked
                        AdapterSettingsTransformer.ViewHolder.this.cb.setChecked(true);
                        SettingsPageListener listener = AdapterSettingsTransformer.ViewHolder.this.getOuter().listener;
                        if (listener != null) {
                            listener.onPageSelected(Definitions.transformers[AdapterSettingsTransformer.ViewHolder.this.getAdapterPosition()].getTransformer());
                        }
                        return;
                    }

                    // A checked box after the tap is a new choice, so its index is saved. For
                    // example, with effect 2 saved, tapping row 4's box saves 4, and on rebind row
                    // 2 shows unchecked.
                    AppSettings.getInstance().setDesktopEffect(AdapterSettingsTransformer.ViewHolder.this.getAdapterPosition());
                    SettingsPageListener listener = AdapterSettingsTransformer.ViewHolder.this.getOuter().listener;
                    if (listener != null) {
                        listener.onPageSelected(Definitions.transformers[AdapterSettingsTransformer.ViewHolder.this.getAdapterPosition()].getTransformer());
                    }
                    AdapterSettingsTransformer.this.notifyDataSetChanged();
                }
            });
        }
    }
}
