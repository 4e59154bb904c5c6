/*
 * A compound LinearLayout that inflates result_dialog_player into itself and holds one player's
 * rows as three HandView children. setCard draws one card bitmap from the CardsManager singleton
 * into an ImageView that it finds by id.
 */
package ro.lanbelia.android.chinesepoker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ca.ualberta.cs.poker.Card;

import ro.lanbelia.android.chinesepoker.R;
import ro.lanbelia.android.chinesepoker.util.CardsManager;
import ro.lanbelia.android.chinesepoker.view.result.HandView;
import ro.lanbelia.chinesepoker.data.Player;

public class ResultDialogPlayer extends LinearLayout {

	/**
	 * Each instance fetches the singleton once and keeps it for all later setCard calls.
	 */
	private CardsManager cardsManager = CardsManager.getInstance();
	
	public ResultDialogPlayer(Context context, AttributeSet attr) {
		super(context, attr);
		View.inflate(context, R.layout.result_dialog_player, this);
	}
	
	public void setPlayer(Player player, boolean isChinese, boolean isSurrender, boolean isNaturals) {
		HandView frontHand = (HandView) findViewById(R.id.hand_front);
		HandView middleHand = (HandView) findViewById(R.id.hand_middle);
		HandView backHand = (HandView) findViewById(R.id.hand_back);
	}
	
	/**
	 * idv must name an ImageView inside the inflated layout. Otherwise findViewById returns null
	 * and setImageBitmap throws.
	 */
	private void setCard(int idv, Card card) {
		ImageView imageView = (ImageView) findViewById(idv);
		imageView.setImageBitmap(cardsManager.getBitmapForCard(card));
	}
	
}
