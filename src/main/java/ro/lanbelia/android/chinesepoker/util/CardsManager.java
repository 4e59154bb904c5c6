package ro.lanbelia.android.chinesepoker.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;
import java.util.Map;

import ca.ualberta.cs.poker.Card;

/**
 * Bitmaps of the card drawables, by lower-case card name ("as", "td"); "" names the back. Set up
 * once by BaseApplication; loadCards() reloads them after the card settings change.
 */
public class CardsManager {

	private static final String RANKS = "a23456789tjqk";
	private static final String SUITS = "shdc";
	private static final String BACK = "";

	private static final CardsManager instance = new CardsManager();

	private Context context;
	private final Map<String, Bitmap> cards = new HashMap<String, Bitmap>();

	public static CardsManager getInstance() {
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
		cards.clear();
	}

	/**
	 * Reads "display10" (a ten drawn as "10" or "T") and "SETTINGS_CARDS_TYPE" ("2": the
	 * two-colour drawables for diamonds and clubs) and decodes every card again.
	 */
	public synchronized void loadCards() {
		SharedPreferences settings = context.getSharedPreferences("CPokerSettings", Context.MODE_PRIVATE);
		String ten = settings.getString("display10", "10").toLowerCase();
		boolean twoColours = settings.getString("SETTINGS_CARDS_TYPE", "4").equals("2");

		Map<String, Bitmap> loaded = new HashMap<String, Bitmap>();
		loaded.put(BACK, decode("card_bb"));
		for (int r = 0; r < RANKS.length(); r++) {
			for (int s = 0; s < SUITS.length(); s++) {
				String name = "" + RANKS.charAt(r) + SUITS.charAt(s);
				String drawable = "card_" + (RANKS.charAt(r) == 't' ? ten : "" + RANKS.charAt(r)) + SUITS.charAt(s);
				if (twoColours && s > 1) {
					drawable += "_2";
				}
				loaded.put(name, decode(drawable));
			}
		}
		cards.clear();
		cards.putAll(loaded);
	}

	private Bitmap decode(String drawable) {
		Resources resources = context.getResources();
		return BitmapFactory.decodeResource(resources,
				resources.getIdentifier(drawable, "drawable", context.getPackageName()));
	}

	/**
	 * The bitmap of a lower-case card name such as "as" or "td"; "" gives the back.
	 */
	public synchronized Bitmap getCard(String name) {
		if (cards.isEmpty()) {
			loadCards();
		}
		return cards.get(name);
	}

	/**
	 * The bitmap of a card; null gives the back.
	 */
	public Bitmap getBitmapForCard(Card card) {
		return getCard(card == null ? BACK : card.toString().toLowerCase());
	}
}
