/*
 * Typed REST client for a chat backend that creates, reads, updates and deletes topics, reads and
 * posts comments, and authenticates users, all over JSON. Each public factory method builds a
 * nested request object, runs it through initialize so a client-wide request initializer can
 * adjust it, and returns it so the caller can set optional values and then execute it. Each
 * request class fixes an HTTP verb, a relative URI template and the model class that the JSON
 * reply is parsed into. Its Key-annotated fields fill the template placeholders, and any field
 * without a placeholder is sent as a query parameter instead. Builder holds the transport, JSON
 * factory, root URL and service path, and build hands that builder to the package-private
 * constructor.
 */
package com.fenvitor.chatnow.backend.chatNowEndpoint;

import com.fenvitor.chatnow.backend.chatNowEndpoint.model.ActionResult;
import com.fenvitor.chatnow.backend.chatNowEndpoint.model.Comment;
import com.fenvitor.chatnow.backend.chatNowEndpoint.model.CommentCollection;
import com.fenvitor.chatnow.backend.chatNowEndpoint.model.Topic;
import com.fenvitor.chatnow.backend.chatNowEndpoint.model.TopicCollection;
import com.fenvitor.chatnow.backend.chatNowEndpoint.model.User;

/**
 * Service definition for ChatNowEndpoint (v1).
 */
public class ChatNowEndpoint extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient {

    // Fails fast when the google-api-client on the classpath is older than 1.15.
    static {
        // Runs once, when the class is loaded. A failed check makes checkState throw
        // IllegalStateException, which reaches the caller as ExceptionInInitializerError, so no
        // client or request can be created in that JVM afterwards. The major version must be
        // exactly 1, and any minor version from 15 up passes.
        com.google.api.client.util.Preconditions.checkState(
                com.google.api.client.googleapis.GoogleUtils.MAJOR_VERSION == 1 &&
                        com.google.api.client.googleapis.GoogleUtils.MINOR_VERSION >= 15,
                "You are currently running with version %s of google-api-client. " +
                        "You need at least version 1.15 of google-api-client to run version " +
                        "1.22.0 of the chatNowEndpoint library.", com.google.api.client.googleapis.GoogleUtils.VERSION);
    }

    /**
     * The default encoded root URL of the service.
     */
    public static final String DEFAULT_ROOT_URL = "https://chat-api.example/_ah/api/";

    /**
     * The default encoded service path of the service.
     */
    public static final String DEFAULT_SERVICE_PATH = "chatNowEndpoint/v1/";

    /**
     * The default encoded base URL of the service.
     */
    public static final String DEFAULT_BASE_URL = DEFAULT_ROOT_URL + DEFAULT_SERVICE_PATH;

    /**
     * Constructor.
     *
     * <p>
     * Use {@link Builder} if you need to specify any of the optional parameters.
     * </p>
     *
     * @param transport HTTP transport
     * @param jsonFactory JSON factory
     * @param httpRequestInitializer HTTP request initializer
     */
    public ChatNowEndpoint(com.google.api.client.http.HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory,
                           com.google.api.client.http.HttpRequestInitializer httpRequestInitializer) {
        // Delegates to a Builder that uses the default root URL and service path, so a client made
        // this way always targets DEFAULT_BASE_URL. To reach another server, use the Builder with
        // setRootUrl instead.
        this(new Builder(transport, jsonFactory, httpRequestInitializer));
    }

    /**
     * @param builder builder
     */
    ChatNowEndpoint(Builder builder) {
        // Reached only through Builder.build, which passes itself. The superclass takes the
        // transport, URLs, initializers and check-suppression flags from the builder.
        super(builder);
    }

