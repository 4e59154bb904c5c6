/*
 * Builds Players from "first;front;middle;back" strings and checks three things: the codes
 * checkAndSetNaturals returns and how it rearranges rows, the verdicts of checkMisSet, and that
 * the HandEvaluator types come in the expected order.
 */
package ro.lanbelia.chinesepoker.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ca.ualberta.cs.poker.Hand;
import ca.ualberta.cs.poker.HandEvaluator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class PlayerTest {

    /**
     * Flattens the cards of all given hands into one sorted list of card strings, so two groups of
     * cards compare equal whatever their order or split.
     */
    private static List<String> cards(Hand... hands) {
        List<String> l = new ArrayList<String>();
        for (Hand h : hands) {
            for (int i = 1; i <= h.size(); i++) {
                l.add(h.getCard(i).toString());
            }
        }
        Collections.sort(l);
        return l;
    }

    /** The code checkAndSetNaturals returns, after checking that the rows are 3/5/5 of the stack. */
    private static Player natural(String info, int code) {
        Player p = new Player(info);
        assertEquals(info, code, p.checkAndSetNaturals());
        assertEquals(3, p.getFrontHand().size());
        assertEquals(5, p.getMiddleHand().size());
        assertEquals(5, p.getBackHand().size());
        // The three rows together must hold exactly the stack's cards, so rearranging for a
        // natural loses or duplicates none.
        assertEquals(cards(p.getStackHand()), cards(p.getFrontHand(), p.getMiddleHand(), p.getBackHand()));
        return p;
    }

    @Test
    public void naturalsReturnTheirCodeAndSetTheRows() {
        natural("0;2s3s4s;5s6s7s8s9s;TsJsQsKsAs", 1);
        natural("0;2s3h4d;5c6s7h8d9c;TsJhQdKcAs", 2);
        Player twelve = natural("0;2h3h4h;5h6h7h8h9h;ThJh2sQhKh", 3);
        // With twelve hearts and one spade, the spade is expected to end up as the last card of
        // the back row.
        assertEquals("2s", twelve.getBackHand().getCard(5).toString());
        Player trips = natural("0;2s2h2d;5c5s7h7d9c;9sJhJdKcKs", 4);
        assertEquals(3, HandEvaluator.getType(trips.getFrontHand()));
        // the ace, played low, is the stack's last card
        Player straights = natural("0;2h3h4h;5h5d6d7d8d;9d2c3c4cAs", 5);
        assertEquals(4, HandEvaluator.getType(straights.getMiddleHand()));
        Player flushes = natural("0;2s5s9s;3h6h8hJhKh;3d7d9dQdAd", 6);
        assertEquals(5, HandEvaluator.getType(flushes.getMiddleHand()));
        assertEquals(5, HandEvaluator.getType(flushes.getBackHand()));
        natural("0;2s2h4s;4h6s6h8s8h;TsThQsQhAd", 7);
        // four of a kind counts as two pairs
        natural("0;2s2h2d;2c5s5h7d7c;9s9hJdJcKs", 7);
        // The same four 2s as the line above, but with three 5s the expected code is 4 instead of
        // 7.
        natural("0;2s2h2d;2c5s5h5d7c;7d9s9hJdJc", 4);
        natural("0;2s3h4d;5c6s7h8d9c;Ts2h2d7cAs", 8);

        Player plain = new Player("0;2s3h4d;5c6s7h8d9c;Ts2h2dKcAs");
        Hand front = plain.getFrontHand();
        // With no natural, the result is 0 and the rows stay as given: the same front object and
        // the middle in its original order.
        assertEquals(0, plain.checkAndSetNaturals());
        assertSame(front, plain.getFrontHand());
        assertEquals("5c 6s 7h 8d 9c", plain.getMiddleHand().toString());
    }

    private static boolean misSet(String front, String middle, String back) {
        Player p = new Player("0;" + front + ";" + middle + ";" + back);
        p.checkMisSet();
        return p.isMisSet();
    }

    @Test
    public void misSetComparesTheRows() {
        // front over middle, by type and by kicker (3 cards against 5); a tie is no mis-set
        assertTrue(misSet("AsAdKc", "KsKd5c4h2h", "2c2d2h3s3d"));
        // Both rows hold a pair of queens, and the front's 9 kicker beats the middle's 8, so the
        // set is mis-set.
        assertTrue(misSet("QsQd9c", "QhQc8s7d6h", "2c2d2h3s3d"));
        // Here the middle also has a 9 after its queens, so the three ranks the rows share all tie
        // and the set is valid.
        assertFalse(misSet("QsQd9c", "QhQc9s7d6h", "2c2d2h3s3d"));
        // middle over back: 2-6 beats the wheel
        assertTrue(misSet("2c3d5h", "2s3d4c5h6s", "Ah2h3h4d5c"));
        // a valid set, and a surrender is left untouched
        assertFalse(misSet("2c3d5h", "KsKd5c4h2h", "2c2d2h3s3d"));
        // The front pair of aces beats the middle's kings, yet a player whose first field is -1 is
        // not flagged.
        Player p = new Player("-1;AsAdKc;KsKd5c4h2h;2c3d4h5s7d");
        p.checkMisSet();
        assertFalse(p.isMisSet());
    }

    @Test
    public void handTypesRankInOrder() {
        String[] hands = {"2s4d6c8hTs", "3s3d6c8hTs", "3s3d6c6hTs", "3s3d3c8hTs", "As2d3c4h5s",
                "2h4h6h8hTh", "3s3d3c8h8s", "3s3d3c3h8s", "As2s3s4s5s"};
        for (int i = 0; i < hands.length; i++) {
            assertEquals(i, HandEvaluator.getType(new Hand(hands[i])));
            for (int j = i + 1; j < hands.length; j++) {
                // The front 2c3d5h is below every listed middle, so only middle against back
                // decides. For example, i=4 (the wheel straight) under j=5 (a flush) is valid, and
                // swapping them gives a mis-set.
                assertFalse(hands[i] + " < " + hands[j], misSet("2c3d5h", hands[i], hands[j]));
                assertTrue(hands[j] + " > " + hands[i], misSet("2c3d5h", hands[j], hands[i]));
            }
        }
    }
}
