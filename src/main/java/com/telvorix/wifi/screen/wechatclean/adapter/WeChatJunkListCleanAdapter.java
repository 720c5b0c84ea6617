/*
 * Shows scanned files of one category as a grouped list: beans with isTitle set become date
 * headers, and the others become image thumbnails with a size. The selection lives in one of the
 * scanner's maps, picked by junkType (1 cache, 2 video, 3 picture) and keyed by the row's position
 * as a string, so the adapter and the scanner work on the same map. Tapping a child flips its box,
 * writes or removes its entry through setItemSelected, then calls childClickListener. Tapping a
 * header's check area flips its box and calls titleClickListener without writing anything here.
 */
package com.telvorix.wifi.screen.wechatclean.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.telvorix.wifi.R;
import com.telvorix.wifi.cleanwxjunk.bean.FilePathBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.wechat.junkscan.WeChatJunkScanner;
import app.util.AppUtils;

import org.litepal.LitePalApplication;

public class WeChatJunkListCleanAdapter extends RecyclerView.Adapter {
    public OnTitleClickListener titleClickListener;
    public OnChildClickListener childClickListener;
    /**
     * This is the same map object as the scanner's field for this junkType, not a copy. It stays
     * null for any other junkType, which leaves every box unchecked.
     */
    public Map<String, FilePathBean> selectedBeans;//记录已经选中的Position
    /**
     * Filled only as title rows are bound, each position mapped to itself under its decimal
     * string.
     */
    public Map<String, Integer> positionMap;
    /**
     * Must not be null, because getItemCount and getItemViewType read it directly.
     */
    public List<FilePathBean> items;
    public int junkType;


    /**
     * Views shared by both row types; since every bind sets checkBox, both row layouts need a
     * ckItem view.
     */
    public static class BaseHolder extends RecyclerView.ViewHolder {
        public TextView sizeText, sizeTypeText;
        public CheckBox checkBox;

        public BaseHolder(@NonNull View itemView) {
            super(itemView);
            sizeText = itemView.findViewById(R.id.tvSize);
            sizeTypeText = itemView.findViewById(R.id.tvSizeType);
            checkBox = itemView.findViewById(R.id.ckItem);
        }
    }

