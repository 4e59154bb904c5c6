/*
 * Stand-in for the ChatNow App Engine back-end (chatNowEndpoint v1), which can't be had here: a plain
 * HTTP server on 127.0.0.1 that answers the calls the ChatNow library makes through ChatNowEndpoint.
 * Topics come from a seed file (chat_topics.txt beside this file); users and comments are kept in memory.
 *   POST authenticateUser                          a user by code; a new id the first time
 *   GET  topic/{topicId}                           the topic with its sub-topics
 *   GET  commentcollection/{topicId}[?startDate=]  the topic's comments, oldest first
 *   POST addComment/{userId}/{token}/{topic}/{text} stores the comment with its author and date
 */
package com.fenvitor.chatnow.backend;

import com.fenvitor.chatnow.backend.chatNowEndpoint.model.Comment;
import com.fenvitor.chatnow.backend.chatNowEndpoint.model.CommentCollection;
import com.fenvitor.chatnow.backend.chatNowEndpoint.model.Topic;
import com.fenvitor.chatnow.backend.chatNowEndpoint.model.User;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.DateTime;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChatServer {

    public static final String SEED_FILE = "stubs/com/fenvitor/chatnow/backend/chat_topics.txt";
    private static final String PREFIX = "/_ah/api/chatNowEndpoint/v1/";

    private final JsonFactory json = JacksonFactory.getDefaultInstance();
    private final Map<Long, String[]> topics = new LinkedHashMap<>();
    private final Map<String, User> usersByCode = new LinkedHashMap<>();
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final Map<Long, Long> commentTopics = new LinkedHashMap<>();
    private HttpServer server;

    /** Reads the topics of the seed file: id|parent id|name|description, # starts a comment. */
    public ChatServer(File seedFile) throws IOException {
        for (String line : Files.readAllLines(seedFile.toPath(), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split("\\|", 4);
            topics.put(Long.parseLong(f[0].trim()), f);
        }
    }

    public ChatServer() throws IOException {
        this(new File(SEED_FILE));
    }

    /** Starts on a free port; returns the root URL to give DataManager.setServer. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(PREFIX, this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/_ah/api/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getRawPath().substring(PREFIX.length()).split("/");
        for (int i = 0; i < path.length; i++) path[i] = decode(path[i]);
        String method = exchange.getRequestMethod();
        Object result;
        try {
            synchronized (this) {
                if (method.equals("POST") && path[0].equals("authenticateUser")) {
                    result = authenticate(json.fromInputStream(exchange.getRequestBody(), StandardCharsets.UTF_8, User.class));
                } else if (method.equals("GET") && path[0].equals("topic") && path.length == 2) {
                    result = topic(Long.parseLong(path[1]));
                } else if (method.equals("GET") && path[0].equals("commentcollection") && path.length == 2) {
                    result = comments(Long.parseLong(path[1]), startDate(exchange.getRequestURI().getRawQuery()));
                } else if (method.equals("POST") && path[0].equals("addComment") && path.length == 5) {
                    result = addComment(Long.parseLong(path[1]), path[2], Long.parseLong(path[3]), path[4]);
                } else {
                    result = null;
                }
            }
        } catch (NumberFormatException e) {
            result = null;
        }
        byte[] body = (result == null ? "{\"error\":{\"code\":404,\"message\":\"Not found\"}}" : json.toString(result))
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(result == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private User authenticate(User content) {
        if (content == null || content.getCode() == null) return null;
        User user = usersByCode.get(content.getCode());
        if (user == null) {
            user = new User().setId((long) users.size() + 1).setCode(content.getCode());
            usersByCode.put(user.getCode(), user);
            users.put(user.getId(), user);
        }
        user.setName(content.getName()).setAvatarUrl(content.getAvatarUrl())
                .setToken(content.getToken()).setGcmId(content.getGcmId());
        return user;
    }

    private Topic topic(long id) {
        String[] f = topics.get(id);
        if (f == null) return null;
        List<Topic> subTopics = new ArrayList<>();
        for (String[] t : topics.values()) {
            if (Long.parseLong(t[1].trim()) == id) subTopics.add(topic(Long.parseLong(t[0].trim())));
        }
        return new Topic().setId(id).setName(f[2].trim()).setDescription(f[3].trim()).setSubTopics(subTopics);
    }

    private CommentCollection comments(long topicId, DateTime startDate) {
        if (!topics.containsKey(topicId)) return null;
        List<Comment> items = new ArrayList<>();
        for (Comment c : comments) {
            if (commentTopics.get(c.getId()) == topicId
                    && (startDate == null || c.getDate().getValue() >= startDate.getValue())) {
                items.add(c);
            }
        }
        return new CommentCollection().setItems(items);
    }

    /** Refused (null) for an unknown user or topic. */
    private Comment addComment(long userId, String token, long topicId, String text) {
        User user = users.get(userId);
        if (user == null || !topics.containsKey(topicId)) return null;
        User author = new User().setId(user.getId()).setName(user.getName()).setAvatarUrl(user.getAvatarUrl());
        Comment comment = new Comment().setId((long) comments.size() + 1).setUser(author).setMessage(text)
                .setDate(new DateTime(System.currentTimeMillis()));
        comments.add(comment);
        commentTopics.put(comment.getId(), topicId);
        return comment;
    }

    private static DateTime startDate(String query) {
        if (query == null) return null;
        for (String param : query.split("&")) {
            if (param.startsWith("startDate=")) return DateTime.parseRfc3339(decode(param.substring(10)));
        }
        return null;
    }

    /** Percent-decoding of one URI part ('+' stays itself). */
    private static String decode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length()) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                out.write(c);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
