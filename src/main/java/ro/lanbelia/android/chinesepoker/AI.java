/*
 * Chooses three-row card arrangements for a player and compares them using a HandEvaluator.
 * arrangeCards calls getNextHand for the back, middle and front rows on one shared list, from
 * which each call removes its picks, then pads short rows from what is left. smartCompare scores
 * two arrangements row by row with optional royalties, and optimizePairs moves pairs between two
 * hands.
 */
package ro.lanbelia.android.chinesepoker;

import ca.ualberta.cs.poker.Card;
import ca.ualberta.cs.poker.Hand;
import ca.ualberta.cs.poker.HandEvaluator;

import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;

import ro.lanbelia.chinesepoker.data.Player;
import ro.lanbelia.chinesepoker.data.Rule;

/**
 * 
 * Some AI functions
 * 
 */
public class AI {
	private static HandEvaluator hEval = new HandEvaluator();

	/**
	 * Takes the best 5- or 3-card hand from cards, keeps only the part chosen by its type and
	 * removes those cards from the caller's list, so the result may hold fewer than size cards.
	 * Hand positions run from 1 to size().
	 */
	private static Hand getNextHand(List<Card> cards, int size) {
		HandEvaluator hv = new HandEvaluator();
		Hand h = new Hand();
		for (Card c : cards) {
			h.addCard(c);
		}
		Hand ret;
		if (size == 5) {
			ret = hv.getBest5CardHand(h);
		} else {
			ret = hv.getBest3CardHand(h);
		}

		Hand newh = new Hand();
		if (size == 5)
			switch (HandEvaluator.getType(ret)) {
			case 2:
			case 3:
			case 7:
				// keep only the cards that share their rank with another card
				for (int i = 1; i <= ret.size(); i++) {
					boolean ok = false;
					for (int j = 1; j <= ret.size(); j++)
						if (i != j
								&& ret.getCard(i).getRank() == ret.getCard(j)
										.getRank())
							ok = true;
					if (ok) {
						newh.addCard(ret.getCard(i));
						cards.remove(ret.getCard(i));
					}
				}
				break;
			case 1:
				// Same rank-sharing filter as the cases above.
				for (int i = 1; i <= ret.size(); i++) {
					boolean ok = false;
					for (int j = 1; j <= ret.size(); j++)
						if (i != j
								&& ret.getCard(i).getRank() == ret.getCard(j)
										.getRank())
							ok = true;
					if (ok) {
						newh.addCard(ret.getCard(i));
						cards.remove(ret.getCard(i));
					}
				}
				break;
			case 4:
			case 5:
			case 6:
			case 8:
				for (int i = 1; i <= ret.size(); i++) {
					newh.addCard(ret.getCard(i));
					cards.remove(ret.getCard(i));
				}
				break;
			case 0:
				// find highest card
				int hcindex = -1, highcard = -1;
				for (int i = 1; i <= ret.size(); i++)
					if (ret.getCard(i).getRank() > highcard) {
						highcard = ret.getCard(i).getRank();
						hcindex = i;
					}
				newh.addCard(ret.getCard(hcindex));
				cards.remove(ret.getCard(hcindex));

				break;
			}
		else {
			// Any size other than 5 keeps the whole best 3-card hand.
			for (int i = 1; i <= ret.size(); i++) {
				newh.addCard(ret.getCard(i));
				cards.remove(ret.getCard(i));
			}
		}

		return newh;
	}

	public static void arrangeCards(Player p) {
		List<Card> list = new LinkedList<Card>();
		for (int i = 0; i < 13; i++) {
			list.clear();
			for (int j = 1; j <= p.getStackHand().size(); j++)
				list.add(p.getStackHand().getCard(j));
			// Iteration i keeps stack card i+1 out of the back row: for i = 0 the back row is
			// chosen from the other 12 cards, then the first card rejoins the pool for the middle
			// row.
			Card heldOut = p.getStackHand().getCard(i + 1);
			list.remove(heldOut);

			Hand b5 = getNextHand(list, 5);

			list.add(heldOut);
			Hand m5 = getNextHand(list, 5);

			Hand f3 = getNextHand(list, 3);

			TreeSet<Card> ts = new TreeSet<Card>();
			if (list.size() > 0)
				for (Card c : list)
					if (c != null)
						ts.add(c);

			// Padding takes the first remaining cards in the TreeSet's Card ordering, back then
			// middle then front; 13 distinct cards split 5+5+3, so the set holds just what is
			// missing.
			while (b5.size() < 5) {
				Card ex = ts.first();
				b5.addCard(ex);
				ts.remove(ex);
			}
			while (m5.size() < 5) {
				Card ex = ts.first();
				m5.addCard(ex);
				ts.remove(ex);
			}
			while (f3.size() < 3) {
				Card ex = ts.first();
				f3.addCard(ex);
				ts.remove(ex);
			}

			p.fHands[i] = f3;
			p.mHands[i] = m5;
			p.bHands[i] = b5;
		}
	}

