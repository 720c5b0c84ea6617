/*
 * Shows one row per WeChatJunkTypeBean with an icon and a title, plus either a loading spinner or
 * results, depending on displayMode. In results mode (2) each row shows its size, a done mark and
 * a checkbox. Changes to the checkbox are written back to the bean's checked field before being
 * forwarded to checkedChangeListener. The row view carries the bean as its tag for
 * itemClickListener.
 */
package com.telvorix.wifi.screen.wechatclean.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telvorix.wifi.R;
import com.telvorix.wifi.screen.wechatclean.bean.WeChatJunkTypeBean;
import com.telvorix.wifi.widget.RotateLoading;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;

public class WeChatJunkTypeListAdapter extends RecyclerView.Adapter {
    public List<WeChatJunkTypeBean> types;
    public View.OnClickListener itemClickListener;
    public CompoundButton.OnCheckedChangeListener checkedChangeListener;
    /**
     * Only 2 shows results; 0 and any other value show the loading state. Changing it does not
     * rebind rows by itself, so the caller must notify the adapter.
     */
    public int displayMode = 0;

    public WeChatJunkTypeListAdapter() {
        types = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // Zero for a null or empty list, otherwise its size.
        return types != null && types.size() != 0 ? types.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TypeViewHolder typeViewHolder = (TypeViewHolder) holder;
        WeChatJunkTypeBean bean = types.get(position);

        // bean.icon is a drawable resource id, resolved with the row's own context.
        typeViewHolder.iconView.setImageDrawable(ContextCompat.getDrawable(typeViewHolder.itemView.getContext(), bean.icon));
        typeViewHolder.nameText.setText(bean.title);

        if (displayMode == 2) {
            typeViewHolder.loadingView.setVisibility(View.INVISIBLE);
            typeViewHolder.checkBox.setVisibility(View.VISIBLE);
            typeViewHolder.sizeTypeText.setVisibility(View.VISIBLE);
            typeViewHolder.sizeText.setVisibility(View.VISIBLE);
            typeViewHolder.doneImage.setVisibility(View.VISIBLE);

            AppUtils.setSizeText(bean.junkSize, typeViewHolder.sizeText, typeViewHolder.sizeTypeText);
            // The tag lets itemClickListener tell which category's row was tapped.
            typeViewHolder.itemView.setTag(bean);
            // The raw size is kept on the size view as its tag, beside the formatted text.
            typeViewHolder.sizeText.setTag(bean.junkSize);

            // The click listener is only attached, never cleared, so a holder keeps an earlier one
            // when the field is null.
            if (itemClickListener != null) {
                typeViewHolder.itemView.setOnClickListener(itemClickListener);
            }

            // The row shows its own category's state (junk and cache start checked). The listener
            // left from an earlier bind is removed first so it does not fire here.
            typeViewHolder.checkBox.setOnCheckedChangeListener(null);
            typeViewHolder.checkBox.setChecked(bean.checked);

            // Writing bean.checked first keeps the choice with the bean, so a recycled holder
            // restores it on the next bind.
            typeViewHolder.checkBox.setOnCheckedChangeListener((button, checked) -> {
                bean.checked = checked;
                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(button, checked);
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps each hidden view's space, so rows keep the same
            // height in both modes.
            typeViewHolder.loadingView.setVisibility(View.VISIBLE);
            typeViewHolder.checkBox.setVisibility(View.INVISIBLE);
            typeViewHolder.sizeTypeText.setVisibility(View.INVISIBLE);
            typeViewHolder.sizeText.setVisibility(View.INVISIBLE);
            typeViewHolder.doneImage.setVisibility(View.INVISIBLE);
            typeViewHolder.loadingView.scaleIn();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TypeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wechat_junk_select, parent, false));
    }

    /**
     * Looks up the row's child views once per holder, so binds do no view searches.
     */
    public static class TypeViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public ImageView iconView, doneImage;
        public TextView sizeText, sizeTypeText;
        public RotateLoading loadingView;
        public TextView nameText;

        public TypeViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.ckItem);
            iconView = itemView.findViewById(R.id.imgFileApk);
            sizeText = itemView.findViewById(R.id.tvSize);
            sizeTypeText = itemView.findViewById(R.id.tvSizeType);
            nameText = itemView.findViewById(R.id.tvName);
            loadingView = itemView.findViewById(R.id.loading);
            doneImage = itemView.findViewById(R.id.img_done);
        }
    }
}
