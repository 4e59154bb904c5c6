package com.fenvitor.chatnow.android;

import com.fenvitor.chatnow.backend.chatNowEndpoint.model.Topic;

/**
 * Default hooks; every method returns the standard behaviour, so a subclass overrides only what it
 * wants to change. ChatNowFragment works without a configurator and then uses these defaults
 * implicitly.
 */
public class ChatNowConfigurator {

    /**
     * will display a Toolbar for Topic
     *
     * @param topic
     * @return true will default to true (show it)
     */
    public boolean showActionBarOnTopic(Topic topic)
    {
        return true;
    }

    /**
     * will display a Toolbar for Comments
     *
     * @param topic
     * @return true will default to true (show it)
     */
    public boolean showActionBarOnComments(Topic topic)
    {
        return true;
    }

    /**
     * on the list of topics, the top Bar
     *
     * @param topic
     * @return String title of the TopicList - null to use the default title
     */
    public String getTopicTitle(Topic topic)
    {
        return null;
    }

    /**
     * if true, the onTopicPressed is handled and the default behaviour will not happen
     *
     * @param topic
     * @return true will just prevent the topic to be opened (if false or not declared the topic will be opened)
     */
    public boolean onTopicPressed(Topic topic)
    {
        return false;
    }

    /**
     * method that will be called when a backPressed from within a topic occurs
     *
     * @param topic
     * @return false to just go back as usual
     */
    public boolean onTopicBackPressed(Topic topic)
    {
        // When this returns true, ChatNowFragment.onBackPressed reports the press as handled and
        // does not pop its back stack.
        return false;
    }

    /**
     * if the first fragment from topicList should have a back button (be able to go back)
     * @return false
     */
    public boolean showBackOnFirstTopic()
    {
        return false;
    }
}