	/**
	 * Same-type rows add to la, while differing-type rows and royalties add to lb, which decides
	 * unless it is 0. Example: b1 beats b2 with a different type (lb = 1), m2 beats m1 at the same
	 * type (la = -1) and the fronts tie, so the result is 1; a royalty for b2 would make lb 0 and
	 * the result -1.
	 */
	public static int smartCompare(Hand b1, Hand m1, Hand f1, Hand b2, Hand m2,
			Hand f2, Rule settings) {
		int bresult = 0;
		int lb = 0;
		int la = 0;

		bresult = hEval.compareHands(b1, b2);
		// A 2 from compareHands becomes -1 so every row's score is signed toward player one.
		if (bresult == 2)
			bresult = -1;
		if (HandEvaluator.getType(b1) == HandEvaluator.getType(b2))
			la += bresult;
		else
			lb += bresult;

		bresult = hEval.compareHands(m1, m2);
		if (bresult == 2)
			bresult = -1;
		if (HandEvaluator.getType(m1) == HandEvaluator.getType(m2))
			la += bresult;
		else
			lb += bresult;

		bresult = hEval.compareHands(f1, f2);
		if (bresult == 2)
			bresult = -1;
		if (HandEvaluator.getType(f1) == HandEvaluator.getType(f2))
			la += bresult;
		else
			lb += bresult;

		// check the bonus...
		if (settings.isRoyalties()) {

			if (settings.isBonus(b1, 1))
				lb++;
			if (settings.isBonus(b2, 1))
				lb--;

			if (settings.isBonus(m1, 2))
				lb++;
			if (settings.isBonus(m2, 2))
				lb--;

			if (settings.isBonus(f1, 3))
				lb++;
			if (settings.isBonus(f2, 3))
				lb--;

		}

		int result = lb;
		if (lb == 0)
			result = la > 0 ? 1 : (la < 0 ? -1 : 0);

		return result;
	}

	/**
	 * Takes the lowest rank held exactly twice in h1 (types 6, 2) and in h2 (types 6, 2, 1); if
	 * both exist and h1's ranks higher, the pairs swap hands in place and true is returned. With
	 * no rank counted twice, draw stays -1 and no swap occurs.
	 */
	public static boolean optimizePairs(Hand h1, Hand h2) {
		boolean ret = false;
		Card pair1a = null, pair1b = null;
		Card pair2a = null, pair2b = null;

		if (HandEvaluator.getType(h1) == 6
				|| HandEvaluator.getType(h1) == 2) {
			int ranks[] = new int[13];
			for (int i = 1; i <= h1.size(); i++)
				ranks[h1.getCard(i).getRank()]++;
			int draw = -1;
			for (int i = 0; i < 13; i++)
				if (ranks[i] == 2) {
					draw = i;
					break;
				}
			for (int i = 1; i <= h1.size(); i++)
				if (h1.getCard(i).getRank() == draw) {
					if (pair1a == null)
						pair1a = h1.getCard(i);
					else
						pair1b = h1.getCard(i);
				}

		}

		if (HandEvaluator.getType(h2) == 6
				|| HandEvaluator.getType(h2) == 2
				|| HandEvaluator.getType(h2) == 1) {
			int ranks[] = new int[13];
			for (int i = 1; i <= h2.size(); i++)
				ranks[h2.getCard(i).getRank()]++;
			int draw = -1;
			for (int i = 0; i < 13; i++)
				if (ranks[i] == 2) {
					draw = i;
					break;
				}
			for (int i = 1; i <= h2.size(); i++)
				if (h2.getCard(i).getRank() == draw) {
					if (pair2a == null)
						pair2a = h2.getCard(i);
					else
						pair2b = h2.getCard(i);
				}

		}

		if (pair1a != null && pair2a != null)
			if (pair1a.getRank() > pair2a.getRank()) {
				// make new hands
				List<Card> list1 = new LinkedList<Card>();
				// Cards are drained from the last position, so non-pair cards go back in reverse
				// order before the other hand's pair.
				while (h1.size() > 0) {
					list1.add(h1.getCard(h1.size()));
					h1.removeCard();
				}
				List<Card> list2 = new LinkedList<Card>();

				while (h2.size() > 0) {
					list2.add(h2.getCard(h2.size()));
					h2.removeCard();
				}

				for (Card c : list1) {
					if (!c.equals(pair1a) && !c.equals(pair1b))
						h1.addCard(c);
				}
				for (Card c : list2) {
					if (!c.equals(pair2a) && !c.equals(pair2b))
						h2.addCard(c);
				}
				h1.addCard(pair2a);
				h1.addCard(pair2b);

				h2.addCard(pair1a);
				h2.addCard(pair1b);

				ret = true;

			}

		return ret;
	}
}
