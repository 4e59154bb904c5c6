/*
 * A spinner adapter over a growing list of strings. addItem appends an entry and refreshes the
 * spinner. The closed spinner and its dropdown rows are both built by text(), each from its own
 * platform layout.
 */
package ro.lanbelia.android.chinesepoker.online;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of the toolbar's spinner, one line of text each.
 */
public class ToolbarSpinnerAdapter extends BaseAdapter {

	private final List<String> items = new ArrayList<>();

	public void addItem(String item) {
		items.add(item);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public String getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, since entries are only ever appended.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return text(position, convertView, parent, android.R.layout.simple_spinner_item);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return text(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
	}

	private View text(int position, View convertView, ViewGroup parent, int layout) {
		// A recycled view is reused as-is, so it must be a TextView inflated from the same layout.
		TextView view = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
		view.setText(items.get(position));
		return view;
	}
}
