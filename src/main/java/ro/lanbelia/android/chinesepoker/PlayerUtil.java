package ro.lanbelia.android.chinesepoker;

import ca.ualberta.cs.poker.Card;
import ca.ualberta.cs.poker.Hand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ro.lanbelia.chinesepoker.data.Player;
import ro.lanbelia.chinesepoker.data.Rule;
import ro.lanbelia.chinesepoker.data.Rule24;

/**
 * The offline table: seats 0-3, seat 4 (the computer's arrangement of seat 0's cards), the rule
 * in force and the last hand's results, where results[i][j] is what seat i won from seat j.
 */
public class PlayerUtil {
    private static final String[] NAMES = {"Hero", "Phil", "Tom", "Daniel", "Hero (AI)"};
    private static final PlayerUtil instance = new PlayerUtil();

    public final Player[] players = new Player[5];
    public final int[][] results = new int[4][4];
    private Rule rule = new Rule24(true, true, true);

    private PlayerUtil() {
        for (int i = 0; i < players.length; i++) {
            players[i] = new Player();
            players[i].setName(NAMES[i]);
        }
    }

    public static PlayerUtil getInstance() {
        return instance;
    }

    public Rule getRule() {
        return rule;
    }

    public void setRule(Rule rule) {
        this.rule = rule;
    }

    /** Shuffles a 52-card deck and gives 13 cards to each of seats 0-3; seat 4 gets seat 0's. */
    public void dealCards() {
        List<Card> deck = new ArrayList<Card>();
        for (int rank = 0; rank < 13; rank++) {
            for (int suit = 0; suit < 4; suit++) {
                deck.add(new Card(rank, suit));
            }
        }
        Collections.shuffle(deck);
        for (int i = 0; i < 4; i++) {
            Hand hand = new Hand();
            for (Card c : deck.subList(i * 13, i * 13 + 13)) {
                hand.addCard(c);
            }
            players[i].init(hand);
        }
        players[4].init(players[0].getStackHand());
    }

    /**
     * Scores each pair of seats 0-3 once: naturals, then mis-sets (the scoop value), then
     * surrenders (half of it), else rows and royalties. Adds each seat's row to its points and
     * sets the bonus flags of the rows that earned royalties.
     */
    public void calculateResults() {
        int scoop = rule.getScoop();
        for (int i = 0; i < 4; i++) {
            Player p = players[i];
            p.checkSurrender();
            // a mis-set warning answered No leaves the flag; a surrender or a natural is no mis-set
            p.setMisSet(false);
            p.checkMisSet();
            p.setBonusFront(false);
            p.setBonusMiddle(false);
            p.setBonusBack(false);
        }
        for (int i = 0; i < 4; i++) {
            Player a = players[i];
            results[i][i] = 0;
            for (int j = i + 1; j < 4; j++) {
                Player b = players[j];
                int r;
                if (rule.isNaturals() && (a.getNaturals() > 0 || b.getNaturals() > 0)) {
                    r = rule.compareHands(a.getFrontHand(), a.getMiddleHand(), a.getBackHand(), a.getNaturals(),
                            b.getFrontHand(), b.getMiddleHand(), b.getBackHand(), b.getNaturals());
                } else if (a.isMisSet() || b.isMisSet()) {
                    r = a.isMisSet() == b.isMisSet() ? 0 : a.isMisSet() ? -scoop : scoop;
                } else if (a.isSurrender() || b.isSurrender()) {
                    r = a.isSurrender() == b.isSurrender() ? 0 : a.isSurrender() ? -scoop / 2 : scoop / 2;
                } else {
                    r = rule.compareHands(a.getFrontHand(), a.getMiddleHand(), a.getBackHand(), 0,
                            b.getFrontHand(), b.getMiddleHand(), b.getBackHand(), 0);
                    markBonus(a);
                    markBonus(b);
                }
                results[i][j] = r;
                results[j][i] = -r;
            }
        }
        for (int i = 0; i < 4; i++) {
            players[i].setPoints(players[i].getPoints() + results[i][0] + results[i][1] + results[i][2] + results[i][3]);
        }
    }

    private void markBonus(Player p) {
        if (rule.isRoyalties()) {
            p.setBonusBack(rule.isBonus(p.getBackHand(), 1));
            p.setBonusMiddle(rule.isBonus(p.getMiddleHand(), 2));
            p.setBonusFront(rule.isBonus(p.getFrontHand(), 3));
        }
    }
}
