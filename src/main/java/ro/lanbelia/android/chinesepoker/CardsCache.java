package ro.lanbelia.android.chinesepoker;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

import ro.lanbelia.android.chinesepoker.view.game.GameActivity;

public class CardsCache {
	
	private static final CardsCache instance = new CardsCache();
	
	private Map<String, Bitmap> cardBitmaps = new HashMap<String, Bitmap>();
	private boolean initialized = false;
	
	public static final CardsCache getInstance() {
		return instance;
	}
	
	public Bitmap getBitmap(String key) {
		return cardBitmaps.get(key);
	}
	
	public boolean isInitialized() {
		return initialized;
	}
	
	public void invalidate() {
		for (Bitmap b : cardBitmaps.values()) {
			b.recycle();
		}
		cardBitmaps.clear();
		initialized = false;
	}
	
	public void initCards(GameActivity activity) {
		int resId;
		Drawable card;
		Bitmap bitmap;
		Canvas canvas;
		for (int i=0; i<52; i++) {
			// leftParam names the drawable resource, rightParam is the cache key
			String leftParam = "";
			String rightParam = "";
			int value = i/4;
			switch (value) {
				case 0:
					leftParam = "a";
					rightParam = "a";
					break;
				case 1:
					leftParam = "2";
					rightParam = "2";
					break;
				case 2:
					leftParam = "3";
					rightParam = "3";
					break;
				case 3:
					leftParam = "4";
					rightParam = "4";
					break;
				case 4:
					leftParam = "5";
					rightParam = "5";
					break;
				case 5:
					leftParam = "6";
					rightParam = "6";
					break;
				case 6:
					leftParam = "7";
					rightParam = "7";
					break;
				case 7:
					leftParam = "8";
					rightParam = "8";
					break;
				case 8:
					leftParam = "9";
					rightParam = "9";
					break;
				case 9:
					leftParam = "10";
					if (activity != null) {
						leftParam = activity.getSettings().getString("display10", "10").toLowerCase();
					}
					rightParam = "t";
					break;
				case 10:
					leftParam = "j";
					rightParam = "j";
					break;
				case 11:
					leftParam = "q";
					rightParam = "q";
					break;
				case 12:
					leftParam = "k";
					rightParam = "k";
					break;
			}
			switch (i%4) {
				case 0:
					leftParam += "s";
					rightParam += "s";
					break;
				case 1:
					leftParam += "h";
					rightParam += "h";
					break;
				case 2:
					leftParam += "d";
					rightParam += "d";
					break;
				case 3:
					leftParam += "c";
					rightParam += "c";
					break;
			}
			String resParam = "card_"+leftParam;
			if ((i % 4) > 1) {
				if (activity != null) {
					SharedPreferences sp = activity.getSettings();
					if ((sp.getString("SETTINGS_CARDS_TYPE", "4")).equals("2")) {
						resParam += "_2";
					}
				}
			}
			resId = activity.getResources().getIdentifier(resParam, "drawable", "ro.lanbelia.android.chinesepoker");
			card = activity.getResources().getDrawable(resId);
			
			bitmap = Bitmap.createBitmap(CardAnchor.STACK_WIDTH, CardAnchor.STACK_HEIGHT, Bitmap.Config.ARGB_4444);
			canvas = new Canvas(bitmap);
			card.setBounds(0, 0, CardAnchor.STACK_WIDTH, CardAnchor.STACK_HEIGHT);
			card.draw(canvas);

			cardBitmaps.put(rightParam, bitmap);
		}
		
		initialized = true;
	}

}
