/*
 * Lists battery-mode names, each with the description UserModeDetails gives for it and a radio
 * image marking the mode held in currentMode. The selected mode is read from the current_mode
 * preference at construction, falls back to MyMode, and can be replaced with setCurrentMode.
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
import com.elvilin.batterysaver.daos.UserModeDetails;
import com.elvilin.batterysaver.utility.UserSharedPreferences;

import java.util.List;

/**
 * Battery Saver working mode adaptor
 */
public class ModeAdaptor extends ArrayAdapter {
	LayoutInflater layoutInflater = null;
	String currentMode;

	public ModeAdaptor(Context context, List objects) {
		super(context, R.layout.list_battery_modes, objects);
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		currentMode = UserSharedPreferences.getInstance().getString(
				"current_mode",
				"MyMode");
	}

	/**
	 * Only changes the field; rows show the new selection when getView next runs for them.
	 */
	public final void setCurrentMode(String mode) {
		this.currentMode = mode;
	}

	static class ViewHolder {
		@InjectView(R.id.modeTitle)
		TextView modeTitle;
		@InjectView(R.id.categoryImage)
		ImageView categoryImage;
		@InjectView(R.id.modeDetail)
		TextView modeDetail;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView != null) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			// Rows are inflated only when no recycled view is given, and the holder is stored as
			// the tag for later reuse.
			convertView = layoutInflater.inflate(R.layout.list_battery_modes,
					parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		viewHolder.modeTitle.setText((CharSequence) getItem(position));
		viewHolder.modeDetail.setText(UserModeDetails
				.getModeDesc((String) getItem(position)));
		// Items are mode-name strings compared with equals. With currentMode set to MyMode, only
		// the MyMode row gets radio_selected, and the else branch resets recycled rows that showed
		// it before.
		if (this.currentMode.equals(getItem(position))) {
			viewHolder.categoryImage.setImageDrawable(getContext()
					.getResources().getDrawable(R.drawable.radio_selected));
		} else {
			viewHolder.categoryImage.setImageDrawable(getContext()
					.getResources().getDrawable(R.drawable.radio_unselected));
		}
		return convertView;
	}
}
