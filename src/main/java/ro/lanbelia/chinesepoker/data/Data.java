/*
 * Declares an empty public class with no fields or methods.
 */
package ro.lanbelia.chinesepoker.data;

public class Data {
}
