package ro.lanbelia.android.chinesepoker;

/**
 * Selects which layout rule calculatePosition applies to an anchor.
 */
public enum CardAnchorType {
	STACK, // pachetul nedistribuit
	FRONT, // mana din fata
	MIDDLE,// mana din mijloc
	BACK   // mana din spate
}
