/*
 * Stand-in for the poker evaluation library's Card (ca.ualberta.cs.poker), which no registry
 * serves: a small working replacement written from the project's callers.
 */
package ca.ualberta.cs.poker;

/**
 * A playing card. Rank 0..12 for 2..A, suit 0..3 for s, h, d, c. Ordered by rank, then suit.
 */
public class Card implements Comparable<Card> {
    static final String RANKS = "23456789TJQKA";
    static final String SUITS = "shdc";

    private final int rank;
    private final int suit;

    public Card(int rank, int suit) {
        if (rank < 0 || rank > 12 || suit < 0 || suit > 3) {
            throw new IllegalArgumentException("card " + rank + "/" + suit);
        }
        this.rank = rank;
        this.suit = suit;
    }

    /** Reads a card such as "Td", "AS" or "2c". */
    public Card(String s) {
        this(RANKS.indexOf(Character.toUpperCase(s.charAt(0))),
                SUITS.indexOf(Character.toLowerCase(s.charAt(1))));
    }

    public int getRank() {
        return rank;
    }

    public int getSuit() {
        return suit;
    }

    @Override
    public int compareTo(Card o) {
        return rank != o.rank ? rank - o.rank : suit - o.suit;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Card && ((Card) o).rank == rank && ((Card) o).suit == suit;
    }

    @Override
    public int hashCode() {
        return rank * 4 + suit;
    }

    @Override
    public String toString() {
        return "" + RANKS.charAt(rank) + SUITS.charAt(suit);
    }
}
