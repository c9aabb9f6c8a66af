/*
 * Supplies a one-row list adapter that shows a tip message inside a placeholder sized to most of
 * the screen. getView inflates the layout on first use, keeps the found views in a ViewHolder
 * stored as the view's tag, and remembers that holder in a field. setTip can then change the
 * visible text at once, and later getView calls reuse the tagged holder.
 */
package com.zennetro.kay.youchat.ui.moments.view;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.utils.DisplayUtils;

public class EmptyAdapter extends BaseAdapter {

	private String tip;
	private Activity activity;
	/**
	 * Last holder built or reused by getView; null until the first getView call, which is what
	 * setTip checks.
	 */
	private ViewHolder holder = null;
	public EmptyAdapter(Activity activity, String tip)
	{
		this.activity = activity;
		this.tip = tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
		// Before any row exists only the field changes, and getView applies it when it runs.
		if (holder != null)
			holder.tipView.setText(tip);
	}

	@Override
	public int getCount() {
		// Always one row, so the placeholder shows even though there is no backing data.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.moment_empty_adapter, null);
			holder.tipView = (TextView)convertView.findViewById(R.id.id_empty_tip);
			holder.listContainer = (LinearLayout) convertView
					.findViewById(R.id.ll_list_empty);

			ViewGroup.LayoutParams params = holder.listContainer
					.getLayoutParams();

			// Screen height minus the space taken above the empty view
			params.height = DisplayUtils.getScreenHeight(activity)
					- DisplayUtils.dip2px(activity, 145)
					- DisplayUtils.dip2px(activity, 23);
			holder.listContainer.setLayoutParams(params);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// Set on both the new and the reused path so a tip changed by setTip is never lost on
		// rebind.
		holder.tipView.setText(tip);
		
		return convertView;
	}

	public static class ViewHolder
	{
		TextView tipView;
		LinearLayout listContainer ;

		static {
			fixHelper.fixfunc(new int[]{4494, 1});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}
	}

}
