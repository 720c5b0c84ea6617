/*
 * Binds a two-level list of junk groups and their clean items to header and row views, reusing
 * recycled views through holders stored in each view's tag. Tapping a header expands or collapses
 * it on the activity's list view, and the header checkbox marks a whole group. A row checkbox
 * marks one item and then recomputes its group's flag. Both checkbox handlers write into the
 * activity's groupItems and selectedJunkSize, then call the activity's
 * junkAdapter.notifyDataSetChanged and updateSelectedSize, so the shared selection state is held
 * by the activity rather than by this adapter.
 */
package app.allatix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telvorix.wifi.R;
import com.telvorix.wifi.model.GroupItem;
import com.telvorix.wifi.screen.allatix.AllaTixActivity;
import com.telvorix.wifi.widget.AnimatedExpandableListView;

import java.util.List;

import app.util.AppUtils;
import app.ui.clean.feature.allatix.AllaTixSelectionCallback;
import app.clean.core.entity.CleanItem;

/**
 * Adapter for the junk list: one header per GroupItem, with its CleanItem rows as children. Click
 * handlers cast callback to AllaTixSelectionCallback, so any other callback throws
 * ClassCastException on the first tap.
 */
public class JunkExpandableAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
	public LayoutInflater inflater;
	/**
	 * Read by the getters and view binders; the click handlers instead index the activity's
	 * groupItems by the same positions.
	 */
	public List<GroupItem> groups;
	public Context context;
	public JunkSelectionCallback callback;

	public JunkExpandableAdapter(Context context, List<GroupItem> groupList,JunkSelectionCallback callback) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.groups = groupList;
		this.callback = callback;
	}

	/**
	 * Ids are the positions themselves, so a child id repeats across groups.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public int getRealChildrenCount(int groupPosition) {
		return groups.get(groupPosition).subItems.size();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// return child item
		return groups.get(groupPosition).subItems.get(childPosition);
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * A recycled convertView must carry a GroupViewHolder tag, which only this method's inflate
	 * branch sets.
	 */
	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		final View view;
		final GroupViewHolder holder;
		final GroupItem group = groups.get(groupPosition);
		if (convertView != null) {
			view = convertView;
			holder = (GroupViewHolder) view.getTag();
		} else {
			holder = new GroupViewHolder();
			view = inflater.inflate(R.layout.item_junk_header, parent, false);
			holder.sizeText = view.findViewById(R.id.tvHeaderSize);
			holder.nameText = view.findViewById(R.id.item_header_name);
			holder.checkBox = view.findViewById(R.id.ckHeader);
			view.setTag(holder);
		}
		// Listeners are bound on every call so a recycled header acts on its current group
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
						if (((AllaTixSelectionCallback)callback).activity.mJunkListView.isGroupExpanded(groupPosition) == true) {
							((AllaTixSelectionCallback)callback).activity.mJunkListView.collapseGroupWithAnimation(groupPosition);
						} else {
							((AllaTixSelectionCallback)callback).activity.mJunkListView.expandGroupWithAnimation(groupPosition);
						}
			}
		});
		// Ticking the header sets the group flag and every child flag to the same value, whatever
		// each child held before.
		holder.checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				boolean checked = holder.checkBox.isChecked();
				AllaTixActivity ac = ((AllaTixSelectionCallback)callback).activity;
				// The header adds or removes the group's totalSize, the same value its size text
				// shows; for a group at 4096, ticking raises selectedJunkSize by 4096 and
				// unticking lowers it by 4096.
				long  selectedSize = ac.groupItems.get(groupPosition).totalSize;
				if (checked == true) {
					ac.selectedJunkSize = ac.selectedJunkSize + selectedSize;
				} else {
					ac.selectedJunkSize = ac.selectedJunkSize - selectedSize;
				}
				ac.groupItems.get(groupPosition).checked = checked;
				for (CleanItem child : ac.groupItems.get(groupPosition).subItems) {
					child.checked = checked;
				}
				// Redraws all headers and rows so their checkboxes show the flags just written.
				ac.junkAdapter.notifyDataSetChanged();
				ac.updateSelectedSize();
			}
		});
		// Text and check state are bound after the listeners; setChecked does not fire an
		// OnClickListener, so binding never changes selectedJunkSize.
		holder.nameText.setText(group.title);
		holder.sizeText.setText(AppUtils.formatSize(group.totalSize));
		holder.checkBox.setChecked(group.checked);
		return view;
	}

	public static class GroupViewHolder {
		public TextView nameText;
		public TextView sizeText;
		public CheckBox checkBox;
	}

	@Override
	public View getRealChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		final CleanItem item = groups.get(groupPosition).subItems.get(childPosition);
		final View view;
		final ChildViewHolder holder;
		if (convertView != null) {
			view = convertView;
			holder = (ChildViewHolder) view.getTag();
		} else {
			holder = new ChildViewHolder();
			view = inflater.inflate(R.layout.item_junk, parent, false);
			holder.nameText = view.findViewById(R.id.tvName);
			// The selected state is set once, when the row is inflated, and recycling keeps it.
			holder.nameText.setSelected(true);
			holder.sizeText = view.findViewById(R.id.tvSize);
			holder.appIcon = view.findViewById(R.id.imgIconApp);
			holder.fileIconLayout = view.findViewById(R.id.viewIconFile);
			holder.fileIcon = view.findViewById(R.id.imgFileApk);
			holder.checkBox = view.findViewById(R.id.ckItem);
			view.setTag(holder);
		}
		holder.nameText.setText(item.name);
		holder.sizeText.setText(AppUtils.formatSize(item.size));
		holder.checkBox.setChecked(item.checked);
		holder.checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				boolean checked = holder.checkBox.isChecked();
				AllaTixActivity ac = ((AllaTixSelectionCallback)callback).activity;

				// The row's own size is added or subtracted: for an item of 512, ticking raises
				// selectedJunkSize by 512 and unticking lowers it by 512.
				long  selectedSize = ac.groupItems.get(groupPosition).subItems.get(childPosition).size;

				if (checked == true) {
					ac.selectedJunkSize = ac.selectedJunkSize + selectedSize;
				} else  {
					ac.selectedJunkSize = ac.selectedJunkSize - selectedSize;
				}
				ac.groupItems.get(groupPosition).subItems.get(childPosition).checked = checked;
				// The loop stops at the first unchecked child, so isall ends true only if every
				// child is checked. For flags [true, false, true] it reads true, then false, and
				// breaks, leaving the group unchecked. With no children, isall stays false.
				boolean isall = false;
				for (CleanItem child : ac.groupItems.get(groupPosition).subItems) {
					isall = child.checked;
					if (isall == false) {
						break;
					}
				}
				if (isall) {
					ac.groupItems.get(groupPosition).checked = true;
				} else {
					ac.groupItems.get(groupPosition).checked = false;
				}
				ac.junkAdapter.notifyDataSetChanged();
				ac.updateSelectedSize();
			}
		});
		// The icon shown depends on the item type
		switch (item.type) {
			case 2:
				holder.fileIconLayout.setVisibility(View.VISIBLE);
				holder.appIcon.setVisibility(View.GONE);
				holder.fileIcon.setVisibility(View.VISIBLE);
				holder.fileIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_ache));
				holder.checkBox.setVisibility(View.VISIBLE);
				break;

			case 0:
				holder.fileIconLayout.setVisibility(View.VISIBLE);
				holder.appIcon.setVisibility(View.GONE);
				holder.fileIcon.setVisibility(View.VISIBLE);
				holder.fileIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_apk));
				holder.checkBox.setVisibility(View.VISIBLE);
				break;
			case 3:
				holder.fileIconLayout.setVisibility(View.VISIBLE);
				holder.appIcon.setVisibility(View.GONE);
				holder.fileIcon.setVisibility(View.VISIBLE);
				holder.fileIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_description_white_24dp));
				holder.checkBox.setVisibility(View.VISIBLE);
				break;
			// Type 1 shows the item's own icon. fileIcon is made INVISIBLE rather than GONE, so it
			// still takes up its space in the layout.
			case 1:
				holder.fileIconLayout.setVisibility(View.VISIBLE);
				holder.fileIcon.setVisibility(View.INVISIBLE);
				holder.appIcon.setVisibility(View.VISIBLE);
				holder.appIcon.setImageDrawable(item.icon);
				holder.checkBox.setVisibility(View.VISIBLE);
				break;
		}
		return view;
	}

	public static class ChildViewHolder {
		public TextView nameText;
		public TextView sizeText;
		public ImageView appIcon;
		public RelativeLayout fileIconLayout;
		public CheckBox checkBox;
		public ImageView fileIcon;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Declares no methods. The handlers reach the activity only through the cast on the callback
	 * field.
	 */
	public interface JunkSelectionCallback {

	}
}