    public static class TitleViewHolder extends BaseHolder {
        public TextView dateText;
        public RelativeLayout checkLayout;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tv_title_date);
            checkLayout = itemView.findViewById(R.id.cblay);
        }
    }


    public static class ChildViewHolder extends BaseHolder {
        public ImageView imageView;

        public ChildViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
        }
    }

    /**
     * @param junkType 微信子类型
     *                 {@link com.telvorix.wifi.screen.wechatclean.bean.WeChatJunkTypeBean}
     */
    public WeChatJunkListCleanAdapter(List<FilePathBean> items, int junkType) {
        this.items = items;
        this.junkType = junkType;
        positionMap = new HashMap<>();

        // The map is looked up once here; setItemSelected looks it up again on every call.
        switch (junkType) {
            case 1: {
                selectedBeans = WeChatJunkScanner.getInstance().cacheFilesByDate;
            }
            break;
            case 2: {
                selectedBeans = WeChatJunkScanner.getInstance().videoFilesByDate;
            }
            break;
            case 3: {
                selectedBeans = WeChatJunkScanner.getInstance().pictureFilesByDate;
            }
            break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 is a header and 1 is a child, matching the layouts chosen in
        // onCreateViewHolder.
        return items.get(position).isTitle ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseHolder baseHolder = (BaseHolder) holder;
        // Selection is per position, not per file: the box for row 5 reads key "5", whatever file
        // now sits at that row.
        baseHolder.checkBox.setChecked(selectedBeans != null && selectedBeans.get("" + position) != null);
        FilePathBean selectedBean = null;
        if (selectedBeans != null) {
            selectedBean = selectedBeans.get("" + position);
        }

        if (baseHolder instanceof TitleViewHolder) {
            positionMap.put(position + "", position);
            FilePathBean bean = items.get(position);
            TitleViewHolder viewHolder = (TitleViewHolder) baseHolder;
            viewHolder.dateText.setText(bean.title);

            if (selectedBean != null) {
                viewHolder.checkBox.setChecked(true);
            }

            //点击分组头
            if (null != titleClickListener) {
                //全选按钮
                viewHolder.checkLayout.setOnClickListener(v -> {
                    // The box is flipped before the callback so onTitleClick sees the new state
                    // through the holder. No listener is attached when titleClickListener was null
                    // at bind time.
                    viewHolder.checkBox.setChecked(!viewHolder.checkBox.isChecked());
                    titleClickListener.onTitleClick(junkType, viewHolder, bean, position);
                });
            }
        } else if (baseHolder instanceof ChildViewHolder) {
            ChildViewHolder childViewHolder = (ChildViewHolder) baseHolder;
            if (selectedBean != null) {
                childViewHolder.checkBox.setChecked(true);
            }
            FilePathBean bean = items.get(position);

            //图片显示
            RequestBuilder<Drawable> loadRequest = Glide.with(LitePalApplication.getContext())
                    .load(bean.filePath);
            loadRequest.thumbnail(0.1F);
            // Shows the image_thub placeholder while loading, and CENTER_OUTSIDE downsampling with
            // CenterCrop fills the view by cropping the overflowing side.
            RequestBuilder<Drawable> imageRequest = loadRequest.placeholder(R.mipmap.image_thub)
                    .downsample(DownsampleStrategy.CENTER_OUTSIDE).transform(new CenterCrop());
            DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions();
            // A 300 ms fade; with cross-fade disabled the placeholder is not faded out, and the
            // decoded image fades in over it.
            DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder(300)
                    .setCrossFadeEnabled(false).build();
            transitionOptions.crossFade(crossFadeFactory);
            imageRequest.transition(transitionOptions);
            // Glide was given the application context, so this load follows the application's
            // lifecycle rather than the hosting screen's.
            imageRequest.into(childViewHolder.imageView);

            AppUtils.setSizeText(bean.fileSize, childViewHolder.sizeText, childViewHolder.sizeTypeText);
            //点选单个Item
            childViewHolder.itemView.setOnClickListener(v -> {
                // Example: tapping an unchecked child at position 4 with junkType 2 checks its
                // box, stores key "4" in videoFilesByDate, then notifies childClickListener.
                childViewHolder.checkBox.setChecked(!childViewHolder.checkBox.isChecked());
                setItemSelected(position, bean, childViewHolder.checkBox.isChecked());

                if (childClickListener != null) {
                    childClickListener.onChildClick(junkType, childViewHolder, bean, position);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wechat_junk_list_title, parent, false));
        } else {
            return new ChildViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wechat_junk_list_child, parent, false));
        }
    }

    /**
     * Records or drops one position in the scanner map for junkType; for any other junkType it
     * returns without recording. Selecting the same position twice just overwrites that key, and
     * removing a key that is absent does nothing.
     */
    public void setItemSelected(int position, FilePathBean bean, boolean selected) {
        Map<String, FilePathBean> map = null;
        switch (junkType) {
            case 1: {
                map = WeChatJunkScanner.getInstance().cacheFilesByDate;
            }
            break;
            case 2: {
                map = WeChatJunkScanner.getInstance().videoFilesByDate;
            }
            break;
            case 3: {
                map = WeChatJunkScanner.getInstance().pictureFilesByDate;
            }
            break;
        }
        if (map == null) {
            return;
        }

        if (selected) {
            map.put(position + "", bean);
        } else {
            map.remove(position + "");
        }
    }

    /**
     * Called after the header's box has been flipped; the adapter itself records nothing for a
     * header tap.
     */
    public interface OnTitleClickListener {
        void onTitleClick(int junkType, BaseHolder viewHolder, FilePathBean titleBean, int position);
    }


    /**
     * Called after the child's box has been flipped and its map entry has already been updated.
     */
    public interface OnChildClickListener {
        void onChildClick(int junkType, BaseHolder viewHolder, FilePathBean filePathBean, int position);
    }
}
