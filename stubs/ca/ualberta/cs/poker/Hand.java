/*
 * Stand-in for the poker evaluation library's Hand (ca.ualberta.cs.poker), which no registry
 * serves: a small working replacement written from the project's callers.
 */
package ca.ualberta.cs.poker;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered group of cards, read with indexes starting at 1.
 */
public class Hand {
    private final List<Card> cards = new ArrayList<Card>();

    public Hand() {
    }

    /** Reads cards such as "2c3d4d" or "AS KD QC ", with or without spaces, in any case. */
    public Hand(String s) {
        String t = s.replaceAll("\\s", "");
        for (int i = 0; i + 1 < t.length(); i += 2) {
            addCard(new Card(t.substring(i, i + 2)));
        }
    }

    /** The card at position i (1..size()), or null outside that range. */
    public Card getCard(int i) {
        return i >= 1 && i <= cards.size() ? cards.get(i - 1) : null;
    }

    public void addCard(Card c) {
        if (c != null) {
            cards.add(c);
        }
    }

    /** Drops the last card. */
    public void removeCard() {
        if (!cards.isEmpty()) {
            cards.remove(cards.size() - 1);
        }
    }

    public int size() {
        return cards.size();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Card c : cards) {
            sb.append(sb.length() > 0 ? " " : "").append(c);
        }
        return sb.toString();
    }

    public String toNoSpaceString() {
        return toString().replace(" ", "");
    }
}
