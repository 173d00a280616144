/*
 * Binds a list of UserIgnoredApps entries to list_ignored_process rows that show each app's icon,
 * display name and package name, reusing row views through a tagged ViewHolder.
 */
package com.elvilin.batterysaver.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elvilin.batterysaver.R;
import com.elvilin.batterysaver.daos.UserIgnoredApps;

import java.util.List;

/**
 * Ignored Processes Adaptor
 */
public class IgnoreListAdaptor extends ArrayAdapter {
	LayoutInflater layoutInflater = null;

	public IgnoreListAdaptor(Context context, List objects) {
		super(context, R.layout.list_ignored_process, objects);
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	static class ViewHolder {
		@InjectView(R.id.processIcon)
		ImageView processIcon;
		@InjectView(R.id.processId)
		TextView processId;
		@InjectView(R.id.processName)
		TextView processName;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A recycled row already carries its ViewHolder as a tag, so only new rows are inflated,
		// with attachToRoot false because the ListView adds the row itself.
		if (convertView != null) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = layoutInflater.inflate(R.layout.list_ignored_process,
					parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		// Every item must be a UserIgnoredApps, since the raw list item is cast for each field.
		// All three fields are set each time so recycled rows show no stale data.
		viewHolder.processName.setText(((UserIgnoredApps) getItem(position))
				.getDisplayName());
		viewHolder.processId.setText(((UserIgnoredApps) getItem(position))
				.getPackageName());
		viewHolder.processIcon.setImageDrawable(((UserIgnoredApps) getItem(position))
				.getIcon());
		return convertView;
	}
}
