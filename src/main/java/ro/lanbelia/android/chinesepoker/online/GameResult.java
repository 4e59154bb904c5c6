/*
 * Serializable holder for four players, an int score array and an id, all with package access.
 */
package ro.lanbelia.android.chinesepoker.online;

import java.io.Serializable;

import ro.lanbelia.chinesepoker.data.Player;

public class GameResult implements Serializable {
	int[] scores;
	Player player1;
	Player player2;
	Player player3;
	Player player4;
	long id;
}
