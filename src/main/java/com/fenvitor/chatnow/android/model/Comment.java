/*
 * Holds a chat comment in the form the screens use. It is built either from the endpoint's Comment
 * model, which copies the id, message and author and turns the DateTime into a Date, or from plain
 * values. Every field is a primitive, a String, a Date or the nested Serializable User, so the
 * whole object graph serializes.
 */
package com.fenvitor.chatnow.android.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A comment as the screens show it; Serializable, since the push broadcast carries it.
 */
public class Comment implements Serializable {

    private long id;
    private User user;
    private String message;
    private Date date;

    /**
     * The endpoint's id and user id are Long values that get unboxed, so a comment whose id, user,
     * user id or date is null throws NullPointerException. getDate().getValue() gives milliseconds
     * since the epoch.
     */
    public Comment(com.fenvitor.chatnow.backend.chatNowEndpoint.model.Comment comment) {
        com.fenvitor.chatnow.backend.chatNowEndpoint.model.User u = comment.getUser();
        this.id = comment.getId();
        this.user = new User(u.getId(), u.getName(), u.getAvatarUrl());
        this.message = comment.getMessage();
        this.date = new Date(comment.getDate().getValue());
    }

    /**
     * The date is in milliseconds since the epoch; the author is built from userId, name and
     * avatar.
     */
    public Comment(long id, String name, long userId, String message, String avatar, long date) {
        this.id = id;
        this.user = new User(userId, name, avatar);
        this.message = message;
        this.date = new Date(date);
    }

    public long getId() {
        return id;
    }

    public User getUser() {
        return user;
    }

    public String getMessage() {
        return message;
    }

    public Date getDate() {
        return date;
    }

    /** The comment's author. */
    public static class User implements Serializable {
        private long id;
        private String name;
        private String avatarUrl;

        public User(long id, String name, String avatarUrl) {
            this.id = id;
            this.name = name;
            this.avatarUrl = avatarUrl;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }
    }
}
