/*
 * Binds users to top3_row rows for a points leaderboard. The type given at construction decides
 * which period's points fill the points field: today, week or month, matching the
 * LeaderboardFragment constants. Each row also shows the user's name, avatar and a 1-based rank.
 */
package ro.lanbelia.android.chinesepoker.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import ro.lanbelia.android.chinesepoker.R;
import ro.obrorel.chinesepoker.backend.handEndpoint.model.UserData;

public class LeaderboardListAdapter extends ArrayAdapter<UserData> {

	/**
	 * The type is fixed for the adapter's lifetime and is compared with
	 * LeaderboardFragment.TYPE_TODAY, TYPE_WEEK and TYPE_MONTH in getView.
	 */
	private int type;
	private static final String TAG = LeaderboardListAdapter.class
			.getSimpleName();

	public LeaderboardListAdapter(Context context, List<UserData> objects,
			int type) {
		super(context, 0, objects);
		this.type = type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(R.layout.top3_row,
					parent, false);
		}

		UserData user = getItem(position);

		RoundedImageView image = (RoundedImageView) view
				.findViewById(R.id.image);

		TextView name = (TextView) view.findViewById(R.id.name);
		name.setText(user.getName());

		TextView points = (TextView) view.findViewById(R.id.points);
		
		ImageLoader.getInstance().displayImage(user.getAvatarUrl(), image);
		// When type matches none of the three cases, the points text is not set on this call.
		switch (type) {
		case LeaderboardFragment.TYPE_TODAY:
			points.setText(user.getPointsToday() + "");
			break;
		case LeaderboardFragment.TYPE_WEEK:
			points.setText(user.getPointsWeek() + "");
			break;
		case LeaderboardFragment.TYPE_MONTH:
			points.setText(user.getPointsMonth() + "");
			break;
		}


		TextView pos = (TextView) view.findViewById(R.id.position);
		// The rank is the position plus one, for example position 2 shows "3.".
		pos.setText(position + 1 + ".");

		return view;
	}
}
