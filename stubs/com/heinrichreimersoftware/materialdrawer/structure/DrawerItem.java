/*
 * Stand-in for MaterialDrawer's DrawerItem (served only by JitPack): one drawer row with a primary
 * and an optional secondary text, an id and a click listener.
 */
package com.heinrichreimersoftware.materialdrawer.structure;

public class DrawerItem {

    public interface OnItemClickListener {
        void onClick(DrawerItem item, int id, int position);
    }

    private int id = -1;
    private String textPrimary;
    private String textSecondary;
    private OnItemClickListener onItemClickListener;

    public int getId() {
        return id;
    }

    public DrawerItem setId(int id) {
        this.id = id;
        return this;
    }

    public String getTextPrimary() {
        return textPrimary;
    }

    public DrawerItem setTextPrimary(String textPrimary) {
        this.textPrimary = textPrimary;
        return this;
    }

    public String getTextSecondary() {
        return textSecondary;
    }

    public DrawerItem setTextSecondary(String textSecondary) {
        this.textSecondary = textSecondary;
        return this;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public DrawerItem setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }
}
