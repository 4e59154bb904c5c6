package ro.lanbelia.android.chinesepoker;

/**
 * One line of a hi-score list: rank, nickname, country code and score.
 */
public class HiScoreData {

	private final int rank;
	private final String nickname;
	private final String country;
	private final int score;

	public HiScoreData(int rank, String nickname, String country, int score) {
		this.rank = rank;
		this.nickname = nickname;
		this.country = country;
		this.score = score;
	}

	/** Reads back the string made by toString(). */
	public HiScoreData(String data) {
		String[] fields = data.split(";", 4);
		this.rank = Integer.parseInt(fields[0]);
		this.country = fields[1];
		this.score = Integer.parseInt(fields[2]);
		this.nickname = fields[3];
	}

	public int getRank() {
		return rank;
	}

	public String getNickname() {
		return nickname;
	}

	public String getCountry() {
		return country;
	}

	public int getScore() {
		return score;
	}

	@Override
	public String toString() {
		return rank + ";" + country + ";" + score + ";" + nickname;
	}
}
