/*
 * Binds each HiScoreData to a row inflated from the layout resource given at construction, reusing
 * convertView when the list offers one. The country code is turned into a display name through the
 * application-wide CountryManager. Rank and score are shown as decimal text.
 */
package ro.lanbelia.android.chinesepoker;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The rows of a hi-score list: rank, nickname, country name and score.
 */
public class HiScoresItemsAdapter extends ArrayAdapter<HiScoreData> {

	/**
	 * The layout id is kept so that getView can inflate new rows.
	 */
	private final int resource;

	public HiScoresItemsAdapter(Context context, int resource, List<HiScoreData> items) {
		super(context, resource, items);
		this.resource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(resource, parent, false);
		HiScoreData data = getItem(position);
		// The cast relies on getApplicationContext() returning the Application object.
		CountryManager countryManager = CountryManager.getInstance((Application) getContext().getApplicationContext());
		((TextView) view.findViewById(R.id.lblRank)).setText("" + data.getRank());
		((TextView) view.findViewById(R.id.lblNickname)).setText(data.getNickname());
		((TextView) view.findViewById(R.id.lblCountry)).setText(countryManager.getCountryByCode(data.getCountry()));
		((TextView) view.findViewById(R.id.lblScore)).setText("" + data.getScore());
		return view;
	}
}
