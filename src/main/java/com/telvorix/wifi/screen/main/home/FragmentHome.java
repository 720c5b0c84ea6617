/*
 * Runs the home screen, which shows the Wi-Fi state, a row of function shortcuts with an animated
 * hand hint, and a deduplicated list of nearby networks. onCreateView binds the views and stores
 * the system WifiManager in WifiServiceHolder, which the click handlers and list code read later.
 * It then registers the fragment as the static WiFiManager callback target and as a ListenerHub
 * listener, and onDestroy removes both. Wi-Fi permission results toggle the network list against
 * the permission prompt, and scan results flow through updateScanResults into the adapter. Opening
 * a shortcut sets showAdOnResume, so the interstitial is shown the next time onResume runs.
 */
package com.telvorix.wifi.screen.main.home;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rx.core.retry.RetryPolicy;

import android.Manifest;
import android.content.Context;
import android.graphics.Rect;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.interstitial.TTInterstitialAd;
import com.telvorix.wifi.R;
import com.telvorix.wifi.adapter.FunctionAdapter;
import com.telvorix.wifi.lock.utils.SystemBarHelper;
import com.telvorix.wifi.screen.BaseFragment;
import com.telvorix.wifi.screen.netdetection.NetSpeedSurveyActivity;
import com.telvorix.wifi.screen.netdetection.NetworkCheckActivity;
import com.telvorix.wifi.utils.Config;
import com.telvorix.wifi.wifi.GridSpacingItemDecoration;
import com.telvorix.wifi.wifi.adapter.NetworkListAdapter;
import com.telvorix.wifi.wifi.wifilibrary.SecurityModeEnum;
import com.telvorix.wifi.wifi.wifilibrary.WiFiManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import ad.gromore.nativead.AdEventListener;
import ad.gromore.nativead.InterstitialAdLoader;
import app.ad.init.AdLoadTask;
import app.sdk.ad.channel.ChannelUtil;
import app.feature.event.dispatch.ListenerHub;
import app.feature.event.dispatch.ValueListener;
import app.feature.core.event.dispatch.item.NotifyItem;
import app.feature.item.WeChatUnlockedItem;
import app.feature.core.gate.FeatureGate;
import app.clean.junk.CleanJunkManager;
import app.feature.flow.stats.EventReporter;
import app.feature.core.util.toast.ToastUtil;
import app.feature.core.wifi.dialog.ConnectingDialog;
import app.feature.core.wifi.dialog.ConnectionSetupPresenter;
import app.feature.core.wifi.manager.AppContextHolder;
import app.feature.core.wifi.manager.WifiServiceHolder;
import app.feature.core.wifi.manager.listener.ScanResultsListener;
import app.feature.core.wifi.manager.listener.WifiStateListener;
import app.feature.core.wifi.manager.listener.WifiEventListener;
import app.permission.request.PermissionRequester;
import app.retry.core.handler.RetryHandler;

/**
 * Home screen: shows the Wi-Fi connection state, the function shortcuts
 * with their hint animation, and the list of nearby networks.
 */
