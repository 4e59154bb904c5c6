/*
 * Renders all 52 card drawables once into fixed-size bitmaps and keeps them in one process-wide
 * instance, keyed by a two-character rank-and-suit code. initCards must run before getBitmap
 * returns anything. It reads the player's settings to pick the artwork for tens and for diamonds
 * and clubs. invalidate recycles and drops every bitmap and clears the initialized flag, so the
 * next initCards picks up changed settings.
 */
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
	
	/**
	 * Bitmaps handed out by getBitmap are recycled here, so callers must stop drawing them and
	 * fetch fresh ones after initCards runs again.
	 */
	public void invalidate() {
		for (Bitmap b : cardBitmaps.values()) {
			b.recycle();
		}
		cardBitmaps.clear();
		initialized = false;
	}
	
	/**
	 * Loops i over 0..51: i/4 picks the rank (0 = ace, 9 = ten, 12 = king) and i%4 picks the suit
	 * in the order s, h, d, c. Example: i = 37 gives rank 9 and suit 1, so the cache key is "th"
	 * and, with the default setting, the drawable is card_10h.
	 */
	public void initCards(GameActivity activity) {
		int resId;
		Drawable card;
		Bitmap bitmap;
		Canvas canvas;
		for (int i=0; i<52; i++) {
			String drawableCard = "";
			String cacheKey = "";
			int value = i/4;
			switch (value) {
				case 0:
					drawableCard = "a";
					cacheKey = "a";
					break;
				case 1:
					drawableCard = "2";
					cacheKey = "2";
					break;
				case 2:
					drawableCard = "3";
					cacheKey = "3";
					break;
				case 3:
					drawableCard = "4";
					cacheKey = "4";
					break;
				case 4:
					drawableCard = "5";
					cacheKey = "5";
					break;
				case 5:
					drawableCard = "6";
					cacheKey = "6";
					break;
				case 6:
					drawableCard = "7";
					cacheKey = "7";
					break;
				case 7:
					drawableCard = "8";
					cacheKey = "8";
					break;
				case 8:
					drawableCard = "9";
					cacheKey = "9";
					break;
				case 9:
					drawableCard = "10";
					if (activity != null) {
						drawableCard = activity.getSettings().getString("display10", "10").toLowerCase();
					}
					// Tens always use "t" in the key, whatever the display10 setting says, so
					// every key stays two characters long.
					cacheKey = "t";
					break;
				case 10:
					drawableCard = "j";
					cacheKey = "j";
					break;
				case 11:
					drawableCard = "q";
					cacheKey = "q";
					break;
				case 12:
					drawableCard = "k";
					cacheKey = "k";
					break;
			}
			switch (i%4) {
				case 0:
					drawableCard += "s";
					cacheKey += "s";
					break;
				case 1:
					drawableCard += "h";
					cacheKey += "h";
					break;
				case 2:
					drawableCard += "d";
					cacheKey += "d";
					break;
				case 3:
					drawableCard += "c";
					cacheKey += "c";
					break;
			}
			String drawableName = "card_"+drawableCard;
			// Only diamonds and clubs (i%4 of 2 or 3) switch to the "_2" drawable variant, and
			// only when SETTINGS_CARDS_TYPE is "2".
			if ((i % 4) > 1) {
				if (activity != null) {
					SharedPreferences sp = activity.getSettings();
					if ((sp.getString("SETTINGS_CARDS_TYPE", "4")).equals("2")) {
						drawableName += "_2";
					}
				}
			}
			resId = activity.getResources().getIdentifier(drawableName, "drawable", "ro.lanbelia.android.chinesepoker");
			card = activity.getResources().getDrawable(resId);
			
			// Every card is drawn at CardAnchor's stack size in ARGB_4444, which takes two bytes
			// per pixel.
			bitmap = Bitmap.createBitmap(CardAnchor.STACK_WIDTH, CardAnchor.STACK_HEIGHT, Bitmap.Config.ARGB_4444);
			canvas = new Canvas(bitmap);
			card.setBounds(0, 0, CardAnchor.STACK_WIDTH, CardAnchor.STACK_HEIGHT);
			card.draw(canvas);

			cardBitmaps.put(cacheKey, bitmap);
		}
		
		initialized = true;
	}

}
