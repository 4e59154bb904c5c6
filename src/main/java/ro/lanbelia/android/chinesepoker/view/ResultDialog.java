/*
 * A dialog fragment that shows two players' set hands side by side and marks each of the three
 * rows with "+1" for that row's winner. onCreateView only inflates the layout. onViewCreated looks
 * up the six row labels and two player panels, builds both players in place and hands them to the
 * panels. It then either hides every row label or compares the front, middle and back hands pair
 * by pair with a HandEvaluator.
 */
package ro.lanbelia.android.chinesepoker.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import ca.ualberta.cs.poker.Hand;
import ca.ualberta.cs.poker.HandEvaluator;

import ro.lanbelia.android.chinesepoker.R;
import ro.lanbelia.android.chinesepoker.view.result.PlayerResultView2;
import ro.lanbelia.chinesepoker.data.Player;

public class ResultDialog extends DialogFragment {

	private PlayerResultView2 player1View;
	private TextView player1ResultFront;
	private TextView player1ResultMiddle;
	private TextView player1ResultBack;
	private Player player1;
	private Player player2;
	private PlayerResultView2 player2View;
	private TextView player2ResultFront;
	private TextView player2ResultMiddle;
	private TextView player2ResultBack;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the DialogFragment puts the returned view into its own
		// window.
		return inflater.inflate(R.layout.result_dialog, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The labels and panels are looked up only after inflation. They stay valid only while
		// this view exists, so the fields must not be used after the view is destroyed.
		player1ResultFront = (TextView) view.findViewById(R.id.player1_result_front);
		player2ResultFront = (TextView) view.findViewById(R.id.player2_result_front);
		player1ResultMiddle = (TextView) view.findViewById(R.id.player1_result_middle);
		player2ResultMiddle = (TextView) view.findViewById(R.id.player2_result_middle);
		player1ResultBack = (TextView) view.findViewById(R.id.player1_result_back);
		player2ResultBack = (TextView) view.findViewById(R.id.player2_result_back);
		player1View = (PlayerResultView2) view.findViewById(R.id.player1);
		player2View = (PlayerResultView2) view.findViewById(R.id.player2);

		// DEBUG
		player1 = new Player();
		player1.setAvatarUrl("https://randomuser.me/api/portraits/med/men/1.jpg");
		player1.setName("Sample Player");

		player1.setFrontHand(new Hand("9c9d2s"));
		player1.setMiddleHand(new Hand("9c9d2s2d3d"));
		player1.setBackHand(new Hand("9c9d2s2d3d"));

		player1View.setPlayer(player1, 0, new int[] { 0, 0, 0, 0});
		
		// DEBUG
		player2 = new Player();
		player2.setAvatarUrl("https://randomuser.me/api/portraits/med/men/1.jpg");
		player2.setName("Sample Player");

		player2.setFrontHand(new Hand("9c9d2s"));
		player2.setMiddleHand(new Hand("9c9d2s2d3d"));
		player2.setBackHand(new Hand("9c9d2s2d3d"));

		player2View.setPlayer(player2, 0, new int[] { 0,0,0,0});
		
		// If either player surrendered or either has at least one natural, rows are not compared
		// one by one, so all six row labels are hidden.
		if(player1.isSurrender() || player2.isSurrender() || player1.getNaturals()>0 || player2.getNaturals()>0) {
			player1ResultFront.setVisibility(View.GONE);
			player1ResultMiddle.setVisibility(View.GONE);
			player1ResultBack.setVisibility(View.GONE);
			player2ResultFront.setVisibility(View.GONE);
			player2ResultMiddle.setVisibility(View.GONE);
			player2ResultBack.setVisibility(View.GONE);
		} else {
			// One evaluator is reused for all three comparisons.
			HandEvaluator evaluator = new HandEvaluator();
			// A negative result gives the row to player 1 and a positive one to player 2. The
			// winner's label reads "+1" and the loser's is hidden. On zero neither branch runs, so
			// both labels keep what the layout gave them.
			int result = evaluator.compareHands(player1.getFrontHand(), player2.getFrontHand());
			if(result<0) {
				player1ResultFront.setText("+1");
				player2ResultFront.setVisibility(View.GONE);
			} else if(result>0) {
				player2ResultFront.setText("+1");
				player1ResultFront.setVisibility(View.GONE);
			}
			
			// The middle and back rows follow the same rule, each compared on its own. A player
			// can therefore take anywhere from none to all three rows.
			result = evaluator.compareHands(player1.getMiddleHand(), player2.getMiddleHand());
			if(result<0) {
				player1ResultMiddle.setText("+1");
				player2ResultMiddle.setVisibility(View.GONE);
			} else if(result>0) {
				player2ResultMiddle.setText("+1");
				player1ResultMiddle.setVisibility(View.GONE);
			}
			
			result = evaluator.compareHands(player1.getBackHand(), player2.getBackHand());
			if(result<0) {
				player1ResultBack.setText("+1");
				player2ResultBack.setVisibility(View.GONE);
			} else if(result>0) {
				player2ResultBack.setText("+1");
				player1ResultBack.setVisibility(View.GONE);
			}
		}
		// TODO concrete implementation
	}

}