public class FragmentHome extends BaseFragment implements
        FunctionAdapter.FunctionClickListener,
        ValueListener,
        WifiStateListener,
        WifiEventListener,
        ScanResultsListener {

    /**
     * Location permissions are requested together with CHANGE_WIFI_STATE; the grant result decides
     * through showPermissionState whether the network list or the permission prompt is visible.
     */
    public static final String[] wifiPermissions = { Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.CHANGE_WIFI_STATE };

    /**
     * Horizontal shortcut list; updateFunctionSelection reads its laid-out children to place the
     * fill hint over an icon.
     */
    @BindView(R.id.rcv_home_horizontal)
    public RecyclerView rcvHorizontal;

    @BindView(R.id.bt_open_wifi)
    public Button bt_open_wifi;

    @BindView(R.id.wifi_list)
    public RecyclerView wifi_list;

    @BindView(R.id.wifi_state)
    public TextView wifi_state;

    /**
     * Hand hint placed over a shortcut icon in the horizontal list.
     */
    @BindView(R.id.fill)
    public LottieAnimationView fill;

    /**
     * Hand hint for the speed-up button; its margins are set once from img_speed's screen position
     * after the first layout.
     */
    @BindView(R.id.wifi_fill)
    public LottieAnimationView wifi_fill;

    @BindView(R.id.tpis_open_wifi)
    public TextView tpis_open_wifi;

    /**
     * Shown in place of the network list while Wi-Fi permissions are not granted.
     */
    @BindView(R.id.permiss_layout)
    public LinearLayout permiss_layout;

    @BindView(R.id.open_wifi_permissions)
    public Button open_wifi_permissions;

    /**
     * Refresh control for the network list; it is hidden together with the list when permission is
     * denied.
     */
    @BindView(R.id.refresh_list)
    public LottieAnimationView refresh_list;

    @BindView(R.id.img_speed)
    public ImageView img_speed;

    @BindView(R.id.lott_speed_up)
    public LinearLayout lott_speed_up;

    @BindView(R.id.speed)
    public LinearLayout speed;

    @BindView(R.id.detection)
    public LinearLayout detection;

    /**
     * Shortcut adapter; selectedIndex is the slot highlighted by the hint, and -1 means no slot.
     */
    public FunctionAdapter functionAdapter;
    /**
     * Created lazily by createInterstitialAd; onDestroy unregisters its config callback and
     * destroys its loaded ad.
     */
    public InterstitialAdLoader interstitialAd;
    /**
     * Set by onFunctionClick and cleared by onResume once the interstitial has been shown, so each
     * shortcut opening shows at most one ad.
     */
    public boolean showAdOnResume = false;
    public NetworkListAdapter networkListAdapter;
    public PermissionRequester permissionRequester;
    public WiFiManager wifiManager;
    /**
     * Shared by showConnectingDialog, which fills in the SSID and shows it.
     */
    public ConnectingDialog connectingDialog;

    /**
     * Junk-scan state that onResume derives from CleanJunkManager.
     */
    public enum ScanState { NO_JUNK, SCANNING, SCAN_FINISHED }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_new, container, false);
        ButterKnife.bind(this, view);
        // The hub delivers value changes to accept(); the contains check keeps a recreated view
        // from registering this fragment twice.
        ListenerHub listenerHub = ListenerHub.getInstance();
        if (!listenerHub.listeners.contains(this)) {
            listenerHub.listeners.add(this);
        }
        wifiManager = WiFiManager.create(getContext());
        // These static holders must be filled before any click handler runs, because each handler
        // reads WifiServiceHolder.systemWifiManager.
        AppContextHolder.context = getActivity();

        WifiServiceHolder.systemWifiManager = (WifiManager) AppContextHolder.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        createInterstitialAd();
        fill.setImageAssetsFolder("fill/");
        fill.setAnimation("jz_hand.json");

        wifi_fill.setImageAssetsFolder("fill/");
        wifi_fill.setAnimation("jz_hand.json");
        // Posted so the position is read after layout. For example, if img_speed sits at screen
        // x=100, y=400, wifi_fill gets margins left=150 and top=400.
        img_speed.post(() -> {
            Rect rect = new Rect();
            int[] location = new int[2];
            img_speed.getLocationOnScreen(location);
            rect.left = location[0] + 50;
            rect.top = location[1];
            rect.right = rect.left + lott_speed_up.getWidth();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) wifi_fill.getLayoutParams();
            params.setMargins(rect.left, rect.top, 0, 0);
            wifi_fill.setLayoutParams(params);
        });
        // requireNonNull throws here if the fragment is not attached to an activity.
        permissionRequester = new PermissionRequester(Objects.requireNonNull(getActivity()));
        connectingDialog = new ConnectingDialog(getContext());
        networkListAdapter = new NetworkListAdapter(wifiManager);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        wifi_list.setLayoutManager(staggeredGridLayoutManager);
        wifi_list.addItemDecoration(new GridSpacingItemDecoration(getActivity(), 1, 0));
        wifi_list.setAdapter(networkListAdapter);
        lott_speed_up.setOnClickListener(v -> openFunction(Config.FUNCTION.WIFI_SPEED));
        speed.setOnClickListener(v -> NetSpeedSurveyActivity.start(getActivity()));
        detection.setOnClickListener(v -> NetworkCheckActivity.start(getActivity()));
        // Each network row's click is handled by wifiItemClickListener, which reads the row's
        // ScanResult from the view tag.
        networkListAdapter.itemClickListener = wifiItemClickListener;

       // The refresh control asks for the permissions again each time; a grant triggers a new
       // system scan, whose results arrive through onScanResultsAvailable.
       refresh_list.setOnClickListener((v -> {
           permissionRequester.request(wifiPermissions).subscribe(granted -> {
               showPermissionState(granted);
               if (granted){
                   WifiManager systemWifiManager = WifiServiceHolder.systemWifiManager;
                   if (systemWifiManager != null) {
                       systemWifiManager.startScan();
                   }
                   refresh_list.playAnimation();
               }
           });
       }));
        open_wifi_permissions.setOnClickListener(v -> {
            permissionRequester.request(wifiPermissions).subscribe(granted -> {
                showPermissionState(granted);
                if (granted){
                    WifiManager systemWifiManager = WifiServiceHolder.systemWifiManager;
                    if (systemWifiManager != null) {
                        systemWifiManager.startScan();
                    }
                }
            });
        });

        // With Wi-Fi on, the button opens the speed-up function; with Wi-Fi off, it requests the
        // permissions and then switches Wi-Fi on through the system manager.
        bt_open_wifi.setOnClickListener(v -> {
            if (wifiManager.isWifiEnabled()){
                openFunction(Config.FUNCTION.WIFI_SPEED);
            }else if (!wifiManager.isWifiEnabled()){
                permissionRequester.request(wifiPermissions).subscribe(granted -> {
                    showPermissionState(granted);
                    if (granted && !wifiManager.isWifiEnabled() && !wifiManager.isWifiEnabled()){
                        WifiManager systemWifiManager = WifiServiceHolder.systemWifiManager;
                        if (systemWifiManager != null) {
                            systemWifiManager.setWifiEnabled(true);
                        }
                    }
                });
            }
        });

        // The first permission request on view creation fills the list from the cached system scan
        // results without starting a new scan.
        permissionRequester.request(wifiPermissions).subscribe(granted -> {
            showPermissionState(granted);
            if (granted){
                WifiManager systemWifiManager = WifiServiceHolder.systemWifiManager;
                updateScanResults(systemWifiManager != null ? systemWifiManager.getScanResults() : null);
            }
        });

        // The callbacks are static fields, so a later fragment replaces this one as receiver;
        // onDestroy clears them only if this fragment is still registered.
        WiFiManager.wifiStateListener = this;
        WiFiManager.scanResultsListener = this;
        WiFiManager.connectListener = this;
        // The labels start from the current state; the callbacks keep them up to date.
        updateWifiStatus();

        functionAdapter = new FunctionAdapter(Config.FUNCTION_LIST, Config.TYPE_DISPLAY_ADAPTER.HORIZOLTAL);
        rcvHorizontal.setAdapter(functionAdapter);
        // Posted because updateFunctionSelection does nothing until the list has laid-out
        // children.
        rcvHorizontal.post(this::updateFunctionSelection);
        functionAdapter.functionClickListener = this;
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SystemBarHelper.setStatusBarDarkMode(getActivity());
        // loads the home interstitial (shown on the resume after a function was opened)
        view.post(new AdLoadTask(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        ScanState scanState;
        // No junk gives NO_JUNK; a fresh scan gives SCAN_FINISHED; otherwise a new scan is started
        // and the state is SCANNING.
        if (!CleanJunkManager.getInstance().settings.hasJunk()) {
            scanState = ScanState.NO_JUNK;
        } else {
            if (CleanJunkManager.getInstance().isScanFresh()) {
                scanState = ScanState.SCAN_FINISHED;
            } else {
                CleanJunkManager.getInstance().startScan();
                scanState = ScanState.SCANNING;
            }
        }
        // The interstitial is shown only on the resume that follows a shortcut opening, and the
        // flag is reset so the next resume shows nothing.
        if (showAdOnResume) {
            interstitialAd.showAd();
            showAdOnResume = false;
        }
        updateFunctionSelection();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the ListenerHub registration from onCreateView.
        ListenerHub.getInstance().listeners.remove(this);
        // The Wi-Fi callbacks outlive the screen: a gone fragment must not get them.
        if (WiFiManager.wifiStateListener == this) {
            WiFiManager.wifiStateListener = null;
            WiFiManager.scanResultsListener = null;
            WiFiManager.connectListener = null;
        }
        // Releases the ad loader's SDK config callback and any loaded interstitial, if the loader
        // was ever created.
        InterstitialAdLoader adLoader = interstitialAd;
        if (adLoader != null) {
            TTMediationAdSdk.unregisterConfigCallback(adLoader.configCallback);
            TTInterstitialAd ad = adLoader.interstitialAd;
            if (ad != null) {
                ad.destroy();
            }
        }
    }

    /**
     * Picks the first function in Config.FUNCTIONS that FeatureGate reports as enabled and points
     * a hint at it. The speed-up function gets the wifi_fill hint; any other function gets the
     * fill hint over its shortcut icon. If no function is enabled, both hints are hidden and no
     * shortcut is selected.
     */
    public void updateFunctionSelection() {
        // A missing or empty list means nothing can be positioned yet, so the call is a no-op
        // until the list has laid-out children.
        if (rcvHorizontal != null && rcvHorizontal.getChildCount() > 0) {
            int functionId = -1;
            for (int i = 0; i < Config.FUNCTIONS.length; i++) {
                if (FeatureGate.isEnabled(Config.FUNCTIONS[i])) {
                    // For the speed-up function the shortcut selection is cleared, so only the
                    // wifi_fill hint is visible.
                    if (Config.FUNCTIONS[i].id == Config.FUNCTION.WIFI_SPEED.id) {
                        wifi_fill.playAnimation();
                        wifi_fill.setVisibility(View.VISIBLE);
                        functionAdapter.selectedIndex = -1;
                        functionAdapter.notifyDataSetChanged();
                        fill.setVisibility(View.INVISIBLE);
                        fill.cancelAnimation();
                        functionId = Config.FUNCTIONS[i].id;
                    } else {
                        functionId = Config.FUNCTIONS[i].id;
                        wifi_fill.cancelAnimation();
                        wifi_fill.setVisibility(View.INVISIBLE);
                    }
                    // Only the first enabled function counts; later entries are never examined.
                    break;
                }
            }
            // A negative id means no function is enabled, so both hints stop and the list loses
            // its highlight.
            if (functionId < 0) {
                fill.cancelAnimation();
                fill.setVisibility(View.INVISIBLE);
                wifi_fill.cancelAnimation();
                wifi_fill.setVisibility(View.INVISIBLE);
                functionAdapter.selectedIndex = -1;
                functionAdapter.notifyDataSetChanged();
            } else if (functionId != Config.FUNCTION.WIFI_SPEED.id) {
                fill.setVisibility(View.VISIBLE);
                int idx;
                // Slot of the function id in the horizontal list
                switch (Config.findById(functionId).id) {
                    case 1: idx = 0; break;
                    case 2: idx = 1; break;
                    case 3: idx = 2; break;
                    case 5: idx = 3; break;
                    default: idx = -1; break;
                }
                functionAdapter.selectedIndex = idx;
                functionAdapter.notifyDataSetChanged();
                if (idx == -1) {
                    fill.cancelAnimation();
                    fill.setVisibility(View.INVISIBLE);
                    return;
                }
                // The list must have at least idx+1 laid-out children, because getChildAt returns
                // null for a slot that is not laid out.
                ImageView view = rcvHorizontal.getChildAt(idx).findViewById(R.id.im_icon);
                Rect rect = new Rect();
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                // The hint is centered horizontally on the icon. For an icon at x=300 with width
                // 80, left becomes 340; the top margin is the icon's height, not its screen y.
                rect.left = location[0] + view.getWidth() / 2;
                rect.top = location[1];
                fill.playAnimation();
                // The margins are applied in a post after playAnimation starts, with the position
                // captured in rect beforehand.
                fill.post(() -> {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fill.getLayoutParams();
                    params.setMargins(rect.left, view.getHeight(), 0, 0);
                    fill.setLayoutParams(params);
                });
            }
        }
    }

    /**
     * Creates the loader at most once per fragment and only while attached to an activity.
     */
    public final void createInterstitialAd() {
        if (interstitialAd == null && getActivity() != null) {
            FragmentActivity activity = getActivity();
            ChannelUtil.isZb2();
            // Impressions report three events and clicks report one; the other ad callbacks do
            // nothing.
            AdEventListener adEventListener = new AdEventListener() {
                        @Override public void onAdShow() {
                            EventReporter.report("intertial_home_impress", null);
                            EventReporter.report("ad_show_not_baidu", null);
                            EventReporter.report("ad_show_total", null);
                        }
                        @Override public void onAdLoaded() { }
                        @Override public void onAdFailed() { }
                        @Override public void onAdClose() { }
                        @Override public void onAdReward() { }
                        @Override public void onAdClick() { EventReporter.report("intertial_home_click", null); }
                        @Override public void onAdDone() { }
                    };
            interstitialAd = new InterstitialAdLoader(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", adEventListener);
        }
    }

    /**
     * Only creates the loader; AdLoadTask loads it, and nothing is displayed here.
     */
    public static void createInterstitialAdFor(FragmentHome fragment) {
        fragment.createInterstitialAd();
    }

    /**
     * Grant shows the network list and refresh control and hides the prompt; denial does the
     * reverse. INVISIBLE keeps each view's space in the layout.
     */
    public final void showPermissionState(boolean hasPermission) {
        if (hasPermission) {
            permiss_layout.setVisibility(View.INVISIBLE);
            wifi_list.setVisibility(View.VISIBLE);
            refresh_list.setVisibility(View.VISIBLE);
        } else {
            permiss_layout.setVisibility(View.VISIBLE);
            wifi_list.setVisibility(View.INVISIBLE);
            refresh_list.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The button label depends only on whether Wi-Fi is on. With Wi-Fi on, the state label shows
     * the SSID if connected, or an open-but-not-connected text otherwise.
     */
    public final void updateWifiStatus() {
        if (wifiManager.isWifiEnabled()){
            bt_open_wifi.setText("一键加速");
            if (wifiManager.isConnected()) {
                WifiInfo info = wifiManager.getConnectionInfo();
                // A null connection info returns before the SSID label is written, so the previous
                // labels stay.
                if (info == null) return;
                // The system reports the SSID in double quotes, so "\"Home\"" is shown as Home.
                wifi_state.setText(info.getSSID().replace("\"",""));
                tpis_open_wifi.setText(getString(R.string.tv_wifi_is_connected));
            } else {
                wifi_state.setText(getString(R.string.tv_wifi_is_open));
                tpis_open_wifi.setText(getString(R.string.tv_wifi_not_connected));
            }
        }else {
            wifi_state.setText(getString(R.string.tv_wifi_did_not_open));
            tpis_open_wifi.setText(getString(R.string.tv_wifi_did_not_open_tips));
            bt_open_wifi.setText(R.string.tv_wifi_open);
        }
    }

    @Override
    public void onWifiConnected(String ssid) {
        // An SSID containing "unknown" is ignored, so no labels change and no toast is shown.
        if (!ssid.contains("unknown")) {
            updateWifiStatus();
            ToastUtil.show("恭喜" + ssid + "连接成功!");
            wifi_state.setText(ssid.replace("\"",""));
            tpis_open_wifi.setText(getString(R.string.tv_wifi_is_connected));
            // The hint is re-placed one second later while the speed-up function is still gated
            // on; otherwise the speed-up hint is stopped. Exceptions from this block are dropped.
            if (!wifiManager.isWifiEnabled() || wifiManager.isConnected()){
                try {
                    if (FeatureGate.isActive(Config.FUNCTION.WIFI_SPEED)){
                        new Handler().postDelayed(() -> updateFunctionSelection(), 1000);
                    }else {
                        wifi_fill.cancelAnimation();
                        wifi_fill.setVisibility(View.INVISIBLE);
                    }
                }catch (Exception e){  }
            }
        }
    }

    @Override
    public void onWifiDisconnected(String ssid) {
        // Like onWifiConnected, this skips SSIDs that contain "unknown".
        if (!ssid.contains("unknown")){
            updateWifiStatus();
        }
    }

    @Override
    public void onWifiStateChanged(boolean enabled) {
        // After a Wi-Fi state change, the labels and the shortcut hint are recomputed, since the
        // speed-up hint depends on Wi-Fi being usable.
        updateWifiStatus();
        if (!enabled){
            ToastUtil.show("wifi已关闭！");
        }else {
            ToastUtil.show("wifi已打开！");
        }
        updateFunctionSelection();
    }

    /**
     * Handles a tap on a network row. A row that is already connected only shows a toast; a saved
     * network is re-enabled; an unsaved one is either joined without a key or gets a password
     * prompt.
     */
    public View.OnClickListener wifiItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!wifiManager.isWifiEnabled()){
                ToastUtil.show("请打开WiFi!");
                return;
            }
            // Rows without a ScanResult tag are ignored.
            ScanResult scanResult = (ScanResult) v.getTag();
            if (scanResult == null) return;
            WifiManager systemWifiManager = WifiServiceHolder.systemWifiManager;
            // The scan SSID is quoted before comparing, because the system's connection info
            // reports the current SSID in quotes.
            boolean isConnected = systemWifiManager != null
                    && wifiManager.quoteSsid(scanResult.SSID).equals(systemWifiManager.getConnectionInfo().getSSID());
            if (isConnected) {
                ToastUtil.show("正在连接此WiFi!");
                return;
            }
            // A saved configuration is reused. A networkId of -1 means the system gave no valid
            // id, so enabling is skipped but the connecting dialog still shows.
            WifiConfiguration wifiConfig = wifiManager.getConfiguration(scanResult.SSID);
            if (wifiConfig != null) {
                int savedNetworkId = wifiConfig.networkId;
                if (-1 != savedNetworkId) {
                    WifiServiceHolder.systemWifiManager.enableNetwork(savedNetworkId, true);
                }
                showConnectingDialog(FragmentHome.this,scanResult.SSID);
            }else {
                String capabilities = scanResult.capabilities;
                // Capabilities are matched as substrings in the order WEP, WPA, then WPA2, and
                // nothing matched means OPEN. For example, "[WPA2-PSK-CCMP][ESS]" contains "WPA"
                // and becomes WPA.
                SecurityModeEnum securityModeEnum = capabilities.contains("WEP") ? SecurityModeEnum.WEP
                        : capabilities.contains("WPA") ? SecurityModeEnum.WPA
                        : capabilities.contains("WPA2") ? SecurityModeEnum.WPA2 : SecurityModeEnum.OPEN;
                // The branch is chosen by the enum's ordinal, so reordering SecurityModeEnum's
                // constants changes which branch runs.
                switch (securityModeEnum.ordinal()) {
                    case 0: {
                        // Add a keyless configuration if needed and switch over to it
                        String ssid = scanResult.SSID;
                        int networkId;
                        // An empty SSID, a failed addNetwork or a failed saveConfiguration all
                        // leave networkId at -1, and then no connection attempt is made.
                        if (!TextUtils.isEmpty(ssid)) {
                            WifiConfiguration existingConfig = wifiManager.getConfiguration(ssid);
                            if (existingConfig != null) {
                                networkId = existingConfig.networkId;
                            } else {
                                WifiConfiguration openConfig = new WifiConfiguration();
                                openConfig.SSID = wifiManager.quoteSsid(ssid);
                                openConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                                openConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                                openConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
                                openConfig.allowedAuthAlgorithms.clear();
                                openConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                                openConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                                openConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                                openConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
                                openConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                                openConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                                WifiManager addingWifiManager = WifiServiceHolder.systemWifiManager;
                                if (addingWifiManager != null) {
                                    networkId = addingWifiManager.addNetwork(openConfig);
                                    if (-1 == networkId || !WifiServiceHolder.systemWifiManager.saveConfiguration()) {
                                        networkId = -1;
                                    }
                                } else {
                                    networkId = -1;
                                }
                            }
                        } else {
                            networkId = -1;
                        }
                        if (-1 != networkId) {
                            WifiManager savingWifiManager = WifiServiceHolder.systemWifiManager;
                            if (savingWifiManager != null) {
                                savingWifiManager.saveConfiguration();
                            }
                            // Switching networks disables the current network and disconnects,
                            // then enables the new one with disableOthers set to true, saves, and
                            // reconnects.
                            if (WifiServiceHolder.systemWifiManager != null) {
                                WifiInfo info = wifiManager.getConnectionInfo();
                                if (info != null) {
                                    int currentNetworkId = info.getNetworkId();
                                    WifiManager disablingWifiManager = WifiServiceHolder.systemWifiManager;
                                    if (disablingWifiManager != null) {
                                        disablingWifiManager.disableNetwork(currentNetworkId);
                                        WifiServiceHolder.systemWifiManager.disconnect();
                                    }
                                }
                                WifiServiceHolder.systemWifiManager.enableNetwork(networkId, true);
                                WifiServiceHolder.systemWifiManager.saveConfiguration();
                                WifiServiceHolder.systemWifiManager.reconnect();
                            }
                        }
                        break;
                    }
                    // This branch saves the entered password through AppContextHolder.instance
                    // without showing the connecting dialog.
                    case 1: {
                        ConnectionSetupPresenter presenter = new ConnectionSetupPresenter(getContext()){
                            @Override
                            public void onConfirm(String password) {
                                AppContextHolder.instance.save(scanResult.SSID, password);
                            }
                        };
                        presenter.ssidInput.setText(scanResult.SSID);
                        presenter.show();
                        break;
                    }
                    // Ordinals 2 and 3 share one branch; after the user confirms, the connecting
                    // dialog is shown before the password is saved.
                    case 2:
                    case 3: {
                        ConnectionSetupPresenter presenter = new ConnectionSetupPresenter(getContext()){
                            @Override
                            public void onConfirm(String password) {
                                showConnectingDialog(FragmentHome.this, scanResult.SSID);
                                AppContextHolder.instance.save(scanResult.SSID, password);
                            }
                        };
                        presenter.ssidInput.setText(scanResult.SSID);
                        presenter.show();
                        break;
                    }
                }
            }
        }
    };

    /**
     * Replaces the adapter's rows with one entry per SSID, listing first the saved networks and
     * those without WEP or WPA, then the encrypted ones, each group sorted by compareBySignal. A
     * null input leaves the list empty, and the adapter is still notified.
     */
    public void updateScanResults(List<ScanResult> results){
        // Before onCreateView creates the adapter, or while its list is null, the call does
        // nothing.
        if (networkListAdapter == null || networkListAdapter.scanResults == null) return;
        if (networkListAdapter.scanResults.size()>0) {
            networkListAdapter.scanResults.clear();
        }
        if (results!=null){
            List<ScanResult> dedupList = new ArrayList<>();
            Map<String,ScanResult> uniqueMap = new HashMap<>();
            for (ScanResult sr : results){
                String ssid = sr.SSID;
                // Entries with an empty SSID are dropped.
                if (TextUtils.isEmpty(ssid)) continue;
                ScanResult existing = uniqueMap.get(ssid);
                if (existing == null){
                    uniqueMap.put(ssid, sr);
                } else {
                    // Duplicates are compared on a 0–99 signal scale, and only a strictly stronger
                    // entry replaces the stored one. Two "Cafe" entries at levels 40 and 72 keep
                    // the 72 one; on a tie the first entry stays.
                    int existingLevel = WifiManager.calculateSignalLevel(existing.level, 100);
                    int newLevel = WifiManager.calculateSignalLevel(sr.level, 100);
                    if (existingLevel < newLevel){
                        uniqueMap.put(ssid, sr);
                    }
                }
            }
            // A HashMap has no fixed order, so the sorts below are what set the final row order.
            for (Map.Entry<String,ScanResult> e : uniqueMap.entrySet()){
                dedupList.add(e.getValue());
            }
            List<ScanResult> encryptedList = new ArrayList<>();
            List<ScanResult> openList = new ArrayList<>();
            for (int i = 0; i < dedupList.size(); i++) {
                ScanResult s = dedupList.get(i);
                String caps = s.capabilities;
                // A saved configuration puts a network in the first group even if it is encrypted.
                if (networkListAdapter.wifiManager.getConfiguration(s.SSID) != null) {
                    openList.add(s);
                } else if (!caps.contains("WEP") && !caps.contains("WPA") && !caps.contains("WPA2")) {
                    openList.add(s);
                } else {
                    encryptedList.add(s);
                }
            }
            Collections.sort(encryptedList, NetworkListAdapter::compareBySignal);
            Collections.sort(openList, NetworkListAdapter::compareBySignal);
            // Encrypted networks are appended after the first group, so saved and open networks
            // always come first.
            openList.addAll(encryptedList);
            networkListAdapter.scanResults.addAll(openList);
        }
        networkListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onScanResultsAvailable(List<ScanResult> results) {
        updateScanResults(results);
    }

    @Override
    public void onFunctionClick(Config.FUNCTION function) {
        // The interstitial flag is set after openFunction, so the ad appears when the user comes
        // back to this screen.
        openFunction(function);
        showAdOnResume = true;
        // Click events are chosen by ordinal: 0, 1, 2 and 4 each report an event, and any other
        // ordinal reports nothing.
        int ordinal = function.ordinal();
        if (ordinal == 0) {
            EventReporter.report("click_clean_home", null);
        } else if (ordinal == 1) {
            EventReporter.report("click_cool_home", null);
        } else if (ordinal == 2) {
            EventReporter.report("click_boost_home", null);
        } else if (ordinal == 4) {
            EventReporter.report("click_battery_home", null);
        }
    }

    /**
     * Static, so the network-click code can call it with the fragment passed in. When the dialog
     * exists, it shows the SSID, and the Rx chain then runs with a 5000 ms timeout on the main
     * thread.
     */
    public static void showConnectingDialog(FragmentHome fragment,String ssid) {
        if (fragment.connectingDialog != null){
            fragment.connectingDialog.ssidText.setText(ssid);
            fragment.connectingDialog.show();
        }
        // Close the dialog again after the timeout has passed
        Single.create(emitter -> { })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(5000L,TimeUnit.MILLISECONDS)
                .onErrorResumeNext(RetryHandler.create(new RetryPolicy<>()))
                .subscribe(item -> {
                    // Dismissal also checks for null, since the fragment's dialog field may be
                    // unset.
                    if (fragment.connectingDialog != null) fragment.connectingDialog.dismiss();
                });
    }

    /**
     * NotifyItem changes are ignored, and only WeChatUnlockedItem changes redraw the function list.
     */
    @Override
    public void accept(Object item) {
        if (item instanceof NotifyItem) return;
        if (item instanceof WeChatUnlockedItem && functionAdapter != null) {
            functionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * An SSID change on its own triggers nothing here; the labels refresh through the connect,
     * disconnect and state callbacks.
     */
    @Override
    public void onSsidChanged(String newSsid) { }
}
