/*
 * Binds leaderboard entries to rows of the top3_row layout. Each row shows the entry's user name
 * and avatar, the entry's score and a 1-based rank taken from the list position.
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
import ro.obrorel.chinesepoker.backend.handEndpoint.model.LeaderboardEntryData;
import ro.obrorel.chinesepoker.backend.handEndpoint.model.UserData;

public class LeaderboardHandsSetListAdapter extends ArrayAdapter<LeaderboardEntryData> {

	private static final String TAG = LeaderboardHandsSetListAdapter.class.getSimpleName();

	public LeaderboardHandsSetListAdapter(Context context,
			List<LeaderboardEntryData> objects) {
		// The resource id is 0 because getView inflates its own row layout and never uses
		// ArrayAdapter's default one.
		super(context, 0, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		// A recycled row is reused as is, and a new one is inflated only when none is passed in.
		// Because of this, every field below must be set on each call.
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(R.layout.top3_row,
					parent, false);
		}

		LeaderboardEntryData entry = getItem(position);
		UserData user = entry.getUserData();

		RoundedImageView image = (RoundedImageView) view
				.findViewById(R.id.image);

		TextView name = (TextView) view.findViewById(R.id.name);
		name.setText(user.getName());

		TextView points = (TextView) view.findViewById(R.id.points);
		
		ImageLoader.getInstance().displayImage(user.getAvatarUrl(), image);
		// Concatenating with an empty string turns the score into text, so it is shown as a
		// number.
		points.setText(entry.getScore() + "");

		TextView pos = (TextView) view.findViewById(R.id.position);
		// The rank is the position plus one, so position 0 shows "1." and position 9 shows "10.".
		pos.setText(position + 1 + ".");

		return view;
	}
}
