/*
 * Tests dealing and four-seat scoring on the PlayerUtil instance, with hands written as card
 * strings. seat fills a player's 13-card stack and its three rows. score applies a rule, runs
 * calculateResults and checks three things: the results matrix is antisymmetric, each player's
 * points grew by the sum of their row, and the changes across the table add up to zero. The cases
 * cover dealing, the computer's candidate arrangements, row scoring under Rule24 and Rule16,
 * royalty flags, naturals, mis-sets and surrender.
 */
package ro.lanbelia.android.chinesepoker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ca.ualberta.cs.poker.Hand;
import ca.ualberta.cs.poker.HandEvaluator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

import ro.lanbelia.chinesepoker.data.Player;
import ro.lanbelia.chinesepoker.data.Rule;
import ro.lanbelia.chinesepoker.data.Rule16;
import ro.lanbelia.chinesepoker.data.Rule24;

public class PlayerUtilTest {
    private final PlayerUtil table = PlayerUtil.getInstance();

    @Before
    public void setUp() {
        // Zeroing points before each test keeps the before-and-after arithmetic in score from
        // depending on earlier tests.
        for (Player p : table.players) {
            p.setPoints(0);
        }
    }

    /**
     * Hand positions run from 1 to size. The cards are flattened to strings and sorted, so two
     * groupings of the same cards compare equal as lists.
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

    /**
     * The stack is the three rows joined, so the row strings must hold 13 cards between them: 3, 5
     * and 5, at two characters per card.
     */
    private void seat(int i, int naturals, String front, String middle, String back) {
        Player p = table.players[i];
        p.init(new Hand(front + middle + back));
        p.setNaturals(naturals);
        p.setFrontHand(new Hand(front));
        p.setMiddleHand(new Hand(middle));
        p.setBackHand(new Hand(back));
    }

    /** Scores the table under the rule, checks that it sums to zero and returns seat 0's row. */
    private int[] score(Rule rule) {
        table.setRule(rule);
        // Points are recorded before scoring because one test can score the same seats several
        // times without a reset in between.
        int[] before = new int[4];
        for (int i = 0; i < 4; i++) {
            before[i] = table.players[i].getPoints();
        }
        table.calculateResults();
        int total = 0;
        for (int i = 0; i < 4; i++) {
            int row = 0;
            for (int j = 0; j < 4; j++) {
                // Whatever seat i gains from seat j, seat j must lose to seat i.
                assertEquals(-table.results[j][i], table.results[i][j]);
                row += table.results[i][j];
            }
            assertEquals(before[i] + row, table.players[i].getPoints());
            total += table.players[i].getPoints() - before[i];
        }
        assertEquals(0, total);
        // Returned as a copy, so a later call to score cannot change a row the caller holds.
        return table.results[0].clone();
    }

    @Test
    public void dealGivesEachSeatThirteenOfFiftyTwoDistinctCards() {
        table.dealCards();
        Set<String> deck = new HashSet<String>();
        for (int i = 0; i < 4; i++) {
            assertEquals(13, table.players[i].getStackHand().size());
            deck.addAll(cards(table.players[i].getStackHand()));
        }
        assertEquals(52, deck.size());
        // The fifth player entry is expected to hold the same stack as seat 0.
        assertEquals(table.players[0].getStackHand().toString(), table.players[4].getStackHand().toString());
    }

    @Test
    public void computerArrangesThirteenCandidatesOfItsOwnCards() {
        table.dealCards();
        for (int s = 1; s < 5; s++) {
            Player p = table.players[s];
            AI.arrangeCards(p);
            for (int i = 0; i < 13; i++) {
                // Every one of the 13 candidates splits the stack into rows of 3, 5 and 5 cards,
                // using exactly the stack's cards.
                assertEquals(3, p.fHands[i].size());
                assertEquals(5, p.mHands[i].size());
                assertEquals(5, p.bHands[i].size());
                assertEquals(cards(p.getStackHand()), cards(p.fHands[i], p.mHands[i], p.bHands[i]));
            }
        }
    }

    @Test
    public void eachCandidateHoldsADifferentStackCardOutOfTheBackRow() {
        Player p = table.players[1];
        // Eight off-suit cards and exactly five spades, so a back row can be a flush only if all
        // five spades stay in it.
        p.init(new Hand("3h4d6c7h8dTcQhKd2s5s9sJsAs"));
        AI.arrangeCards(p);
        int flushes = 0;
        for (int i = 0; i < 13; i++) {
            if (HandEvaluator.getType(p.bHands[i]) == 5) {
                flushes++;
            }
        }
        assertEquals(8, flushes);   // all but the five candidates that hold a spade out
    }

