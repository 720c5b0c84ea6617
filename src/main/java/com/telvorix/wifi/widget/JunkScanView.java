/*
 * Shows the junk-scan animation layout. Each constructor inflates
 * R.layout.layout_animation_scan_junk into this RelativeLayout, and ButterKnife fills the
 * @BindView fields. Callers then reach the size text views through the getters and pass
 * HTML-formatted status text to setContent.
 */
package com.telvorix.wifi.widget;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvorix.wifi.R;

public class JunkScanView extends RelativeLayout {

    @BindView(R.id.im_scanning)
    public ImageView imScanning;

    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.junkSizeTv)
    public TextView junkSizeTv;
    @BindView(R.id.junkSizeTypeTv)
    public TextView junkSizeTypeTv;

    public Context context;

    public JunkScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Because the layout is attached to this, inflate returns this view itself, so the bind
        // below searches the newly inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_animation_scan_junk, this);
        ButterKnife.bind(this, view);
    }

    public JunkScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_animation_scan_junk, this);
        ButterKnife.bind(this, view);
    }


    public TextView getJunkSizeTv() {
        return junkSizeTv;
    }


    public TextView getJunkSizeTypeTv() {
        return junkSizeTypeTv;
    }

    /**
     * The content view is made visible even when str is null or empty. In that case the earlier
     * text stays in place.
     */
    public void setContent(String str) {
        tvContent.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(str)) {
            // From API 24 the flagged fromHtml overload is used with compact mode. Older releases
            // only have the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvContent.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvContent.setText(Html.fromHtml(str));
            }
        }

    }
}
