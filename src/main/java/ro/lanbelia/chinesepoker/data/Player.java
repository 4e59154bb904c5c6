/*
 * Holds one player's thirteen-card stack and its split into a three-card front row and five-card
 * middle and back rows, plus display fields for name, position, colour, points and avatar. A round
 * starts with init, which stores the stack and clears the rows and flags; the string constructor
 * instead rebuilds a player from a semicolon-separated record. checkAndSetNaturals tests the stack
 * for eight special hands in a fixed priority and, on a match, lays out the rows itself.
 * checkMisSet compares rows with the poker library's HandEvaluator, and getMove serialises the
 * result. Hand card positions are read from 1 to size.
 */
package ro.lanbelia.chinesepoker.data;

import ca.ualberta.cs.poker.Card;
import ca.ualberta.cs.poker.Hand;
import ca.ualberta.cs.poker.HandEvaluator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

public class Player {
    private String name;
    private float x;
    private float y;
    private int points;
    private String avatarUrl;
    private int color;
    private Hand frontHand;
    private Hand middleHand;
    private Hand backHand;
    /**
     * Holds all dealt cards; every natural check and layout reads it.
     */
    private Hand stackHand;
    /**
     * Set when a row outranks the row after it (see checkMisSet) or when a record's first field is
     * -2.
     */
    private boolean misSet;
    private boolean surrender;
    private boolean bonusFront;
    private boolean bonusMiddle;
    private boolean bonusBack;
    /**
     * Is 0 for none, otherwise the code 1 to 8 assigned by checkAndSetNaturals, where lower codes
     * are tested first.
     */
    private int naturals = 0;
    private boolean calculated = false;
	public Hand fHands[] = new Hand[13];
	public Hand mHands[] = new Hand[13];
	public Hand bHands[] = new Hand[13];
	public int result[] = new int[13];


    public Player(){
    }

    /**
     * Parses naturals;front;middle;back with three optional bonus flags. A first field of -1 marks
     * surrender, -2 a mis-set and a positive value a natural code, while 0 sets none of these.
     */
    public Player(String info){
    	StringTokenizer stringTokenizer = new StringTokenizer(info, ";");
    	int naturals = Integer.parseInt(stringTokenizer.nextToken());
    	String front = stringTokenizer.nextToken();
    	String middle = stringTokenizer.nextToken();
    	String back = stringTokenizer.nextToken();
    	// The stack is the three row strings joined, so it holds exactly the rows' cards.
    	String stack = front + middle + back;
    	if (naturals == -1) {
    		setSurrender(true);
    	} else if (naturals == -2) {
    		setMisSet(true);
    	} else if (naturals > 0) {
    		this.naturals = naturals;
    	}
    	setFrontHand(new Hand(front));
    	setMiddleHand(new Hand(middle));
    	setBackHand(new Hand(back));
    	setStackHand(new Hand(stack));
    	// Once a fifth token exists, all three bonus tokens must follow or nextToken throws
    	// NoSuchElementException; only the value 1 counts as true.
    	if (stringTokenizer.hasMoreTokens()) {
            setBonusFront(1 == Integer.parseInt(stringTokenizer.nextToken()));
            setBonusMiddle(1 == Integer.parseInt(stringTokenizer.nextToken()));
            setBonusBack(1 == Integer.parseInt(stringTokenizer.nextToken()));
    	}
    }
    
    public void setBonusBack(boolean bonusBack) {
		this.bonusBack = bonusBack;
	}

	public void setBonusMiddle(boolean bonusMiddle) {
		this.bonusMiddle = bonusMiddle;
	}

	public void setBonusFront(boolean bonusFront) {
		this.bonusFront = bonusFront;
	}

	public Hand getFrontHand() {
        return frontHand;
    }

    public Hand getStackHand() {
        return stackHand;
    }

    public void setStackHand(Hand stackHand) {
        this.stackHand = stackHand;
    }

    public void setFrontHand(Hand frontHand) {
        this.frontHand = frontHand;
    }

    public Hand getMiddleHand() {
        return middleHand;
    }

    public void setMiddleHand(Hand middleHand) {
        this.middleHand = middleHand;
    }

    public Hand getBackHand() {
        return backHand;
    }

    public boolean isMisSet() {
        return misSet;
    }

    public void setMisSet(boolean misSet) {
        this.misSet = misSet;
    }

