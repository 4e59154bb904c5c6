/*
 * Holds four color ints for the toolbar and topic text. Defaults are read once from the app's
 * color resources, and setters override single values for screens that read them later.
 */
package com.fenvitor.chatnow.android;

import android.content.Context;
import android.content.res.Resources;

public class ColorConfigurator {
    private int actionBarBackground;
    private int actionBarText;
    private int topicTitle;
    private int topicText;
    private Context context;

    /**
     * Values are copied here, so a later change to the color resources is not reflected unless a
     * new instance is built.
     */
    public ColorConfigurator(Context context)
    {
        this.context = context;
        Resources resources = context.getResources();
        actionBarBackground = resources.getColor(R.color.cn_actionbar_background);
        actionBarText = resources.getColor(R.color.cn_actionbar_text);
        topicTitle =resources.getColor(R.color.cn_topic_title);
        topicText = resources.getColor(R.color.cn_topic_text);
    }

    /**
     * Like the other setters, this only affects screens that read the color after the call; views
     * already built keep their color.
     */
    public void setActionBarBackground(int actionBarBackground) {
        this.actionBarBackground = actionBarBackground;
    }

    public void setActionBarText(int actionBarText) {
        this.actionBarText = actionBarText;
    }

    public void setTopicTitle(int topicTitle) {
        this.topicTitle = topicTitle;
    }

    public void setTopicText(int topicText) {
        this.topicText = topicText;
    }

    public int getActionBarBackground() {
        return actionBarBackground;
    }

    public int getActionBarText() {
        return actionBarText;
    }

    public int getTopicText() {
        return topicText;
    }

    public int getTopicTitle() {
        return topicTitle;
    }
}
