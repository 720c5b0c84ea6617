package com.telvorix.wifi.screen.guildPermission;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvorix.wifi.R;
import com.telvorix.wifi.screen.BaseActivity;

/**
 * A see-through guide over the system's permission screen (notification access): tells the user
 * which entry to turn on. A tap closes it.
 */
public class GuildPermissionActivity extends BaseActivity {

    public TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guild_permission);
        ButterKnife.bind(this);
        // The app's name goes into the text so the user can pick out this app's entry in the
        // system list.
        tvContent.setText(getString(R.string.guild_permission_content, getString(R.string.app_name)));
        // A tap anywhere on the guide closes it.
        findViewById(R.id.ll_guild_permission).setOnClickListener(v -> finish());
    }
}
