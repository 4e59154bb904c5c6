/*
 * Holds the string keys under which settings are saved: the animations switch, two sets of game
 * count, last score, score and submit flag, the ad-removal purchase and the last changelog view.
 * It also holds the pixel size of a card image.
 */
package ro.lanbelia.android.chinesepoker.util;

public class Constants {

	public static final String SETTINGS_ANIMATIONS = "show_animations";
	public static final String SETTINGS_GAMES_25 = "100_games";
	public static final String SETTINGS_VALUE_LAST_25 = "100_lastscore";
	public static final String SETTINGS_SCORE_25 = "100_score";
	public static final String SETTINGS_SUBMIT_LAST_25 = "100_didsubmit";
	
	public static final String SETTINGS_GAMES_100 = "25_games";
	public static final String SETTINGS_VALUE_LAST_100 = "25_lastscore";
	public static final String SETTINGS_SCORE_100 = "25_score";
	public static final String SETTINGS_SUBMIT_LAST_100 = "25_didsubmit";

	public static final String BUY_NO_ADS = "buy_no_ads";
	public static final String LAST_CHANGELOG_VIEW = "last_changelog_view";

	/**
	 * 102 by 142 pixels gives a width-to-height ratio of about 0.72.
	 */
	public static final int CARD_WIDTH = 102;
	public static final int CARD_HEIGHT = 142;

}
