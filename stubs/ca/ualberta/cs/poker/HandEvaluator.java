/*
 * Stand-in for the poker evaluation library's HandEvaluator (ca.ualberta.cs.poker), which no
 * registry serves: a small working replacement written from the project's callers.
 */
package ca.ualberta.cs.poker;

import java.util.ArrayList;
import java.util.List;

/**
 * Ranks poker hands of up to five cards. Types: 0 high card, 1 pair, 2 two pair, 3 three of a
 * kind, 4 straight, 5 flush, 6 full house, 7 four of a kind, 8 straight flush. Straights and
 * flushes need five cards, so a 3-card hand is only 0, 1 or 3.
 */
public class HandEvaluator {
    private static final String[] NAMES = {"Two", "Three", "Four", "Five", "Six", "Seven",
            "Eight", "Nine", "Ten", "Jack", "Queen", "King", "Ace"};
    private static final String[] PLURALS = {"Twos", "Threes", "Fours", "Fives", "Sixes",
            "Sevens", "Eights", "Nines", "Tens", "Jacks", "Queens", "Kings", "Aces"};

    /**
     * The type followed by the ranks that decide between hands of that type, most important
     * first.
     */
    private static int[] value(Hand h) {
        int n = h == null ? 0 : h.size();
        int[] count = new int[13];
        boolean flush = n == 5;
        for (int i = 1; i <= n; i++) {
            count[h.getCard(i).getRank()]++;
            flush &= h.getCard(i).getSuit() == h.getCard(1).getSuit();
        }
        // ranks grouped by how often they appear, larger groups first, then higher ranks
        List<Integer> ranks = new ArrayList<Integer>();
        for (int c = 4; c >= 1; c--) {
            for (int r = 12; r >= 0; r--) {
                if (count[r] == c) {
                    ranks.add(r);
                }
            }
        }
        int top = -1;
        if (n == 5 && ranks.size() == 5) {
            if (ranks.get(0) - ranks.get(4) == 4) {
                top = ranks.get(0);
            } else if (ranks.get(0) == 12 && ranks.get(1) == 3) {
                top = 3; // A-2-3-4-5
            }
        }
        int first = ranks.isEmpty() ? 0 : count[ranks.get(0)];
        int second = ranks.size() < 2 ? 0 : count[ranks.get(1)];
        int type;
        if (top >= 0) {
            type = flush ? 8 : 4;
        } else if (first == 4) {
            type = 7;
        } else if (first == 3) {
            type = second == 2 ? 6 : 3;
        } else if (flush) {
            type = 5;
        } else if (first == 2) {
            type = second == 2 ? 2 : 1;
        } else {
            type = 0;
        }
        if (top >= 0) {
            return new int[] {type, top};
        }
        int[] v = new int[ranks.size() + 1];
        v[0] = type;
        for (int i = 0; i < ranks.size(); i++) {
            v[i + 1] = ranks.get(i);
        }
        return v;
    }

    public static int getType(Hand h) {
        return value(h)[0];
    }

    /**
     * 1 when a is better, 2 when b is better, 0 for a tie: the type first, then the deciding
     * ranks as far as both hands go (so a 3-card hand compares with a 5-card one).
     */
    public int compareHands(Hand a, Hand b) {
        int[] va = value(a);
        int[] vb = value(b);
        for (int i = 0; i < Math.min(va.length, vb.length); i++) {
            if (va[i] != vb[i]) {
                return va[i] > vb[i] ? 1 : 2;
            }
        }
        return 0;
    }

    public Hand getBest5CardHand(Hand h) {
        return best(h, 5);
    }

    public Hand getBest3CardHand(Hand h) {
        return best(h, 3);
    }

    /** The best hand of k cards (or of all cards, when there are fewer) among those of h. */
    private Hand best(Hand h, int k) {
        int n = h.size();
        k = Math.min(k, n);
        int[] idx = new int[k];
        for (int i = 0; i < k; i++) {
            idx[i] = i + 1;
        }
        Hand best = null;
        while (true) {
            Hand c = new Hand();
            for (int i : idx) {
                c.addCard(h.getCard(i));
            }
            if (best == null || compareHands(c, best) == 1) {
                best = c;
            }
            int i = k - 1;
            while (i >= 0 && idx[i] == n - k + i + 1) {
                i--;
            }
            if (i < 0) {
                return best;
            }
            idx[i]++;
            for (int j = i + 1; j < k; j++) {
                idx[j] = idx[j - 1] + 1;
            }
        }
    }

    /** A short plain name, e.g. "Pair of Kings" or "Flush". */
    public static String nameHand(Hand h) {
        int[] v = value(h);
        switch (v[0]) {
            case 0:
                return v.length > 1 ? NAMES[v[1]] + " High" : "";
            case 1:
                return "Pair of " + PLURALS[v[1]];
            case 2:
                return "Two Pair, " + PLURALS[v[1]] + " and " + PLURALS[v[2]];
            case 3:
                return "Three " + PLURALS[v[1]];
            case 4:
                return "Straight";
            case 5:
                return "Flush";
            case 6:
                return "Full House";
            case 7:
                return "Four " + PLURALS[v[1]];
            default:
                return "Straight Flush";
        }
    }
}