    /**
     * Adds nothing beyond the superclass, which applies the Google client request initializer set
     * on the Builder, if there is one. Every factory method below calls this right after
     * constructing its request, so the initializer runs before the caller gets the request. Any
     * value the caller sets afterwards overrides what the initializer put there.
     */
    @Override
    protected void initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest<?> httpClientRequest)
            throws java.io.IOException {
        super.initialize(httpClientRequest);
    }

    /**
     * Create a request for the method "addComment".
     *
     * This request holds the parameters needed by the chatnowendpoint server. After setting any
     * optional parameters, call the {@link AddComment#execute()} method to invoke the remote
     * operation.
     *
     * @return the request
     */
    public AddComment addComment(java.lang.Long userId, java.lang.String token, java.lang.Long topic,
                                 java.lang.String text) throws java.io.IOException {
        // The constructor rejects a null in any of the four arguments with a NullPointerException
        // carrying the "Required parameter" message, before any network traffic happens.
        AddComment result = new AddComment(userId, token, topic, text);
        // Must come directly after construction, as the request constructors' docs require;
        // leaving it out means the client-wide initializer never touches this request.
        initialize(result);
        return result;
    }

    /**
     * A POST with no body: every input travels in the URL path, and the reply is parsed into a
     * Comment. For userId 7, token "abc", topic 3 and text "hi", the template expands to
     * addComment/7/abc/3/hi under the service base URL. Path values pass through the library's URI
     * template expansion, which escapes them.
     */
    public class AddComment extends ChatNowEndpointRequest<Comment> {

        /**
         * Each placeholder name has to match a Key field name below exactly, because expansion
         * looks values up by field name; renaming only one side disconnects that segment from its
         * field.
         */
        private static final String REST_PATH = "addComment/{userId}/{token}/{topic}/{text}";

        /**
         * Create a request for the method "addComment".
         *
         * {@link ChatNowEndpoint#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
         * must be called to initialize this instance immediately after invoking the constructor.
         */
        protected AddComment(java.lang.Long userId, java.lang.String token, java.lang.Long topic, java.lang.String text) {
            // A null content argument means no JSON body is serialized, and Comment.class tells
            // the library which model to parse the reply into.
            super(ChatNowEndpoint.this, "POST", REST_PATH, null, Comment.class);
            // These null checks run only at construction. The matching setters further down accept
            // null, and the Builder's suppression flags do not switch these constructor checks
            // off.
            this.userId = com.google.api.client.util.Preconditions.checkNotNull(userId, "Required parameter userId must be specified.");
            this.token = com.google.api.client.util.Preconditions.checkNotNull(token, "Required parameter token must be specified.");
            this.topic = com.google.api.client.util.Preconditions.checkNotNull(topic, "Required parameter topic must be specified.");
            this.text = com.google.api.client.util.Preconditions.checkNotNull(text, "Required parameter text must be specified.");
        }

        @Override
        public AddComment setAlt(java.lang.String alt) {
            // This override and the six after it change only the return type, so a chain such as
            // setFields(...).setUserId(...) keeps the AddComment type; the superclass stores the
            // value.
            return (AddComment) super.setAlt(alt);
        }

        @Override
        public AddComment setFields(java.lang.String fields) {
            return (AddComment) super.setFields(fields);
        }

        @Override
        public AddComment setKey(java.lang.String key) {
            return (AddComment) super.setKey(key);
        }

        @Override
        public AddComment setOauthToken(java.lang.String oauthToken) {
            return (AddComment) super.setOauthToken(oauthToken);
        }

        @Override
        public AddComment setPrettyPrint(java.lang.Boolean prettyPrint) {
            return (AddComment) super.setPrettyPrint(prettyPrint);
        }

        @Override
        public AddComment setQuotaUser(java.lang.String quotaUser) {
            return (AddComment) super.setQuotaUser(quotaUser);
        }

        @Override
        public AddComment setUserIp(java.lang.String userIp) {
            return (AddComment) super.setUserIp(userIp);
        }

        /**
         * The Key annotation exposes the field to the library's data mapping. That is how its
         * value reaches the {userId} placeholder when the request is built, and how set("userId",
         * ...) can write it.
         */
        @com.google.api.client.util.Key
        private java.lang.Long userId;

        public java.lang.Long getUserId() {
            return userId;
        }

        public AddComment setUserId(java.lang.Long userId) {
            // Unlike the constructor, this setter has no null check, so it can replace the
            // required value after construction.
            this.userId = userId;
            return this;
        }

        @com.google.api.client.util.Key
        private java.lang.String token;

        public java.lang.String getToken() {
            return token;
        }

        public AddComment setToken(java.lang.String token) {
            this.token = token;
            return this;
        }

        @com.google.api.client.util.Key
        private java.lang.Long topic;

        public java.lang.Long getTopic() {
            return topic;
        }

        public AddComment setTopic(java.lang.Long topic) {
            this.topic = topic;
            return this;
        }

        /**
         * Sent as a path segment rather than in a body, so the comment text appears in the request
         * URL itself.
         */
        @com.google.api.client.util.Key
        private java.lang.String text;

        public java.lang.String getText() {
            return text;
        }

        public AddComment setText(java.lang.String text) {
            // Changing text after construction changes the URL only when the request is next built
            // or executed, because expansion reads the field at that time.
            this.text = text;
            return this;
        }

        /**
         * Writes through the generic parameter map. A name that matches a Key field, such as
         * "topic", updates that field; any other name is sent as an extra query parameter. The
         * cast keeps chaining typed.
         */
        @Override
        public AddComment set(String parameterName, Object value) {
            return (AddComment) super.set(parameterName, value);
        }
    }

    /**
     * Create a request for the method "addTopic".
     *
     * This request holds the parameters needed by the chatnowendpoint server. After setting any
     * optional parameters, call the {@link AddTopic#execute()} method to invoke the remote operation.
     *
     * @return the request
     */
    public AddTopic addTopic(java.lang.String name, java.lang.String description, java.lang.Long parent,
                             java.lang.String password) throws java.io.IOException {
        // As with addComment, the constructor rejects a null in any argument, parent included, so
        // some Long has to be passed for parent.
        AddTopic result = new AddTopic(name, description, parent, password);
        initialize(result);
        return result;
    }

    /**
     * A POST with no body, whose four fields all fill path segments; the reply is parsed into the
     * Topic the server returns. With name "news", description "daily", parent 4 and password "pw",
     * the path becomes addTopic/news/daily/4/pw.
     */
    public class AddTopic extends ChatNowEndpointRequest<Topic> {

        private static final String REST_PATH = "addTopic/{name}/{description}/{parent}/{password}";

        /**
         * Create a request for the method "addTopic".
         *
         * {@link ChatNowEndpoint#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
         * must be called to initialize this instance immediately after invoking the constructor.
         */
        protected AddTopic(java.lang.String name, java.lang.String description, java.lang.Long parent,
                           java.lang.String password) {
            // Same shape as AddComment's constructor: verb, template, no content, and Topic.class
            // as the reply type.
            super(ChatNowEndpoint.this, "POST", REST_PATH, null, Topic.class);
            this.name = com.google.api.client.util.Preconditions.checkNotNull(name, "Required parameter name must be specified.");
            this.description = com.google.api.client.util.Preconditions.checkNotNull(description, "Required parameter description must be specified.");
            this.parent = com.google.api.client.util.Preconditions.checkNotNull(parent, "Required parameter parent must be specified.");
            this.password = com.google.api.client.util.Preconditions.checkNotNull(password, "Required parameter password must be specified.");
        }

        @Override
        public AddTopic setAlt(java.lang.String alt) {
            // Narrows the inherited setter's return type so chained calls can still reach setName,
            // setParent and the other typed setters; the six overrides after it do the same.
            return (AddTopic) super.setAlt(alt);
        }

        @Override
        public AddTopic setFields(java.lang.String fields) {
            return (AddTopic) super.setFields(fields);
        }

        @Override
        public AddTopic setKey(java.lang.String key) {
            return (AddTopic) super.setKey(key);
        }

        @Override
        public AddTopic setOauthToken(java.lang.String oauthToken) {
            return (AddTopic) super.setOauthToken(oauthToken);
        }

        @Override
        public AddTopic setPrettyPrint(java.lang.Boolean prettyPrint) {
            return (AddTopic) super.setPrettyPrint(prettyPrint);
        }

        @Override
        public AddTopic setQuotaUser(java.lang.String quotaUser) {
            return (AddTopic) super.setQuotaUser(quotaUser);
        }

        @Override
        public AddTopic setUserIp(java.lang.String userIp) {
            return (AddTopic) super.setUserIp(userIp);
        }

        /**
         * Fills the {name} placeholder, the first path segment after addTopic.
         */
        @com.google.api.client.util.Key
        private java.lang.String name;

        public java.lang.String getName() {
            return name;
        }

        public AddTopic setName(java.lang.String name) {
            this.name = name;
            return this;
        }

        @com.google.api.client.util.Key
        private java.lang.String description;

        public java.lang.String getDescription() {
            return description;
        }

        public AddTopic setDescription(java.lang.String description) {
            this.description = description;
            return this;
        }

        /**
         * A Long rather than a primitive, so null is representable here even though the
         * constructor refuses it.
         */
        @com.google.api.client.util.Key
        private java.lang.Long parent;

        public java.lang.Long getParent() {
            return parent;
        }

        /**
         * Accepts null without complaint, unlike the constructor.
         */
        public AddTopic setParent(java.lang.Long parent) {
            this.parent = parent;
            return this;
        }

        @com.google.api.client.util.Key
        private java.lang.String password;

        public java.lang.String getPassword() {
            return password;
        }

        public AddTopic setPassword(java.lang.String password) {
            this.password = password;
            return this;
        }

        /**
         * A name such as "parent" updates the Key field; an unknown name becomes a query parameter
         * next to the path.
         */
        @Override
        public AddTopic set(String parameterName, Object value) {
            return (AddTopic) super.set(parameterName, value);
        }
    }

    /**
     * Create a request for the method "authenticate".
     *
     * This request holds the parameters needed by the chatnowendpoint server. After setting any
     * optional parameters, call the {@link Authenticate#execute()} method to invoke the remote
     * operation.
     *
     * @param content the {@link com.fenvitor.chatnow.backend.chatNowEndpoint.model.User}
     * @return the request
     */
    public Authenticate authenticate(com.fenvitor.chatnow.backend.chatNowEndpoint.model.User content) throws java.io.IOException {
        // The content object becomes the JSON request body; the reply is parsed into a User as
        // well.
        Authenticate result = new Authenticate(content);
        initialize(result);
        return result;
    }

    /**
     * Unlike the other POST requests, this one has a fixed path with no placeholders and no Key
     * fields of its own, so everything it sends, apart from any standard or extra query
     * parameters, is in the serialized User body.
     */
    public class Authenticate extends ChatNowEndpointRequest<User> {

        private static final String REST_PATH = "authenticateUser";

        /**
         * Create a request for the method "authenticate".
         *
         * {@link ChatNowEndpoint#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
         * must be called to initialize this instance immediately after invoking the constructor.
         *
         * @param content the {@link com.fenvitor.chatnow.backend.chatNowEndpoint.model.User}
         */
        protected Authenticate(com.fenvitor.chatnow.backend.chatNowEndpoint.model.User content) {
            // Here the content argument is passed through as the body, in contrast with every
            // other POST in this class, which passes null.
            super(ChatNowEndpoint.this, "POST", REST_PATH, content, User.class);
        }

        @Override
        public Authenticate setAlt(java.lang.String alt) {
            // Only narrows the return type; with no typed setters of its own, the chain can
            // continue only through the other standard setters and set.
            return (Authenticate) super.setAlt(alt);
        }

        @Override
        public Authenticate setFields(java.lang.String fields) {
            return (Authenticate) super.setFields(fields);
        }

        @Override
        public Authenticate setKey(java.lang.String key) {
            return (Authenticate) super.setKey(key);
        }

        @Override
        public Authenticate setOauthToken(java.lang.String oauthToken) {
            return (Authenticate) super.setOauthToken(oauthToken);
        }

        @Override
        public Authenticate setPrettyPrint(java.lang.Boolean prettyPrint) {
            return (Authenticate) super.setPrettyPrint(prettyPrint);
        }

        @Override
        public Authenticate setQuotaUser(java.lang.String quotaUser) {
            return (Authenticate) super.setQuotaUser(quotaUser);
        }

        @Override
        public Authenticate setUserIp(java.lang.String userIp) {
            return (Authenticate) super.setUserIp(userIp);
        }

        @Override
        public Authenticate set(String parameterName, Object value) {
            // A name passed here always becomes a query parameter on authenticateUser, since this
            // class declares no Key fields for it to match.
            return (Authenticate) super.set(parameterName, value);
        }
    }

    /**
     * Create a request for the method "deleteTopic".
     *
     * This request holds the parameters needed by the chatnowendpoint server. After setting any
     * optional parameters, call the {@link DeleteTopic#execute()} method to invoke the remote
     * operation.
     *
     * @return the request
     */
    public DeleteTopic deleteTopic(java.lang.Long topicId, java.lang.String password) throws java.io.IOException {
        // Both topicId and password are checked for null by the constructor before initialize
        // runs.
        DeleteTopic result = new DeleteTopic(topicId, password);
        initialize(result);
        return result;
    }

    /**
     * A DELETE on topic/{topicId}/{password}; the reply is parsed into ActionResult. GetTopic and
     * UpdateTopic also use the topic/ prefix, and the three are told apart by their verb and by
     * the number of segments. For topicId 12 and password "pw", the request is DELETE topic/12/pw.
     */
    public class DeleteTopic extends ChatNowEndpointRequest<ActionResult> {

        private static final String REST_PATH = "topic/{topicId}/{password}";

        /**
         * Create a request for the method "deleteTopic".
         *
         * {@link ChatNowEndpoint#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
         * must be called to initialize this instance immediately after invoking the constructor.
         */
        protected DeleteTopic(java.lang.Long topicId, java.lang.String password) {
            // With a null content argument, the DELETE carries no body; both inputs travel in the
            // path.
            super(ChatNowEndpoint.this, "DELETE", REST_PATH, null, ActionResult.class);
            this.topicId = com.google.api.client.util.Preconditions.checkNotNull(topicId, "Required parameter topicId must be specified.");
            this.password = com.google.api.client.util.Preconditions.checkNotNull(password, "Required parameter password must be specified.");
        }

        @Override
        public DeleteTopic setAlt(java.lang.String alt) {
            // Narrows the return type for chaining, like the following six overrides.
            return (DeleteTopic) super.setAlt(alt);
        }

        @Override
        public DeleteTopic setFields(java.lang.String fields) {
            return (DeleteTopic) super.setFields(fields);
        }

        @Override
        public DeleteTopic setKey(java.lang.String key) {
            return (DeleteTopic) super.setKey(key);
        }

        @Override
        public DeleteTopic setOauthToken(java.lang.String oauthToken) {
            return (DeleteTopic) super.setOauthToken(oauthToken);
        }

        @Override
        public DeleteTopic setPrettyPrint(java.lang.Boolean prettyPrint) {
            return (DeleteTopic) super.setPrettyPrint(prettyPrint);
        }

        @Override
        public DeleteTopic setQuotaUser(java.lang.String quotaUser) {
            return (DeleteTopic) super.setQuotaUser(quotaUser);
        }

        @Override
        public DeleteTopic setUserIp(java.lang.String userIp) {
            return (DeleteTopic) super.setUserIp(userIp);
        }

        /**
         * Fills {topicId}, the first segment after topic/.
         */
        @com.google.api.client.util.Key
        private java.lang.Long topicId;

        public java.lang.Long getTopicId() {
            return topicId;
        }

        public DeleteTopic setTopicId(java.lang.Long topicId) {
            this.topicId = topicId;
            return this;
        }

        /**
         * Fills {password}, the last path segment, so it appears in the request URL.
         */
        @com.google.api.client.util.Key
        private java.lang.String password;

        public java.lang.String getPassword() {
            return password;
        }

        public DeleteTopic setPassword(java.lang.String password) {
            this.password = password;
            return this;
        }

        @Override
        public DeleteTopic set(String parameterName, Object value) {
            // Setting "topicId" or "password" here changes the matching path segment; any other
            // name becomes a query parameter.
            return (DeleteTopic) super.set(parameterName, value);
        }
    }

    /**
     * Create a request for the method "getComments".
     *
     * This request holds the parameters needed by the chatnowendpoint server. After setting any
     * optional parameters, call the {@link GetComments#execute()} method to invoke the remote
     * operation.
     *
     * @return the request
     */
    public GetComments getComments(java.lang.Long topicId) throws java.io.IOException {
        // Only topicId is required; startDate is optional and is set on the returned request
        // before execute.
        GetComments result = new GetComments(topicId);
        initialize(result);
        return result;
    }

    /**
     * A GET on commentcollection/{topicId}; the reply is parsed into CommentCollection. startDate
     * has no placeholder, so when it is set it is appended as a query parameter, and when it is
     * left null it is omitted. For topicId 5 with no start date, the URL ends in
     * commentcollection/5.
     */
    public class GetComments extends ChatNowEndpointRequest<CommentCollection> {

        private static final String REST_PATH = "commentcollection/{topicId}";

        /**
         * Create a request for the method "getComments".
         *
         * {@link ChatNowEndpoint#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
         * must be called to initialize this instance immediately after invoking the constructor.
         */
        protected GetComments(java.lang.Long topicId) {
            // No body, as with every GET here; all inputs are path segments or query parameters.
            super(ChatNowEndpoint.this, "GET", REST_PATH, null, CommentCollection.class);
            this.topicId = com.google.api.client.util.Preconditions.checkNotNull(topicId, "Required parameter topicId must be specified.");
        }

        /**
         * Overridden only to make the superclass's protected HEAD variant public. It sends a HEAD
         * request to the same URL and returns the raw HttpResponse without parsing it into
         * CommentCollection. Only the three GET requests in this client expose it.
         */
        @Override
        public com.google.api.client.http.HttpResponse executeUsingHead() throws java.io.IOException {
            return super.executeUsingHead();
        }

        /**
         * Builds the HEAD request without sending it, so the caller can inspect or alter it first.
         */
        @Override
        public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws java.io.IOException {
            return super.buildHttpRequestUsingHead();
        }

        @Override
        public GetComments setAlt(java.lang.String alt) {
            // Narrows the return type so chained calls can reach setTopicId and setStartDate; the
            // next six overrides do the same.
            return (GetComments) super.setAlt(alt);
        }

        @Override
        public GetComments setFields(java.lang.String fields) {
            return (GetComments) super.setFields(fields);
        }

        @Override
        public GetComments setKey(java.lang.String key) {
            return (GetComments) super.setKey(key);
        }

        @Override
        public GetComments setOauthToken(java.lang.String oauthToken) {
            return (GetComments) super.setOauthToken(oauthToken);
        }

        @Override
        public GetComments setPrettyPrint(java.lang.Boolean prettyPrint) {
            return (GetComments) super.setPrettyPrint(prettyPrint);
        }

        @Override
        public GetComments setQuotaUser(java.lang.String quotaUser) {
            return (GetComments) super.setQuotaUser(quotaUser);
        }

        @Override
        public GetComments setUserIp(java.lang.String userIp) {
            return (GetComments) super.setUserIp(userIp);
        }

        @com.google.api.client.util.Key
        private java.lang.Long topicId;

        public java.lang.Long getTopicId() {
            return topicId;
        }

        public GetComments setTopicId(java.lang.Long topicId) {
            this.topicId = topicId;
            return this;
        }

        /**
         * The only optional typed parameter in this client. A DateTime is written in RFC 3339 form
         * when it becomes a query parameter.
         */
        @com.google.api.client.util.Key
        private com.google.api.client.util.DateTime startDate;

        public com.google.api.client.util.DateTime getStartDate() {
            return startDate;
        }

        /**
         * Passing null removes the startDate query parameter from the next build.
         */
        public GetComments setStartDate(com.google.api.client.util.DateTime startDate) {
            this.startDate = startDate;
            return this;
        }

        @Override
        public GetComments set(String parameterName, Object value) {
            // Writing "startDate" here replaces the typed field, so any value stored this way is
            // what goes into the query string.
            return (GetComments) super.set(parameterName, value);
        }
    }

    /**
     * Create a request for the method "getTopic".
     *
     * This request holds the parameters needed by the chatnowendpoint server. After setting any
     * optional parameters, call the {@link GetTopic#execute()} method to invoke the remote operation.
     *
     * @return the request
     */
    public GetTopic getTopic(java.lang.Long topicId) throws java.io.IOException {
        // Only topicId is required, and it is checked for null before initialize runs.
        GetTopic result = new GetTopic(topicId);
        initialize(result);
        return result;
    }

    /**
     * A GET on topic/{topicId}; the reply is parsed into a single Topic. For topicId 12, the URL
     * ends in topic/12. DeleteTopic uses the same prefix with an extra password segment and a
     * different verb.
     */
    public class GetTopic extends ChatNowEndpointRequest<Topic> {

        private static final String REST_PATH = "topic/{topicId}";

        /**
         * Create a request for the method "getTopic".
         *
         * {@link ChatNowEndpoint#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
         * must be called to initialize this instance immediately after invoking the constructor.
         */
        protected GetTopic(java.lang.Long topicId) {
            super(ChatNowEndpoint.this, "GET", REST_PATH, null, Topic.class);
            this.topicId = com.google.api.client.util.Preconditions.checkNotNull(topicId, "Required parameter topicId must be specified.");
        }

        /**
         * Exposes the HEAD variant publicly, as in GetComments; the reply is returned raw, not
         * parsed into a Topic.
         */
        @Override
        public com.google.api.client.http.HttpResponse executeUsingHead() throws java.io.IOException {
            return super.executeUsingHead();
        }

        /**
         * Returns the built HEAD request unsent.
         */
        @Override
        public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws java.io.IOException {
            return super.buildHttpRequestUsingHead();
        }

        @Override
        public GetTopic setAlt(java.lang.String alt) {
            // Narrows the return type for chaining; the next six overrides do the same.
            return (GetTopic) super.setAlt(alt);
        }

        @Override
        public GetTopic setFields(java.lang.String fields) {
            return (GetTopic) super.setFields(fields);
        }

        @Override
        public GetTopic setKey(java.lang.String key) {
            return (GetTopic) super.setKey(key);
        }

        @Override
        public GetTopic setOauthToken(java.lang.String oauthToken) {
            return (GetTopic) super.setOauthToken(oauthToken);
        }

        @Override
        public GetTopic setPrettyPrint(java.lang.Boolean prettyPrint) {
            return (GetTopic) super.setPrettyPrint(prettyPrint);
        }

        @Override
        public GetTopic setQuotaUser(java.lang.String quotaUser) {
            return (GetTopic) super.setQuotaUser(quotaUser);
        }

        @Override
        public GetTopic setUserIp(java.lang.String userIp) {
            return (GetTopic) super.setUserIp(userIp);
        }

        @com.google.api.client.util.Key
        private java.lang.Long topicId;

        public java.lang.Long getTopicId() {
            return topicId;
        }

        /**
         * No null check here, so the constructor's requirement can be undone after construction.
         */
        public GetTopic setTopicId(java.lang.Long topicId) {
            this.topicId = topicId;
            return this;
        }

        @Override
        public GetTopic set(String parameterName, Object value) {
            // A "topicId" entry replaces the path value; other names become query parameters.
            return (GetTopic) super.set(parameterName, value);
        }
    }

    /**
     * Create a request for the method "getTopics".
     *
     * This request holds the parameters needed by the chatnowendpoint server. After setting any
     * optional parameters, call the {@link GetTopics#execute()} method to invoke the remote operation.
     *
     * @return the request
     */
    public GetTopics getTopics() throws java.io.IOException {
        // Takes no arguments, so nothing can fail validation before initialize runs.
        GetTopics result = new GetTopics();
        initialize(result);
        return result;
    }

    /**
     * A GET on the fixed path topiccollection with no parameters of its own; the reply is parsed
     * into TopicCollection. Callers can add only the standard parameters, such as alt, fields and
     * key, or extra query parameters through set.
     */
    public class GetTopics extends ChatNowEndpointRequest<TopicCollection> {

        private static final String REST_PATH = "topiccollection";

        /**
         * Create a request for the method "getTopics".
         *
         * {@link ChatNowEndpoint#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
         * must be called to initialize this instance immediately after invoking the constructor.
         */
        protected GetTopics() {
            // Has no Key fields to fill, so the constructor does nothing beyond the superclass
            // call.
            super(ChatNowEndpoint.this, "GET", REST_PATH, null, TopicCollection.class);
        }

        /**
         * Public HEAD access to the same fixed URL, returning the raw HttpResponse.
         */
        @Override
        public com.google.api.client.http.HttpResponse executeUsingHead() throws java.io.IOException {
            return super.executeUsingHead();
        }

        /**
         * Builds the HEAD request without sending it.
         */
        @Override
        public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws java.io.IOException {
            return super.buildHttpRequestUsingHead();
        }

        @Override
        public GetTopics setAlt(java.lang.String alt) {
            // Narrows the return type so chains keep the GetTopics type; the next six overrides do
            // the same.
            return (GetTopics) super.setAlt(alt);
        }

        @Override
        public GetTopics setFields(java.lang.String fields) {
            return (GetTopics) super.setFields(fields);
        }

        @Override
        public GetTopics setKey(java.lang.String key) {
            return (GetTopics) super.setKey(key);
        }

        @Override
        public GetTopics setOauthToken(java.lang.String oauthToken) {
            return (GetTopics) super.setOauthToken(oauthToken);
        }

        @Override
        public GetTopics setPrettyPrint(java.lang.Boolean prettyPrint) {
            return (GetTopics) super.setPrettyPrint(prettyPrint);
        }

        @Override
        public GetTopics setQuotaUser(java.lang.String quotaUser) {
            return (GetTopics) super.setQuotaUser(quotaUser);
        }

        @Override
        public GetTopics setUserIp(java.lang.String userIp) {
            return (GetTopics) super.setUserIp(userIp);
        }

        @Override
        public GetTopics set(String parameterName, Object value) {
            // Every name given here becomes a query parameter, since this class declares no Key
            // fields to match.
            return (GetTopics) super.set(parameterName, value);
        }
    }

    /**
     * Create a request for the method "test".
     *
     * This request holds the parameters needed by the chatnowendpoint server. After setting any
     * optional parameters, call the {@link Test#execute()} method to invoke the remote operation.
     *
     * @return the request
     */
    public Test test(java.lang.String param1) throws java.io.IOException {
        // param1 is required and checked for null in the constructor.
        Test result = new Test(param1);
        initialize(result);
        return result;
    }

    /**
     * A POST on testCommand/{param1} with no body; the reply is parsed into a Comment, the same
     * model that AddComment returns. For param1 "ping", the path is testCommand/ping.
     */
    public class Test extends ChatNowEndpointRequest<Comment> {

        private static final String REST_PATH = "testCommand/{param1}";

        /**
         * Create a request for the method "test".
         *
         * {@link ChatNowEndpoint#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
         * must be called to initialize this instance immediately after invoking the constructor.
         */
        protected Test(java.lang.String param1) {
            // A null content argument, so param1 in the path is the only input sent.
            super(ChatNowEndpoint.this, "POST", REST_PATH, null, Comment.class);
            this.param1 = com.google.api.client.util.Preconditions.checkNotNull(param1, "Required parameter param1 must be specified.");
        }

        @Override
        public Test setAlt(java.lang.String alt) {
            // Narrows the return type for chaining, like the six overrides after it.
            return (Test) super.setAlt(alt);
        }

        @Override
        public Test setFields(java.lang.String fields) {
            return (Test) super.setFields(fields);
        }

        @Override
        public Test setKey(java.lang.String key) {
            return (Test) super.setKey(key);
        }

        @Override
        public Test setOauthToken(java.lang.String oauthToken) {
            return (Test) super.setOauthToken(oauthToken);
        }

        @Override
        public Test setPrettyPrint(java.lang.Boolean prettyPrint) {
            return (Test) super.setPrettyPrint(prettyPrint);
        }

        @Override
        public Test setQuotaUser(java.lang.String quotaUser) {
            return (Test) super.setQuotaUser(quotaUser);
        }

        @Override
        public Test setUserIp(java.lang.String userIp) {
            return (Test) super.setUserIp(userIp);
        }

        /**
         * Fills the single {param1} placeholder.
         */
        @com.google.api.client.util.Key
        private java.lang.String param1;

        public java.lang.String getParam1() {
            return param1;
        }

        public Test setParam1(java.lang.String param1) {
            this.param1 = param1;
            return this;
        }

        @Override
        public Test set(String parameterName, Object value) {
            // A "param1" entry replaces the path value; other names are appended as query
            // parameters.
            return (Test) super.set(parameterName, value);
        }
    }

    /**
     * Create a request for the method "updateTopic".
     *
     * This request holds the parameters needed by the chatnowendpoint server. After setting any
     * optional parameters, call the {@link UpdateTopic#execute()} method to invoke the remote
     * operation.
     *
     * @param content  the {@link com.fenvitor.chatnow.backend.chatNowEndpoint.model.Topic}
     * @return the request
     */
    public UpdateTopic updateTopic(java.lang.String password,
                                   com.fenvitor.chatnow.backend.chatNowEndpoint.model.Topic content) throws java.io.IOException {
        // Only password is null-checked by the constructor; content is passed through unchecked.
        UpdateTopic result = new UpdateTopic(password, content);
        initialize(result);
        return result;
    }

    /**
     * A PUT on topic/{password} with the Topic serialized as the JSON body; the reply is parsed
     * into the stored Topic. No topic id appears in the path, so the body is the only place this
     * request sends one. For password "pw", the request is PUT topic/pw.
     */
    public class UpdateTopic extends ChatNowEndpointRequest<Topic> {

        private static final String REST_PATH = "topic/{password}";

        /**
         * Create a request for the method "updateTopic".
         *
         * {@link ChatNowEndpoint#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
         * must be called to initialize this instance immediately after invoking the constructor.
         *
         * @param content  the {@link com.fenvitor.chatnow.backend.chatNowEndpoint.model.Topic}
         */
        protected UpdateTopic(java.lang.String password, com.fenvitor.chatnow.backend.chatNowEndpoint.model.Topic content) {
            // Like Authenticate, and unlike every other request here, this one passes its content
            // argument as the body.
            super(ChatNowEndpoint.this, "PUT", REST_PATH, content, Topic.class);
            this.password = com.google.api.client.util.Preconditions.checkNotNull(password, "Required parameter password must be specified.");
        }

        @Override
        public UpdateTopic setAlt(java.lang.String alt) {
            // Narrows the return type so chains can reach setPassword; the following six overrides
            // do the same.
            return (UpdateTopic) super.setAlt(alt);
        }

        @Override
        public UpdateTopic setFields(java.lang.String fields) {
            return (UpdateTopic) super.setFields(fields);
        }

        @Override
        public UpdateTopic setKey(java.lang.String key) {
            return (UpdateTopic) super.setKey(key);
        }

        @Override
        public UpdateTopic setOauthToken(java.lang.String oauthToken) {
            return (UpdateTopic) super.setOauthToken(oauthToken);
        }

        @Override
        public UpdateTopic setPrettyPrint(java.lang.Boolean prettyPrint) {
            return (UpdateTopic) super.setPrettyPrint(prettyPrint);
        }

        @Override
        public UpdateTopic setQuotaUser(java.lang.String quotaUser) {
            return (UpdateTopic) super.setQuotaUser(quotaUser);
        }

        @Override
        public UpdateTopic setUserIp(java.lang.String userIp) {
            return (UpdateTopic) super.setUserIp(userIp);
        }

        /**
         * Fills {password}, the only path segment after topic/.
         */
        @com.google.api.client.util.Key
        private java.lang.String password;

        public java.lang.String getPassword() {
            return password;
        }

        public UpdateTopic setPassword(java.lang.String password) {
            this.password = password;
            return this;
        }

        @Override
        public UpdateTopic set(String parameterName, Object value) {
            // Setting "password" here changes the path segment; other names become query
            // parameters, while the body stays the content passed at construction.
            return (UpdateTopic) super.set(parameterName, value);
        }
    }

    /**
     * Builder for {@link ChatNowEndpoint}.
     */
    public static final class Builder extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder {

        /**
         * Returns an instance of a new builder.
         *
         * @param transport               HTTP transport
         * @param jsonFactory             JSON factory
         * @param httpRequestInitializer  HTTP request initializer
         */
        public Builder(com.google.api.client.http.HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory,
                       com.google.api.client.http.HttpRequestInitializer httpRequestInitializer) {
            // Starts from DEFAULT_ROOT_URL and DEFAULT_SERVICE_PATH, which the setters below can
            // replace before build. The final false turns off the library's legacy data-wrapper
            // handling, so reply JSON is parsed straight into the model classes.
            super(
                    transport,
                    jsonFactory,
                    DEFAULT_ROOT_URL,
                    DEFAULT_SERVICE_PATH,
                    httpRequestInitializer,
                    false);
        }

        /**
         * Builds a new instance of {@link ChatNowEndpoint}.
         */
        @Override
        public ChatNowEndpoint build() {
            // Each call creates a new client from the builder's current settings.
            return new ChatNowEndpoint(this);
        }

        @Override
        public Builder setRootUrl(String rootUrl) {
            // The library normalizes the root URL to end with a slash, so a value with or without
            // one joins the service path the same way.
            return (Builder) super.setRootUrl(rootUrl);
        }

        @Override
        public Builder setServicePath(String servicePath) {
            // The service path is normalized too, so a leading or missing trailing slash does not
            // produce a double or missing separator in request URLs.
            return (Builder) super.setServicePath(servicePath);
        }

        @Override
        public Builder setHttpRequestInitializer(com.google.api.client.http.HttpRequestInitializer httpRequestInitializer) {
            // Replaces the HTTP request initializer given to the constructor; it acts on each
            // HttpRequest, whereas the client request initializer acts on the request objects
            // before that.
            return (Builder) super.setHttpRequestInitializer(httpRequestInitializer);
        }

        @Override
        public Builder setApplicationName(String applicationName) {
            // Only narrows the return type for chaining; the superclass stores the name.
            return (Builder) super.setApplicationName(applicationName);
        }

        @Override
        public Builder setSuppressPatternChecks(boolean suppressPatternChecks) {
            // Governs the library's pattern checks only; the checkNotNull calls in the request
            // constructors here run regardless.
            return (Builder) super.setSuppressPatternChecks(suppressPatternChecks);
        }

        @Override
        public Builder setSuppressRequiredParameterChecks(boolean suppressRequiredParameterChecks) {
            // Also leaves the constructors' checkNotNull calls in place, since they are plain
            // calls and do not consult this flag.
            return (Builder) super.setSuppressRequiredParameterChecks(suppressRequiredParameterChecks);
        }

        @Override
        public Builder setSuppressAllChecks(boolean suppressAllChecks) {
            // In the library, this sets both the pattern and the required-parameter suppression
            // flags at once.
            return (Builder) super.setSuppressAllChecks(suppressAllChecks);
        }

        /**
         * Set the {@link ChatNowEndpointRequestInitializer}.
         */
        public Builder setChatNowEndpointRequestInitializer(
                ChatNowEndpointRequestInitializer chatnowendpointRequestInitializer) {
            // Stores into the same slot as setGoogleClientRequestInitializer, so whichever of the
            // two is called last wins. The stored initializer is the one initialize applies to
            // every request.
            return (Builder) super.setGoogleClientRequestInitializer(chatnowendpointRequestInitializer);
        }

        @Override
        public Builder setGoogleClientRequestInitializer(
                com.google.api.client.googleapis.services.GoogleClientRequestInitializer googleClientRequestInitializer) {
            // Accepts any GoogleClientRequestInitializer, not just the endpoint-specific type, and
            // returns the Builder type so configuration can keep chaining.
            return (Builder) super.setGoogleClientRequestInitializer(googleClientRequestInitializer);
        }
    }
}