    public boolean isSurrender() {
        return surrender;
    }

    public void setSurrender(boolean surrender) {
        this.surrender = surrender;
    }

    public void setBackHand(Hand backHand) {
        this.backHand = backHand;
    }

    public boolean isCalculated() {
        return calculated;
    }

    public void setCalculated(boolean calculated) {
        this.calculated = calculated;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    /**
     * Does nothing for a surrendered player or one holding a natural, so those keep their current
     * misSet. Otherwise it flags a mis-set when compareHands returns 1 for front against middle or
     * for middle against back, and clears it when neither does.
     */
    public void checkMisSet() {
		if (!surrender) {
			if (naturals == 0) {
				HandEvaluator handEvaluator = new HandEvaluator();
				if (handEvaluator.compareHands(frontHand, middleHand) == 1) {
					setMisSet(true);
				} else if (handEvaluator.compareHands(middleHand, backHand) == 1) {
					setMisSet(true);
				} else {
					setMisSet(false);
				}
			}
		}
	}

	/**
	 * Acts only when all three rows are null, as right after init. Each row then gets three
	 * consecutive stack cards from positions 1 to 9, and the player is marked as surrendered, so
	 * getMove returns the fixed word.
	 */
	public void checkSurrender() {
		if (frontHand==null&&middleHand==null&&backHand==null) {
    		int a = 0;
			frontHand = new Hand();
    		while (frontHand.size() < 3) {
    			a++;
    			frontHand.addCard(stackHand.getCard(a));
    		}
    		middleHand = new Hand();
    		while (middleHand.size() < 3) {
    			a++;
    			middleHand.addCard(stackHand.getCard(a));
    		}
    		backHand = new Hand();
    		while (backHand.size() < 3) {
    			a++;
    			backHand.addCard(stackHand.getCard(a));
    		}
    		setSurrender(true);
		}
	}

	/**
	 * Starts a new round with the given stack. Rows become null and every flag and the natural
	 * code are cleared; name, position, colour, points and avatar are kept.
	 */
	public void init(Hand stackHand){
		setStackHand(stackHand);
		setCalculated(false);
		setMisSet(false);
		setSurrender(false);
		setFrontHand(null);
		setMiddleHand(null);
		setBackHand(null);
		setBonusBack(false);
		setBonusFront(false);
		setBonusMiddle(false);
		setNaturals(0);
	}

	public int getNaturals() {
		return naturals;
	}

	public void setNaturals(int naturals) {
		this.naturals = naturals;
	}

	/**
	 * Counts cards per suit and sorts the counts. It matches two five-card suits plus a three-card
	 * suit, e.g. 5,3,5,0 sorts to 0,3,5,5. It also matches one five-card and one eight-card suit,
	 * which setNaturalHandsFlush splits three and five.
	 */
	public boolean isNaturalFlushes() {
		int used[] = new int[4];
		for (int a = 1; a <= getStackHand().size(); a++) {
			used[getStackHand().getCard(a).getSuit()]++;
		}
		Arrays.sort(used);
		if ((used[0] == 0 && used[1] == 3 && used[2] == 5 && used[3] == 5) || (used[0] == 0 && used[1] == 0 && used[2] == 5 && used[3] == 8)) {
			return true;
		}
		return false;
	}

	/**
	 * A rank adds one pair at its second card and another at its fourth, so four of a kind counts
	 * twice. Exactly six pairs match, which in thirteen cards leaves one single.
	 */
	public boolean isNaturalPairs() {
		int used[] = new int[14];
		int pairs = 0;
		for (int a = 1; a <= getStackHand().size(); a++) {
			used[getStackHand().getCard(a).getRank()]++;
			if (used[getStackHand().getCard(a).getRank()]==2) {
				pairs++;
			}
			if (used[getStackHand().getCard(a).getRank()]==4) {
				pairs++;
			}
		}
		if (pairs == 6) {
			return true;
		}
		return false;
	}

	/**
	 * The second card of a rank adds a pair, the third turns that pair into a trip, and the fourth
	 * turns the trip into two pairs. For example, counts 2, 3, 4 move (pairs, trips) through
	 * (1,0), (0,1), (2,0). Five pairs with one trip match.
	 */
	public boolean isNaturalPairsAndTrips() {
		int used[] = new int[14];
		int pairs = 0;
		int trips = 0;
		for (int a = 1; a <= getStackHand().size(); a++) {
			used[getStackHand().getCard(a).getRank()]++;
			if (used[getStackHand().getCard(a).getRank()]==2) {
				pairs++;
			}
			if (used[getStackHand().getCard(a).getRank()]==3) {
				pairs--;
				trips++;
			}
			if (used[getStackHand().getCard(a).getRank()]==4) {
				pairs += 2;
				trips--;
			}
		}
		if (pairs == 5 && trips == 1) {
			return true;
		}
		return false;
	}

	/**
	 * True when no rank appears twice, stopping at the first repeat; with thirteen cards this
	 * means one card of each rank.
	 */
	public boolean isNaturalDragon() {
		int used[] = new int[14];
		boolean ok = true;
		for (int a = 1; a <= getStackHand().size(); a++) {
			used[getStackHand().getCard(a).getRank()]++;
			if (used[getStackHand().getCard(a).getRank()]==2) {
				ok = false;
				break;
			}
		}
		return ok;
	}

	public boolean isNatural13Colors() {
		int used[] = new int[4];
		for (int a = 1; a <= getStackHand().size(); a++) {
			used[getStackHand().getCard(a).getSuit()]++;
		}
		boolean ok = false;
		for (int a = 0; a < 4; a++) {
			if (used[a] == 13) {
				ok = true;
			}
		}
		return ok;
	}

	/**
	 * Any suit with twelve or more matches, so a one-suit stack also passes; checkAndSetNaturals
	 * tests the thirteen case first.
	 */
	public boolean isNatural12Colors() {
		int used[] = new int[4];
		for (int a = 1; a <= getStackHand().size(); a++) {
			used[getStackHand().getCard(a).getSuit()]++;
		}
		boolean ok = false;
		for (int a = 0; a < 4; a++) {
			if (used[a] >= 12) {
				ok = true;
			}
		}
		return ok;
	}

	/**
	 * Rejects any card of rank 9, 10 or 11; rank 12, which the straight code treats as the ace,
	 * and all lower ranks pass.
	 */
	public boolean isNaturalNoFace() {
		boolean ok = true;
		for (int a = 1; a <= getStackHand().size(); a++) {
			Card c = getStackHand().getCard(a);
			if (c.getRank() > 8 && c.getRank() != 12) {
				ok = false;
				break;
			}
		}
		return ok;
	}

	/**
	 * Shifts each rank up by one so aces land in slot 13. It then tries every split of the aces
	 * between slots 0 and 13, and every choice of which of the three runs is the short one.
	 */
	public boolean isNaturalStraights() {
		boolean ok = false;
		// slot 0 holds aces played low, slot 13 aces played high
		int used[] = new int[14];
		for (int a = 1; a <= getStackHand().size(); a++) {
			used[getStackHand().getCard(a).getRank() + 1]++;
		}
		int aces = used[13];
		for (int aces0 = 0; aces0 <= aces; aces0++) {
			used[0] = aces0;
			used[13] = aces - aces0;
			// spec picks which run, counted from the lowest start, needs three cards; the other
			// two need five.
			for (int spec = 0; spec < 3; spec++) {
				int temp[] = used.clone();
				boolean temp2 = true;
				for (int cnt = 0; cnt < 3; cnt++) {
					int need = 5;
					if (cnt == spec) {
						need = 3;
					}
					boolean ok2 = false;
					// Each run starts at the lowest slot still holding a card and takes one card
					// from each of the next need slots; an empty slot or a run past slot 13 fails
					// the attempt. E.g. 2-4, 5-9, 10-A with spec 0 uses slots 1-3, 4-8 and 9-13
					// exactly.
					for (int a = 0; a < used.length; a++) {
						if (temp[a] > 0) {
							for (int b = 0; b < need; b++) {
								if (a + b >= used.length || --temp[a + b] < 0) {
									temp2 = false;
									break;
								}
							}
							ok2 = true;
							break;
						}
					}
					// With no card left there is nothing more to place, so the run loop ends and
					// temp2 keeps its value.
					if (!ok2) {
						break;
					}
				}
				if (temp2) {
					ok = true;
					break;
				}
			}
			if (ok) {
				break;
			}
		}
		return ok;
	}

	public boolean isBonusFront() {
		return bonusFront;
	}

	public boolean isBonusMiddle() {
		return bonusMiddle;
	}

	public boolean isBonusBack() {
		return bonusBack;
	}

	/**
	 * Joins the three rows with '-' after stripping spaces from each Hand's toString. Rows must be
	 * set unless the player surrendered.
	 */
	public String getMove(){
		if (isSurrender()) {
			return "surrender";
		} else {
			return getFrontHand().toString().replaceAll(" ", "") + "-" + getMiddleHand().toString().replaceAll(" ", "") + "-" + getBackHand().toString().replaceAll(" ", "");
		}
    }

	/**
	 * Maps each suit to the row it fills: a three-card suit to front, the first five-card suit to
	 * middle and the second to back.
	 */
	public void setNaturalHandsFlush() {
		frontHand = new Hand();
		middleHand = new Hand();
		backHand = new Hand();
		Hand rowOfSuit[] = new Hand[4];
		int fiveCardSuits = 0;
		int suitCounts[] = new int[4];
		for (int a = 1; a <= getStackHand().size(); a++) {
			suitCounts[getStackHand().getCard(a).getSuit()]++;
		}
		for (int a = 0; a < 4; a++) {
			if (suitCounts[a] == 3) {
				rowOfSuit[a] = frontHand;
			}
			if (suitCounts[a] == 5) {
				if (fiveCardSuits == 0) {
					rowOfSuit[a] = middleHand;
					fiveCardSuits++;
				} else {
					rowOfSuit[a] = backHand;
				}
			}
		}
		// An eight-card suit has no entry in rowOfSuit. Its first three cards in stack order go to
		// front and the other five to back.
		boolean frontOpen = true;
		for (int a = 1; a <= getStackHand().size(); a++) {
			Card c = getStackHand().getCard(a);
			if (suitCounts[c.getSuit()] != 8) {
				rowOfSuit[c.getSuit()].addCard(c);
			} else {
				if (frontOpen) {
					frontHand.addCard(c);
					if (frontHand.size() == 3) {
						frontOpen = false;
					}
				} else {
					backHand.addCard(c);
				}
			}
		}
	}

	public void setNaturalHandsPair() {
		frontHand = new Hand();
		middleHand = new Hand();
		backHand = new Hand();
		// Indexed by rank, or by rank + 13 for the second pair of four of a kind; the first and
		// second cards of each pair sit at the same index.
		Card first[] = new Card[26];
		Card second[] = new Card[26];
		for (int a = 1; a <= getStackHand().size(); a++) {
			Card card = getStackHand().getCard(a);
			// the last two cards of four of a kind are a second pair, at rank + 13
			int r = second[card.getRank()] == null ? card.getRank() : card.getRank() + 13;
			if (first[r] == null) {
				first[r] = card;
			} else {
				second[r] = card;
			}
		}
		// at counts the pairs placed. Pair 0 joins the single in front, pairs 1-2 go to middle and
		// 3-4 to back, and pair 5 is split between middle and back. This gives rows of 3, 5 and 5.
		int at = 0;
		for (int d = 0; d < 26; d++) {
			if (first[d] == null) {
				continue;
			}
			if (second[d] == null) {
				frontHand.addCard(first[d]);
				continue;
			}
			if (at == 0) {
				frontHand.addCard(first[d]);
				frontHand.addCard(second[d]);
			} else if (at < 3) {
				middleHand.addCard(first[d]);
				middleHand.addCard(second[d]);
			} else if (at < 5) {
				backHand.addCard(first[d]);
				backHand.addCard(second[d]);
			} else {
				middleHand.addCard(first[d]);
				backHand.addCard(second[d]);
			}
			at++;
		}
	}

	public void setNaturalHandsPairAndTrips() {
		frontHand = new Hand();
		middleHand = new Hand();
		backHand = new Hand();
		// Only ranks 0-12 can keep a third card, so the trip rank found below lies in that range.
		int tripsRank = -1;
		Card first[] = new Card[26];
		Card second[] = new Card[26];
		Card third[] = new Card[13];
		for (int a = 1; a <= getStackHand().size(); a++) {
			Card card = getStackHand().getCard(a);
			if (first[card.getRank()] == null) {
				first[card.getRank()] = card;
			} else if (second[card.getRank()] == null) {
				second[card.getRank()] = card;
			} else if (third[card.getRank()] == null) {
				third[card.getRank()] = card;
			} else {
				// four of a kind: its last two cards are a second pair, at rank + 13
				first[card.getRank() + 13] = third[card.getRank()];
				second[card.getRank() + 13] = card;
				third[card.getRank()] = null;
			}
		}
		for (int d = 0; d < 13; d++) {
			if (third[d] != null) {
				tripsRank = d;
			}
		}
		// at starts at 1 because the trip fills front. Pairs 1-2 go to middle, 3-4 to back, and
		// pair 5 is split so middle and back each reach five cards.
		int at = 1;
		for (int d = 0; d < 26; d++) {
			if (tripsRank == d) {
				frontHand.addCard(first[d]);
				frontHand.addCard(second[d]);
				frontHand.addCard(third[d]);
			} else if (first[d] != null) {
				if (at < 3) {
					middleHand.addCard(first[d]);
					middleHand.addCard(second[d]);
				} else if (at < 5) {
					backHand.addCard(first[d]);
					backHand.addCard(second[d]);
				} else {
					middleHand.addCard(first[d]);
					backHand.addCard(second[d]);
				}
				at++;
			}
		}
	}

	/**
	 * Tries each count of aces played low (aces0) and each start slot for the three-card front
	 * run. For each attempt it rebuilds slot lists indexed by rank plus one, with up to aces0 aces
	 * in slot 0 and the rest in slot 13.
	 */
	public void setNaturalHandsStraight() {
		int aces = 0;
		for (int a = 1; a <= getStackHand().size(); a++) {
			if (getStackHand().getCard(a).getRank() == 12) {
				aces++;
			}
		}
		for (int aces0 = 0; aces0 <= aces; aces0++) {
			for (int first = 0; first < 12; first++) {
				List<List<Card>> lst = new ArrayList<List<Card>>();
				for (int a = 0; a < 14; a++) {
					lst.add(new LinkedList<Card>());
				}
				for (int a = 1; a <= getStackHand().size(); a++) {
					Card c = getStackHand().getCard(a);
					if (c.getRank() != 12) {
						lst.get(c.getRank() + 1).add(c);
					} else {
						if (lst.get(0).size() < aces0) {
							lst.get(0).add(c);
						} else {
							lst.get(13).add(c);
						}
					}
				}
				frontHand = new Hand();
				middleHand = new Hand();
				backHand = new Hand();
				// Front takes one card from each of the three slots starting at first; an empty
				// slot is skipped, which leaves front short.
				for (int a = 0; a < 3; a++) {
					if (lst.get(first + a).size() > 0) {
						Card c = lst.get(first + a).get(0);
						lst.get(first + a).remove(0);
						frontHand.addCard(c);
					}
				}
				// Middle, then back, each start at the lowest slot still holding a card and take
				// at most one card from each of the next five slots.
				int start = 0;
				for (int a = 0; a < 14; a++) {
					if (lst.get(a).size() > 0) {
						start = a;
						break;
					}
				}
				for (int a = 0; a < 5; a++) {
					if (start + a < lst.size()) {
						if (lst.get(start + a).size() > 0) {
							Card c = lst.get(start + a).get(0);
							lst.get(start + a).remove(0);
							middleHand.addCard(c);
						}
					}
				}
				start = 0;
				for (int a = 0; a < 14; a++) {
					if (lst.get(a).size() > 0) {
						start = a;
						break;
					}
				}
				for (int a = 0; a < 5; a++) {
					if (start + a < lst.size()) {
						if (lst.get(start + a).size() > 0) {
							Card c = lst.get(start + a).get(0);
							lst.get(start + a).remove(0);
							backHand.addCard(c);
						}
					}
				}
				// The first attempt that gives rows of 3, 5 and 5 is kept; if none does, the rows
				// hold the last attempt's cards.
				if (frontHand.size() == 3 && middleHand.size() == 5 && backHand.size() == 5) {
					return;
				}
			}
		}
	}

	/**
	 * Splits the stack by position with no reordering: cards 1-3 to front, 4-8 to middle, and the
	 * rest to back.
	 */
	public void setNaturalHandsNoFace() {
		frontHand = new Hand();
		middleHand = new Hand();
		backHand = new Hand();
		for (int a = 1; a <= getStackHand().size(); a++) {
			Card c = getStackHand().getCard(a);
			if (a <= 3) {
				frontHand.addCard(c);
			} else if (a <= 8) {
				middleHand.addCard(c);
			} else {
				backHand.addCard(c);
			}
		}
	}

	public void setNaturalHandsDragon() {
		// The comparator looks only at rank, so cards of equal rank would merge into one entry.
		// With a dragon's thirteen distinct ranks, front gets the three lowest, middle the next
		// five and back the top five.
		Set<Card> srt = new TreeSet<Card>(new Comparator<Card>() {
			@Override
			public int compare(Card c1, Card c2) {
				return c1.getRank() - c2.getRank();
			}
		});
		for (int a = 1; a <= getStackHand().size(); a++) {
			srt.add(getStackHand().getCard(a));
		}
		frontHand = new Hand();
		middleHand = new Hand();
		backHand = new Hand();
		int cnt = 0;
		for (Card c : srt) {
			cnt++;
			if (cnt <= 3) {
				frontHand.addCard(c);
			} else if (cnt <= 8) {
				middleHand.addCard(c);
			} else {
				backHand.addCard(c);
			}
		}
	}

	/**
	 * Uses the same positional split as setNaturalHandsNoFace.
	 */
	public void setNaturalHands13Colors() {
		frontHand = new Hand();
		middleHand = new Hand();
		backHand = new Hand();
		for (int a = 1; a <= getStackHand().size(); a++) {
			Card c = getStackHand().getCard(a);
			if (a <= 3) {
				frontHand.addCard(c);
			} else if (a <= 8) {
				middleHand.addCard(c);
			} else {
				backHand.addCard(c);
			}
		}
	}

	/**
	 * Cards of any suit seen more than once fill front, middle and back in stack order by a
	 * running count. A card whose suit appears only once is held back and appended to back. So
	 * twelve same-suit cards plus one odd card give rows of 3, 5 and 5.
	 */
	public void setNaturalHands12Colors() {
		frontHand = new Hand();
		middleHand = new Hand();
		backHand = new Hand();
		int used[] = new int[4];
		for (int a = 1; a <= getStackHand().size(); a++) {
			used[getStackHand().getCard(a).getSuit()]++;
		}
		Card oddCard = null;
		int cnt = 1;
		for (int a = 1; a <= getStackHand().size(); a++) {
			Card card = getStackHand().getCard(a); 
			if (used[card.getSuit()] > 1) {
				if (cnt <= 3) {
					frontHand.addCard(card);
				} else if (cnt <= 8) {
					middleHand.addCard(card);
				} else {
					backHand.addCard(card);
				}
				cnt++;
			} else {
				oddCard = card;
			}
		}
		backHand.addCard(oddCard);
	}

	/**
	 * Tests naturals in a fixed priority and stops at the first match, storing its code 1 to 8 and
	 * laying out the rows. With no match it returns 0 and leaves the rows as they were.
	 */
	public int checkAndSetNaturals(){
		naturals = 0;
		if (isNatural13Colors()) {
			naturals = 1;
			setNaturalHands13Colors();
		} else if (isNaturalDragon()) {
			naturals = 2;
			setNaturalHandsDragon();
		} else if (isNatural12Colors()) {
			naturals = 3;
			setNaturalHands12Colors();
		} else if (isNaturalPairsAndTrips()) {
			naturals = 4;
			setNaturalHandsPairAndTrips();
		} else if (isNaturalStraights()) {
			naturals = 5;
			setNaturalHandsStraight();
		} else if (isNaturalFlushes()) {
			naturals = 6;
			setNaturalHandsFlush();
		} else if (isNaturalPairs()) {
			naturals = 7;
			setNaturalHandsPair();
		} else if (isNaturalNoFace()) {
			naturals = 8;
			setNaturalHandsNoFace();
		}
		return naturals;
	}

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
    
    /**
     * Prints the rows built from two sample records: one laid out directly as straights, one
     * through the full natural check.
     */
    public static void main(String args[]) {
    	System.out.println("test2");
    	Player player1 = new Player("0;2c3d4d;5d6d4d5d6d;7d8dJdQdKd");
    	player1.setNaturalHandsStraight();
    	System.out.println(player1.frontHand.toString());
    	System.out.println(player1.middleHand.toString());
    	System.out.println(player1.backHand.toString());
    	System.out.println("done2");
    	Player player2 = new Player("0;2s3sqs;5c6c7c8ckc;2djdqdkdad");
    	player2.checkAndSetNaturals();
    	System.out.println(player2.frontHand.toString());
    	System.out.println(player2.middleHand.toString());
    	System.out.println(player2.backHand.toString());
    	System.out.println("done3");
    }
}
