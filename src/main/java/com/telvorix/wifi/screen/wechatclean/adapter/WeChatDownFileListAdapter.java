/*
 * Lists downloaded files as rows with a name, a size and a checkbox, one row per FilePathBean. A
 * row tap flips that row's box, then passes the row view, tagged with its bean, to
 * itemClickListener. The adapter only reads the scanner's downloadFilesByDate and never adds or
 * removes paths in it.
 */
package com.telvorix.wifi.screen.wechatclean.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvorix.wifi.R;
import com.telvorix.wifi.cleanwxjunk.bean.FilePathBean;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import app.wechat.junkscan.WeChatJunkScanner;

/**
 * List of downloaded files, one checkbox per row. After the first tap a row shows whether its file
 * is among the chosen ones, the scanner's downloadFilesByDate (keyed by path).
 */
public class WeChatDownFileListAdapter extends RecyclerView.Adapter {
    /**
     * Rows in display order; this field is public, and getItemCount treats a null list like an
     * empty one.
     */
    public List<FilePathBean> beans;
    public boolean defaultChecked;
    /**
     * One flag for the whole adapter, not one per row: a tap on any row switches every later bind
     * of every row to the scanner lookup, and nothing here resets it.
     */
    public boolean manualToggle = false; //CheckBox是否被用户手动点击
    /**
     * Runs after the box is flipped, so the row's tag gives the bean and the box inside the row
     * already shows the new state.
     */
    public View.OnClickListener itemClickListener;

    public WeChatDownFileListAdapter(boolean checked) {
        defaultChecked = checked;
        beans = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return beans != null && beans.size() != 0 ? beans.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DownFileViewHolder downFileViewHolder = (DownFileViewHolder) holder;
        FilePathBean bean = beans.get(position);
        // The tag is how itemClickListener finds out which file was tapped.
        downFileViewHolder.itemView.setTag(bean);

        downFileViewHolder.itemView.setOnClickListener(view -> {
            //CheckBox状态由Adapter控制
            manualToggle = true;
            // manualToggle is raised before this flip, so even this row's next rebind reads the
            // scanner map rather than defaultChecked.
            downFileViewHolder.checkBox.setChecked(!downFileViewHolder.checkBox.isChecked());

            if (itemClickListener != null) {
                itemClickListener.onClick(downFileViewHolder.itemView);
            }
        });

        // Until the first tap, every bound row shows defaultChecked. After that, a recycled holder
        // shows its new file's choice.
        if (!manualToggle) {
            //用户没有手动点击过, 需要默认处理选中状态
            downFileViewHolder.checkBox.setChecked(defaultChecked);
        } else {
            // Matched by exact filePath, so a row is checked only while its path is a key of that
            // map.
            downFileViewHolder.checkBox.setChecked(WeChatJunkScanner.getInstance().downloadFilesByDate.containsKey(bean.filePath));
        }

        //文件名，大小
        downFileViewHolder.nameText.setText(bean.fileName);
        AppUtils.setSizeText(bean.fileSize, downFileViewHolder.sizeText, downFileViewHolder.sizeTypeText);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DownFileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wechat_dowfile, parent, false));
    }

    public static class DownFileViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public ImageView fileIcon;
        public TextView sizeText, sizeTypeText;
        public TextView nameText;

        public DownFileViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.ckItem);
            fileIcon = itemView.findViewById(R.id.imgFileApk);
            sizeText = itemView.findViewById(R.id.tvSize);
            sizeTypeText = itemView.findViewById(R.id.tvSizeType);
            nameText = itemView.findViewById(R.id.tvName);
        }
    }
}
