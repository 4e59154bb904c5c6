/*
 * Stand-in for MaterialDrawer's DrawerView (served only by JitPack): the view shown as a
 * DrawerLayout's drawer, one row per item. An item's primary text is a TextView, its secondary text
 * a smaller one below; clicking either runs the item's listener.
 */
package com.heinrichreimersoftware.materialdrawer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.heinrichreimersoftware.materialdrawer.structure.DrawerItem;
import com.heinrichreimersoftware.materialdrawer.structure.DrawerProfile;

import java.util.ArrayList;
import java.util.List;

public class DrawerView extends ScrollView {

    private final List<DrawerItem> items = new ArrayList<DrawerItem>();
    private final LinearLayout list;
    private DrawerProfile profile;

    public DrawerView(Context context) {
        this(context, null);
    }

    public DrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list);
    }

    public DrawerView addItem(DrawerItem item) {
        items.add(item);
        updateList();
        return this;
    }

    public DrawerView removeItem(DrawerItem item) {
        items.remove(item);
        updateList();
        return this;
    }

    /** The item with the id, or null. */
    public DrawerItem findItemById(int id) {
        for (DrawerItem item : items) {
            if (item.getId() == id) {
                return item;
            }
        }
        return null;
    }

    /** Sets the header above the items; null for none. */
    public DrawerView setProfile(DrawerProfile profile) {
        // Only stored: updateList never draws the profile, so no header appears, unlike
        // MaterialDrawer, which shows the profile as a header above the items.
        this.profile = profile;
        return this;
    }

    private void updateList() {
        list.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final DrawerItem item = items.get(i);
            final int position = i;
            OnClickListener click = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getOnItemClickListener() != null) {
                        item.getOnItemClickListener().onClick(item, item.getId(), position);
                    }
                }
            };
            list.addView(row(item.getTextPrimary(), 16, Color.BLACK, click));
            if (item.getTextSecondary() != null) {
                list.addView(row(item.getTextSecondary(), 13, Color.DKGRAY, click));
            }
        }
    }

    private TextView row(String text, int sizeSp, int color, OnClickListener click) {
        TextView view = new TextView(getContext());
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        view.setPadding(2 * pad, pad, 2 * pad, pad);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        view.setOnClickListener(click);
        return view;
    }
}
