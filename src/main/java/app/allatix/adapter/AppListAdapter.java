/*
 * Supplies an animated expandable list with one header row per app group and one child row per
 * ApplicationInfo in that group. Header rows show the group's title and stored count. Child rows
 * load the label and icon through the PackageManager captured at construction, and show the size
 * of the file at publicSourceDir. Both kinds of row reuse recycled views through holder objects
 * kept in the view tag. Tapping a child opens the system app-details screen, and its uninstall
 * button starts the uninstaller; both click handlers cast the listener to AppManagerCallback and
 * read apps from that activity's own groups list.
 */
package app.allatix.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvorix.wifi.R;
import com.telvorix.wifi.screen.appManager.AppManagerActivity;
import com.telvorix.wifi.widget.AnimatedExpandableListView;

import java.io.File;
import java.util.List;

import app.base.common.util.CommonUtils;
import app.main.core.model.AppInfoGroup;
import app.ui.clean.feature.appmanager.AppManagerCallback;
import app.util.AppUtils;

/**
 * Expandable list adapter with app groups as headers and installed apps as children.
 */
public class AppListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

  public LayoutInflater inflater;
  /**
   * The caller's list is kept by reference, not copied; every group and child position indexes
   * straight into it and into each group's apps list.
   */
  public List<AppInfoGroup> groups;
  /**
   * Typed as AppActionCallback, but both click handlers cast it to AppManagerCallback, so any
   * other implementation throws ClassCastException on the first click.
   */
  public AppActionCallback listener;

  public PackageManager packageManager;

  /**
   * Declares no methods; it serves only as the static type of the listener.
   */
  public interface AppActionCallback {
  }

  public AppListAdapter(final Context context, List<AppInfoGroup> groupList, AppActionCallback listener) {
    this.inflater = LayoutInflater.from(context);
    this.groups = groupList;
    this.listener = listener;
    this.packageManager = context.getPackageManager();
  }

  @Override public int getRealChildrenCount(int i) {
    // An empty apps list gives a header with no child rows.
    return groups.get(i).apps.size();
  }

  @Override public Object getChild(int i, int i1) {
    return groups.get(i).apps.get(i1);
  }

  @Override public Object getGroup(int i) {
    return groups.get(i);
  }

  @Override public int getGroupCount() {
    return groups.size();
  }

  @Override public long getGroupId(int i) {
    // Ids are the positions themselves, so a group's id changes when groups are inserted or
    // removed before it.
    return i;
  }

  @Override
  public View getGroupView(int groupPosition, boolean b, View view, ViewGroup viewGroup) {
    HeaderViewHolder holder;
    final AppInfoGroup group = groups.get(groupPosition);

    // reuse view
    if (view == null) {
      holder = new HeaderViewHolder();
      view = inflater.inflate(R.layout.item_header_app_manager, viewGroup, false);
      holder.nameView = view.findViewById(R.id.tvNameHeaderAppManager);
      holder.sizeView = view.findViewById(R.id.tvHeaderSizeAppManager);
      view.setTag(holder);
    } else {
      holder = (HeaderViewHolder) view.getTag();
    }

    holder.nameView.setText(group.title);
    // Shows the group's count field, which is separate from how many child rows its apps list
    // holds.
    holder.sizeView.setText(String.valueOf(group.count));

    return view;
  }

  @Override
  public View getRealChildView(final int groupPosition, final int childPosition, boolean b, View view,
      ViewGroup viewGroup) {
    ItemViewHolder holder;
    final ApplicationInfo info = groups.get(groupPosition).apps.get(childPosition);

    // reuse view
    if (view == null) {
      holder = new ItemViewHolder();
      view = inflater.inflate(R.layout.item_app_manager, viewGroup, false);
      holder.nameView = view.findViewById(R.id.tvName);
      holder.nameView.setSelected(true);
      holder.sizeView = view.findViewById(R.id.tvSize);
      holder.iconView = view.findViewById(R.id.imgIconApp);
      holder.uninstallButton = view.findViewById(R.id.btnUninstall);
      view.setTag(holder);
    } else {
      holder = (ItemViewHolder) view.getTag();
    }

    holder.nameView.setText(info.loadLabel(packageManager));

    // File.length returns 0 for a missing or unreadable file, so such an app shows a zero size.
    File file = new File(info.publicSourceDir);
    holder.sizeView.setText(AppUtils.formatSizeWithSpace(file.length()));
    holder.iconView.setImageDrawable(info.loadIcon(packageManager));

    // Only type-0 groups get the uninstall button; visibility is set in both branches because a
    // recycled row may carry the other state.
    if (groups.get(groupPosition).type == 0) {
      holder.uninstallButton.setVisibility(View.VISIBLE);
    } else {
      holder.uninstallButton.setVisibility(View.GONE);
    }

    // The click listener is replaced on every bind so the captured positions match this row after
    // recycling.
    holder.uninstallButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        AppManagerCallback callback = (AppManagerCallback) listener;
        AppManagerActivity activity = callback.activity;
        // remember the selection so the uninstall result can be matched to the app
        activity.selectedGroupPosition = groupPosition;
        activity.selectedChildPosition = childPosition;
        // The app comes from the activity's groups list, not this adapter's, so both lists need
        // the same entries at the same positions.
        ApplicationInfo appInfo = activity.groups.get(groupPosition).apps.get(childPosition);
        Intent intent = new Intent("android.intent.action.UNINSTALL_PACKAGE");
        intent.setData(Uri.parse(CommonUtils.builderOf("package:").append(appInfo.packageName).toString()));
        // RETURN_RESULT asks the uninstaller to report its outcome, which reaches the activity's
        // onActivityResult under request code 1.
        intent.putExtra("android.intent.extra.RETURN_RESULT", true);
        callback.activity.startActivityForResult(intent, 1);
      }
    });

    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        AppManagerCallback callback = (AppManagerCallback) listener;
        // open the system app details screen
        if (callback.activity.groups.get(groupPosition).apps.get(childPosition).packageName != null) {
          Intent intent = new Intent();
          // CLEAR_TOP brings an existing instance of the target activity to the front, finishing
          // the activities above it rather than stacking a new one on top.
          intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
          intent.setData(Uri.parse(CommonUtils.builderOf("package:")
              .append(callback.activity.groups.get(groupPosition).apps.get(childPosition).packageName)
              .toString()));
          callback.activity.startActivity(intent);
        }
      }
    });

    return view;
  }

  @Override public long getChildId(int groupPosition, int childPosition) {
    // Child ids are positions within their group, so the first child of every group has id 0.
    return childPosition;
  }

  @Override public boolean hasStableIds() {
    return true;
  }

  @Override public boolean isChildSelectable(int i, int i1) {
    return true;
  }

  public static class ItemViewHolder {
    public TextView nameView;
    public TextView sizeView;
    public ImageView iconView;
    public TextView uninstallButton;
  }

  public static class HeaderViewHolder {
    public TextView nameView;
    public TextView sizeView;
  }
}
