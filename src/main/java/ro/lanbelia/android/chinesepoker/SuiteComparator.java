package ro.lanbelia.android.chinesepoker;

import java.util.Comparator;

/**
 * Orders board cards by suit, the suits held most often first (ties by suit), and within a suit
 * from the highest card down. counts[s] is the number of cards of suit s, as
 * ca.ualberta.cs.poker.Card.getSuit() numbers them.
 */
public class SuiteComparator implements Comparator<Card> {

	private final int[] counts;

	public SuiteComparator(int[] counts) {
		this.counts = counts;
	}

	@Override
	public int compare(Card c1, Card c2) {
		ca.ualberta.cs.poker.Card p1 = new ca.ualberta.cs.poker.Card(c1.getName());
		ca.ualberta.cs.poker.Card p2 = new ca.ualberta.cs.poker.Card(c2.getName());
		if (p1.getSuit() != p2.getSuit()) {
			int byCount = counts[p2.getSuit()] - counts[p1.getSuit()];
			return byCount != 0 ? byCount : p1.getSuit() - p2.getSuit();
		}
		return p2.getRank() - p1.getRank();
	}
}
