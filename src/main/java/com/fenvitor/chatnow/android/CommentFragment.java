/*
 * An empty class: it declares no members and does nothing.
 */
package com.fenvitor.chatnow.android;

public class CommentFragment {
}