    @Test
    public void rowsScoreUnderTwoFourAndOneSix() {
        seat(0, 0, "KsKd2c", "5s5d5c9h2h", "7h8d9cTsJs");
        seat(1, 0, "QsQd3c", "4s4d4c9h2h", "6h7d8c9sTs"); // seat 0 wins all three rows
        seat(2, 0, "AsAd3c", "4s4d4c9h3h", "6h7d8c9sTd"); // seat 0 wins two of three
        seat(3, 0, "KhKc2d", "5h5d5c9s2d", "6h7d8c9sTd"); // two tied rows, seat 0 wins the back
        // Against itself seat 0 scores 0. A sweep of seat 1 pays 4 under Rule24 and 6 under
        // Rule16. Against seats 2 and 3, seat 0 ends one row ahead (two wins to one loss, or one
        // win and two ties), which pays 2 under Rule24 and 1 under Rule16.
        assertArrayEquals(new int[] {0, 4, 2, 2}, score(new Rule24(false, false, false)));
        assertArrayEquals(new int[] {0, 6, 1, 1}, score(new Rule16(false, false, false)));
    }

    @Test
    public void royaltiesOffOnAndDifferent() {
        seat(0, 0, "3s3d3c", "5s5d5c2h2d", "9s9d9c9hAs"); // trips, full house, four of a kind
        seat(1, 0, "QsQd3c", "4s4d4c9h2h", "6h7d8c9sTs");
        seat(2, 0, "2c3c5d", "2h3h4h5h6h", "9hThJhQhKh"); // straight flushes in the middle and back
        seat(3, 0, "QsQd3c", "4s4d4c9h2h", "6h7d8c9sTs");
        // With every flag off only rows count: seat 0 sweeps seat 1 for 4, and seat 2 loses the
        // front row but wins the other two, for 2.
        score(new Rule24(false, false, false));
        assertEquals(4, table.results[0][1]);
        assertEquals(2, table.results[2][1]);
        assertFalse(table.players[0].isBonusBack());
        // With the second flag on, each bonus row adds one point: three for seat 0 and two for
        // seat 2's middle and back rows. Seat 1 earns no bonus.
        score(new Rule24(false, true, false));
        assertEquals(4 + 3, table.results[0][1]);
        assertEquals(2 + 2, table.results[2][1]);
        assertTrue(table.players[0].isBonusFront() && table.players[0].isBonusMiddle() && table.players[0].isBonusBack());
        assertFalse(table.players[1].isBonusFront() || table.players[1].isBonusMiddle() || table.players[1].isBonusBack());
        // With the third flag also on, the bonus rows pay more than one point each, so both seats'
        // totals rise above the sums of the flat one-point bonuses.
        score(new Rule24(false, true, true));
        assertEquals(4 + 3 + 2 + 4, table.results[0][1]);
        assertEquals(2 + 10 + 5, table.results[2][1]);
        seat(2, 0, "2c3c5d", "4s4d4c4h2h", "9hThJhQhKh");
        // Under Rule16 the one-row lead pays 1, and the four-of-a-kind middle and the
        // straight-flush back add their bonuses.
        score(new Rule16(false, true, true));
        assertEquals(1 + 8 + 5, table.results[2][1]);
    }

    @Test
    public void naturalsBeatOrdinaryHandsAndWeakerNaturals() {
        seat(0, 5, "2c3d4h", "As2d3c4h5s", "5d6d7c8h9s");
        seat(1, 0, "AsAd3c", "2h5h8hJhKh", "TsJsQsKsAs");
        seat(2, 2, "2s3h4d", "5c6s7h8d9c", "TsJhQdKcAs");
        seat(3, 5, "2c3d4h", "As2d3c4h5s", "5d6d7c8h9s");
        // Seats 0 and 3 hold equal naturals and tie at 0. Each decided pairing pays 4 under Rule24
        // and 6 under Rule16, with seat 0 winning against seat 1 and losing to seat 2.
        assertArrayEquals(new int[] {0, 4, -4, 0}, score(new Rule24(true, false, false)));
        assertArrayEquals(new int[] {0, 6, -6, 0}, score(new Rule16(true, false, false)));
        // with naturals off the rows decide: seat 1 wins all three
        assertEquals(-4, score(new Rule24(false, false, false))[1]);
    }

    @Test
    public void misSetPaysTheScoopAndSurrenderHalf() {
        seat(0, 0, "AsAd3c", "KsKd5c4h2h", "2c2d2h3s3d"); // front over middle
        seat(1, 0, "2c3d5h", "2s3d4c5h6s", "Ah2h3h4d5c"); // middle over back
        // Seat 2 has a stack but no rows set, and the scoring marks it as a surrender.
        table.players[2].init(new Hand("2s3s4s5s6s7s8s9sTsJsQsKsAs")); // never arranged
        seat(3, 0, "2c3d5h", "4s4d4c9h2h", "6h7d8c9sTs");
        // The two mis-set seats settle at 0 with each other. Seat 0's mis-set pays 4 to seat 3,
        // which is a sweep under Rule24, and also 4 to the surrendered seat 2.
        assertArrayEquals(new int[] {0, 0, -4, -4}, score(new Rule24(false, false, false)));
        assertTrue(table.players[2].isSurrender());
        // A surrender pays an ordinary hand half a sweep: 2 of 4 under Rule24 and, below, 3 of 6
        // under Rule16.
        assertEquals(-2, table.results[2][3]);
        assertEquals(-6, score(new Rule16(false, false, false))[3]);
        assertEquals(-3, table.results[2][3]);
    }
}
