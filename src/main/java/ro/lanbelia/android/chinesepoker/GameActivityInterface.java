/*
 * Actions a game screen offers: play, open the tutorial, enable play.
 */
package ro.lanbelia.android.chinesepoker;

public interface GameActivityInterface {

	public void play(boolean value);
	
	public void openTutorial();
	
	public void setPlayEnabled(boolean value);
}
