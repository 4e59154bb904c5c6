package ro.lanbelia.android.chinesepoker;

import java.util.Comparator;

/**
 * Orders board cards by rank, ties by suit, so that distinct cards never compare equal. Order 1
 * puts the highest card first, -1 the lowest.
 */
public class ValueComparator implements Comparator<Card> {

	private final int order;

	public ValueComparator(int order) {
		this.order = order;
	}

	@Override
	public int compare(Card c1, Card c2) {
		ca.ualberta.cs.poker.Card p1 = new ca.ualberta.cs.poker.Card(c1.getName());
		ca.ualberta.cs.poker.Card p2 = new ca.ualberta.cs.poker.Card(c2.getName());
		if (p1.getRank() != p2.getRank()) {
			return order * (p2.getRank() - p1.getRank());
		}
		return order * (p2.getSuit() - p1.getSuit());
	}
}
