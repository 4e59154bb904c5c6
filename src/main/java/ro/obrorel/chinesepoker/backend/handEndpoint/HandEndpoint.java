/*
 * A client for a JSON-over-HTTP game service that creates one typed request object per remote
 * operation. Builder holds the root URL, service path, batch path and optional initializers, and
 * build() produces the client that every request is bound to. Each factory method constructs an
 * inner request, which rejects null required path values at once, then passes it through
 * initialize() so any client-wide initializer can add settings, and returns it. The caller sets
 * optional parameters and calls execute(). execute() fills the request's REST_PATH template from
 * its @Key fields, sends the HTTP method and parses the JSON reply into the request's model class.
 */
package ro.obrorel.chinesepoker.backend.handEndpoint;

import com.google.api.client.googleapis.GoogleUtils;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.googleapis.services.GoogleClientRequestInitializer;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.util.Key;
import com.google.api.client.util.Preconditions;

import java.io.IOException;

import ro.obrorel.chinesepoker.backend.handEndpoint.model.CollectionResponseResultData;
import ro.obrorel.chinesepoker.backend.handEndpoint.model.HandData;
import ro.obrorel.chinesepoker.backend.handEndpoint.model.HomeData;
import ro.obrorel.chinesepoker.backend.handEndpoint.model.LeaderboardEntryDataCollection;
import ro.obrorel.chinesepoker.backend.handEndpoint.model.Result;
import ro.obrorel.chinesepoker.backend.handEndpoint.model.ResultData;
import ro.obrorel.chinesepoker.backend.handEndpoint.model.UserDataCollection;

/**
 * Service definition for HandEndpoint (v1).
 *
 * <p>
 * This service uses {@link HandEndpointRequestInitializer} to initialize global parameters via its
 * {@link Builder}.
 * </p>
 */
public class HandEndpoint extends AbstractGoogleJsonClient {

    static {
        // Runs once when the class loads. If the google-api-client on the classpath is not major
        // version 1 with minor version at least 15, checkState throws IllegalStateException.
        // Because it is thrown from a static initializer, the JVM reports it as
        // ExceptionInInitializerError, so any use of HandEndpoint fails before a request can be
        // built.
        Preconditions.checkState(
                GoogleUtils.MAJOR_VERSION == 1 &&
                        GoogleUtils.MINOR_VERSION >= 15,
                "You are currently running with version %s of google-api-client. " +
                        "You need at least version 1.15 of google-api-client to run version " +
                        "1.25.0 of the handEndpoint library.", GoogleUtils.VERSION);
    }

    /**
     * The default encoded root URL of the service.
     */
    public static final String DEFAULT_ROOT_URL = "https://game-backend.example/_ah/api/";

    /**
     * The default encoded service path of the service.
     */
    public static final String DEFAULT_SERVICE_PATH = "handEndpoint/v1/";

    /**
     * The default encoded base URL of the service.
     */
    public static final String DEFAULT_BASE_URL = DEFAULT_ROOT_URL + DEFAULT_SERVICE_PATH;

    /**
     * The default encoded batch path of the service.
     */
    public static final String DEFAULT_BATCH_PATH = "batch";

    /**
     * Constructor.
     *
     * <p>
     * Use {@link Builder} if you need to specify any of the optional parameters.
     * </p>
     *
     * @param transport HTTP transport
     * @param jsonFactory JSON factory
     * @param httpRequestInitializer HTTP request initializer or {@code null} for none
     */
    public HandEndpoint(HttpTransport transport, JsonFactory jsonFactory,
                        HttpRequestInitializer httpRequestInitializer) {
        // Routes the public constructor through a Builder so both ways of creating a client share
        // one setup path. Here the root URL, service path and batch path are left at the DEFAULT_
        // values, and only the transport, JSON factory and optional HTTP initializer come from the
        // caller.
        this(new Builder(transport, jsonFactory, httpRequestInitializer));
    }

    /**
     * @param builder builder
     */
    HandEndpoint(Builder builder) {
        // The superclass reads all configuration from the builder's state at this moment, so
        // changes made to the builder after build() do not reach this client.
        super(builder);
    }

    /**
     * Every factory method below calls this hook before handing out a request. The superclass
     * applies the client-wide GoogleClientRequestInitializer here when one was set on the builder.
     * The override adds nothing of its own, so per-request customisation still happens only
     * through that initializer.
     */
    @Override
    protected void initialize(AbstractGoogleClientRequest<?> httpClientRequest) throws IOException {
        super.initialize(httpClientRequest);
    }

    /**
     * Create a request for the method "getHand".
     *
     * This request holds the parameters needed by the handEndpoint server.  After setting any optional parameters, call the {@link GetHand#execute()} method to invoke the remote operation.
     *
     * @param userId
     * @param hand
     * @return the request
     */
    public GetHand getHand(java.lang.Long userId, java.lang.Long hand) throws IOException {
        // The GetHand constructor checks userId and hand for null, so a missing argument throws
        // NullPointerException here, before initialize or any network work.
        GetHand result = new GetHand(userId, hand);
        // initialize runs after construction and before the caller sees the request. Values the
        // client-wide initializer puts on the request can still be changed by setters the caller
        // calls afterwards, because those setters run later.
        initialize(result);
        return result;
    }

    /**
     * Create a request for the method "getHomeData".
     *
     * This request holds the parameters needed by the handEndpoint server.  After setting any optional parameters, call the {@link GetHomeData#execute()} method to invoke the remote operation.
     *
     * @param userId
     * @return the request
     */
    public GetHomeData getHomeData(java.lang.Long userId) throws IOException {
        // userId becomes the only path segment, so getHomeData(42L) targets homedata/42 under the
        // client's base URL.
        GetHomeData result = new GetHomeData(userId);
        initialize(result);
        return result;
    }

    /**
     * Create a request for the method "getLeaderboard".
     *
     * This request holds the parameters needed by the handEndpoint server.  After setting any optional parameters, call the {@link GetLeaderboard#execute()} method to invoke the remote operation.
     *
     * @param id
     * @param type
     * @return the request
     */
    public GetLeaderboard getLeaderboard(java.lang.Long id, java.lang.Integer type) throws IOException {
        // Both arguments fill path segments, so id 7 and type 2 give userdatacollection/7/2. A
        // null in either argument throws NullPointerException from the constructor.
        GetLeaderboard result = new GetLeaderboard(id, type);
        initialize(result);
        return result;
    }

    /**
     * Create a request for the method "getLeaderboardV2".
     *
     * This request holds the parameters needed by the handEndpoint server.  After setting any optional parameters, call the {@link GetLeaderboardV2#execute()} method to invoke the remote operation.
     *
     * @param id
     * @param leaderboardType
     * @return the request
     */
    public GetLeaderboardV2 getLeaderboardV2(java.lang.Long id, java.lang.Integer leaderboardType) throws IOException {
        // Uses the same argument shape as getLeaderboard, but targets the
        // leaderboardentrydatacollection path and parses the reply into
        // LeaderboardEntryDataCollection instead of UserDataCollection.
        GetLeaderboardV2 result = new GetLeaderboardV2(id, leaderboardType);
        initialize(result);
        return result;
    }

    /**
     * Create a request for the method "getNewHand".
     *
     * This request holds the parameters needed by the handEndpoint server.  After setting any optional parameters, call the {@link GetNewHand#execute()} method to invoke the remote operation.
     *
     * @param id
     * @return the request
     */
    public GetNewHand getNewHand(java.lang.Long id) throws IOException {
        // The reply is parsed into HandData, the same model class that updateHand sends as its
        // request body.
        GetNewHand result = new GetNewHand(id);
        initialize(result);
        return result;
    }

    /**
     * Create a request for the method "getResult".
     *
     * This request holds the parameters needed by the handEndpoint server.  After setting any optional parameters, call the {@link GetResult#execute()} method to invoke the remote operation.
     *
     * @param id
     * @return the request
     */
    public GetResult getResult(java.lang.Long id) throws IOException {
        // Targets result/{id}, a different path from the resultdata/... paths used by getHand,
        // listResults and updateHand.
        GetResult result = new GetResult(id);
        initialize(result);
        return result;
    }

    /**
     * Create a request for the method "listResults".
     *
     * This request holds the parameters needed by the handEndpoint server.  After setting any optional parameters, call the {@link ListResults#execute()} method to invoke the remote operation.
     *
     * @param id
     * @return the request
     */
    public ListResults listResults(java.lang.Long id) throws IOException {
        // Only id is required at creation. count and cursor stay null until the caller sets them,
        // and null parameters are left out of the request URL.
        ListResults result = new ListResults(id);
        initialize(result);
        return result;
    }

    /**
     * Create a request for the method "updateHand".
     *
     * This request holds the parameters needed by the handEndpoint server.  After setting any optional parameters, call the {@link UpdateHand#execute()} method to invoke the remote operation.
     *
     * @param userId
     * @param content the {@link ro.obrorel.chinesepoker.backend.handEndpoint.model.HandData}
     * @return the request
     */
    public UpdateHand updateHand(java.lang.Long userId, ro.obrorel.chinesepoker.backend.handEndpoint.model.HandData content) throws IOException {
        // Only userId is null-checked. content is handed to the request as its JSON body and is
        // serialized when the request executes.
        UpdateHand result = new UpdateHand(userId, content);
        initialize(result);
        return result;
    }

    /**
     * Builder for {@link HandEndpoint}.
     *
     * <p>
     * Implementation is not thread-safe.
     * </p>
     */
    public static final class Builder extends AbstractGoogleJsonClient.Builder {

        /**
         * Returns an instance of a new builder.
         *
         * @param transport HTTP transport
         * @param jsonFactory JSON factory
         * @param httpRequestInitializer HTTP request initializer or {@code null} for none
         */
        public Builder(HttpTransport transport, JsonFactory jsonFactory,
                       HttpRequestInitializer httpRequestInitializer) {
            // Fixes the default root URL and service path at construction, so callers who need
            // another host must call setRootUrl or setServicePath before build(). The final false
            // turns off the library's legacy data wrapper, so bodies are sent and parsed as plain
            // JSON objects rather than wrapped in a data field.
            super(transport, jsonFactory, DEFAULT_ROOT_URL, DEFAULT_SERVICE_PATH, httpRequestInitializer, false);
            // Sets the batch path that batched calls use together with the root URL. A later
            // setBatchPath call replaces it.
            setBatchPath(DEFAULT_BATCH_PATH);
        }

        /** Builds a new instance of {@link HandEndpoint}. */
        @Override
        public HandEndpoint build() {
            // Each call creates a new client from the builder's current settings, so one builder
            // can produce several clients.
            return new HandEndpoint(this);
        }

        /**
         * The narrowing setters here and below each call the superclass setter, which returns the
         * same builder, and cast the result back to Builder. This keeps a chained call typed as
         * Builder, so Builder-only methods such as setHandEndpointRequestInitializer stay
         * reachable mid-chain.
         */
        @Override
        public Builder setRootUrl(String rootUrl) {
            return (Builder) super.setRootUrl(rootUrl);
        }

        @Override
        public Builder setServicePath(String servicePath) {
            return (Builder) super.setServicePath(servicePath);
        }

        @Override
        public Builder setBatchPath(String batchPath) {
            return (Builder) super.setBatchPath(batchPath);
        }

        @Override
        public Builder setHttpRequestInitializer(HttpRequestInitializer httpRequestInitializer) {
            return (Builder) super.setHttpRequestInitializer(httpRequestInitializer);
        }

        @Override
        public Builder setApplicationName(String applicationName) {
            return (Builder) super.setApplicationName(applicationName);
        }

        /**
         * Any suppression flag affects only checks made inside the library. The required-parameter
         * checks in this client's request constructors call Preconditions.checkNotNull directly,
         * so they still throw when these flags are on.
         */
        @Override
        public Builder setSuppressPatternChecks(boolean suppressPatternChecks) {
            return (Builder) super.setSuppressPatternChecks(suppressPatternChecks);
        }

        @Override
        public Builder setSuppressRequiredParameterChecks(boolean suppressRequiredParameterChecks) {
            return (Builder) super.setSuppressRequiredParameterChecks(suppressRequiredParameterChecks);
        }

        @Override
        public Builder setSuppressAllChecks(boolean suppressAllChecks) {
            return (Builder) super.setSuppressAllChecks(suppressAllChecks);
        }

        /**
         * Set the {@link HandEndpointRequestInitializer}.
         */
        public Builder setHandEndpointRequestInitializer(
                HandEndpointRequestInitializer handEndpointRequestInitializer) {
            // Stores the initializer in the same slot as setGoogleClientRequestInitializer. If
            // both are called, only the last value is kept and applied in initialize().
            return (Builder) super.setGoogleClientRequestInitializer(handEndpointRequestInitializer);
        }

        @Override
        public Builder setGoogleClientRequestInitializer(
                GoogleClientRequestInitializer googleClientRequestInitializer) {
            return (Builder) super.setGoogleClientRequestInitializer(googleClientRequestInitializer);
        }
    }

    /**
     * A PUT request that sends a HandData body to resultdata/{userId} and parses the reply as
     * ResultData. As a non-static inner class it is bound to the client that created it, and its
     * protected constructor means callers obtain it through updateHand().
     */
    public class UpdateHand extends HandEndpointRequest<ResultData> {

        private static final String REST_PATH = "resultdata/{userId}";

        @Key
        private java.lang.Long userId;

        protected UpdateHand(java.lang.Long userId, HandData content) {
            // HandEndpoint.this binds the request to the enclosing client's URLs and initializers.
            // content becomes the JSON body of the PUT.
            super(HandEndpoint.this, "PUT", REST_PATH, content, ResultData.class);
            // checkNotNull returns its argument when it is not null. Otherwise it throws
            // NullPointerException with the given message.
            this.userId = Preconditions.checkNotNull(userId, "Required parameter userId must be specified.");
        }

        /**
         * The common-parameter overrides below only narrow the return type to UpdateHand so fluent
         * chains keep this request's own setters. Storage happens in HandEndpointRequest.
         */
        @Override
        public UpdateHand setAlt(java.lang.String alt) {
            return (UpdateHand) super.setAlt(alt);
        }

        @Override
        public UpdateHand setFields(java.lang.String fields) {
            return (UpdateHand) super.setFields(fields);
        }

        @Override
        public UpdateHand setKey(java.lang.String key) {
            return (UpdateHand) super.setKey(key);
        }

        @Override
        public UpdateHand setOauthToken(java.lang.String oauthToken) {
            return (UpdateHand) super.setOauthToken(oauthToken);
        }

        @Override
        public UpdateHand setPrettyPrint(java.lang.Boolean prettyPrint) {
            return (UpdateHand) super.setPrettyPrint(prettyPrint);
        }

        @Override
        public UpdateHand setQuotaUser(java.lang.String quotaUser) {
            return (UpdateHand) super.setQuotaUser(quotaUser);
        }

        @Override
        public UpdateHand setUserIp(java.lang.String userIp) {
            return (UpdateHand) super.setUserIp(userIp);
        }

        public java.lang.Long getUserId() {
            return userId;
        }

        /**
         * Unlike the constructor, this setter does not null-check. The value is read only when the
         * request is executed.
         */
        public UpdateHand setUserId(java.lang.Long userId) {
            this.userId = userId;
            return this;
        }

        @Override
        public UpdateHand set(String parameterName, Object value) {
            return (UpdateHand) super.set(parameterName, value);
        }
    }

    /**
     * A GET request for resultdata/{id} that parses the reply as CollectionResponseResultData. It
     * is the only request here with optional parameters beyond the shared common ones.
     */
    public class ListResults extends HandEndpointRequest<CollectionResponseResultData> {

        private static final String REST_PATH = "resultdata/{id}";

        /**
         * count does not appear in REST_PATH, so a non-null value is added as a query parameter.
         * For example, id 5 with setCount(10) targets resultdata/5 with count=10 in the query
         * string.
         */
        @Key
        private java.lang.Integer count;

        /**
         * Like count, cursor is sent as a query parameter only when it is non-null, and its text
         * is passed through unchanged.
         */
        @Key
        private java.lang.String cursor;

        @Key
        private java.lang.Long id;

        /**
         * Only id is required. count and cursor start as null and are omitted from the request
         * until they are set.
         */
        protected ListResults(java.lang.Long id) {
            super(HandEndpoint.this, "GET", REST_PATH, null, CollectionResponseResultData.class);
            this.id = Preconditions.checkNotNull(id, "Required parameter id must be specified.");
        }

        /**
         * Sends a HEAD request to the same URL and returns the raw HttpResponse without parsing a
         * body. The superclass permits this only for GET requests, which is why UpdateHand, a PUT,
         * does not expose it.
         */
        @Override
        public HttpResponse executeUsingHead() throws IOException {
            return super.executeUsingHead();
        }

        /**
         * Builds the HEAD request without sending it, so the caller can inspect or change headers
         * first.
         */
        @Override
        public HttpRequest buildHttpRequestUsingHead() throws IOException {
            return super.buildHttpRequestUsingHead();
        }

        @Override
        public ListResults setAlt(java.lang.String alt) {
            return (ListResults) super.setAlt(alt);
        }

        @Override
        public ListResults setFields(java.lang.String fields) {
            return (ListResults) super.setFields(fields);
        }

        @Override
        public ListResults setKey(java.lang.String key) {
            return (ListResults) super.setKey(key);
        }

        @Override
        public ListResults setOauthToken(java.lang.String oauthToken) {
            return (ListResults) super.setOauthToken(oauthToken);
        }

        @Override
        public ListResults setPrettyPrint(java.lang.Boolean prettyPrint) {
            return (ListResults) super.setPrettyPrint(prettyPrint);
        }

        @Override
        public ListResults setQuotaUser(java.lang.String quotaUser) {
            return (ListResults) super.setQuotaUser(quotaUser);
        }

        @Override
        public ListResults setUserIp(java.lang.String userIp) {
            return (ListResults) super.setUserIp(userIp);
        }

        public java.lang.Long getId() {
            return id;
        }

        public ListResults setId(java.lang.Long id) {
            this.id = id;
            return this;
        }

        public java.lang.String getCursor() {
            return cursor;
        }

        public ListResults setCursor(java.lang.String cursor) {
            this.cursor = cursor;
            return this;
        }

        public java.lang.Integer getCount() {
            return count;
        }

        /**
         * No range check is done here. Whatever Integer is set is sent as-is, and the server
         * decides what it accepts.
         */
        public ListResults setCount(java.lang.Integer count) {
            this.count = count;
            return this;
        }

        @Override
        public ListResults set(String parameterName, Object value) {
            return (ListResults) super.set(parameterName, value);
        }
    }

    /**
     * A GET request for result/{id} that parses the reply into Result. Apart from the path and
     * model class, it has the same parameter handling as the other single-id requests.
     */
    public class GetResult extends HandEndpointRequest<Result> {

        /**
         * For id 9 this expands to result/9 under the client's base URL.
         */
        private static final String REST_PATH = "result/{id}";

        @Key
        private java.lang.Long id;

        /**
         * A null id throws NullPointerException here, before the client's initializer has seen the
         * request.
         */
        protected GetResult(java.lang.Long id) {
            super(HandEndpoint.this, "GET", REST_PATH, null, Result.class);
            this.id = Preconditions.checkNotNull(id, "Required parameter id must be specified.");
        }

        @Override
        public HttpResponse executeUsingHead() throws IOException {
            return super.executeUsingHead();
        }

        @Override
        public HttpRequest buildHttpRequestUsingHead() throws IOException {
            return super.buildHttpRequestUsingHead();
        }

        @Override
        public GetResult setAlt(java.lang.String alt) {
            return (GetResult) super.setAlt(alt);
        }

        @Override
        public GetResult setFields(java.lang.String fields) {
            return (GetResult) super.setFields(fields);
        }

        @Override
        public GetResult setKey(java.lang.String key) {
            return (GetResult) super.setKey(key);
        }

        @Override
        public GetResult setOauthToken(java.lang.String oauthToken) {
            return (GetResult) super.setOauthToken(oauthToken);
        }

        @Override
        public GetResult setPrettyPrint(java.lang.Boolean prettyPrint) {
            return (GetResult) super.setPrettyPrint(prettyPrint);
        }

        @Override
        public GetResult setQuotaUser(java.lang.String quotaUser) {
            return (GetResult) super.setQuotaUser(quotaUser);
        }

        @Override
        public GetResult setUserIp(java.lang.String userIp) {
            return (GetResult) super.setUserIp(userIp);
        }

        public java.lang.Long getId() {
            return id;
        }

        public GetResult setId(java.lang.Long id) {
            this.id = id;
            return this;
        }

        @Override
        public GetResult set(String parameterName, Object value) {
            return (GetResult) super.set(parameterName, value);
        }
    }

    /**
     * A GET request for handdata/{id} that parses the reply into HandData.
     */
    public class GetNewHand extends HandEndpointRequest<HandData> {

        /**
         * id 12 expands to handdata/12.
         */
        private static final String REST_PATH = "handdata/{id}";

        @Key
        private java.lang.Long id;

        protected GetNewHand(java.lang.Long id) {
            super(HandEndpoint.this, "GET", REST_PATH, null, HandData.class);
            this.id = Preconditions.checkNotNull(id, "Required parameter id must be specified.");
        }

        @Override
        public HttpResponse executeUsingHead() throws IOException {
            return super.executeUsingHead();
        }

        @Override
        public HttpRequest buildHttpRequestUsingHead() throws IOException {
            return super.buildHttpRequestUsingHead();
        }

        @Override
        public GetNewHand setAlt(java.lang.String alt) {
            return (GetNewHand) super.setAlt(alt);
        }

        @Override
        public GetNewHand setFields(java.lang.String fields) {
            return (GetNewHand) super.setFields(fields);
        }

        @Override
        public GetNewHand setKey(java.lang.String key) {
            return (GetNewHand) super.setKey(key);
        }

        @Override
        public GetNewHand setOauthToken(java.lang.String oauthToken) {
            return (GetNewHand) super.setOauthToken(oauthToken);
        }

        @Override
        public GetNewHand setPrettyPrint(java.lang.Boolean prettyPrint) {
            return (GetNewHand) super.setPrettyPrint(prettyPrint);
        }

        @Override
        public GetNewHand setQuotaUser(java.lang.String quotaUser) {
            return (GetNewHand) super.setQuotaUser(quotaUser);
        }

        @Override
        public GetNewHand setUserIp(java.lang.String userIp) {
            return (GetNewHand) super.setUserIp(userIp);
        }

        public java.lang.Long getId() {
            return id;
        }

        public GetNewHand setId(java.lang.Long id) {
            this.id = id;
            return this;
        }

        @Override
        public GetNewHand set(String parameterName, Object value) {
            return (GetNewHand) super.set(parameterName, value);
        }
    }

    /**
     * A GET request with two path values that parses the reply into
     * LeaderboardEntryDataCollection.
     */
    public class GetLeaderboardV2 extends HandEndpointRequest<LeaderboardEntryDataCollection> {

        /**
         * Both placeholders must be filled. id 3 and leaderboardType 1 give
         * leaderboardentrydatacollection/3/1.
         */
        private static final String REST_PATH = "leaderboardentrydatacollection/{id}/{leaderboardType}";

        @Key
        private java.lang.Long id;

        /**
         * The field name must match the {leaderboardType} placeholder for the second path segment
         * to expand.
         */
        @Key
        private java.lang.Integer leaderboardType;

        protected GetLeaderboardV2(java.lang.Long id, java.lang.Integer leaderboardType) {
            super(HandEndpoint.this, "GET", REST_PATH, null, LeaderboardEntryDataCollection.class);
            this.id = Preconditions.checkNotNull(id, "Required parameter id must be specified.");
            // Checked after id, so when both arguments are null the exception names id.
            this.leaderboardType = Preconditions.checkNotNull(leaderboardType,
                    "Required parameter leaderboardType must be specified.");
        }

        @Override
        public HttpResponse executeUsingHead() throws IOException {
            return super.executeUsingHead();
        }

        @Override
        public HttpRequest buildHttpRequestUsingHead() throws IOException {
            return super.buildHttpRequestUsingHead();
        }

        @Override
        public GetLeaderboardV2 setAlt(java.lang.String alt) {
            return (GetLeaderboardV2) super.setAlt(alt);
        }

        @Override
        public GetLeaderboardV2 setFields(java.lang.String fields) {
            return (GetLeaderboardV2) super.setFields(fields);
        }

        @Override
        public GetLeaderboardV2 setKey(java.lang.String key) {
            return (GetLeaderboardV2) super.setKey(key);
        }

        @Override
        public GetLeaderboardV2 setOauthToken(java.lang.String oauthToken) {
            return (GetLeaderboardV2) super.setOauthToken(oauthToken);
        }

        @Override
        public GetLeaderboardV2 setPrettyPrint(java.lang.Boolean prettyPrint) {
            return (GetLeaderboardV2) super.setPrettyPrint(prettyPrint);
        }

        @Override
        public GetLeaderboardV2 setQuotaUser(java.lang.String quotaUser) {
            return (GetLeaderboardV2) super.setQuotaUser(quotaUser);
        }

        @Override
        public GetLeaderboardV2 setUserIp(java.lang.String userIp) {
            return (GetLeaderboardV2) super.setUserIp(userIp);
        }

        public java.lang.Long getId() {
            return id;
        }

        public GetLeaderboardV2 setId(java.lang.Long id) {
            this.id = id;
            return this;
        }

        public java.lang.Integer getLeaderboardType() {
            return leaderboardType;
        }

        /**
         * Replacing the value after creation changes the second path segment the next time the
         * request URL is built.
         */
        public GetLeaderboardV2 setLeaderboardType(java.lang.Integer leaderboardType) {
            this.leaderboardType = leaderboardType;
            return this;
        }

        @Override
        public GetLeaderboardV2 set(String parameterName, Object value) {
            return (GetLeaderboardV2) super.set(parameterName, value);
        }
    }

    /**
     * A GET request for userdatacollection/{id}/{type} that parses the reply into
     * UserDataCollection. It differs from GetLeaderboardV2 only in path, second parameter name and
     * response model.
     */
    public class GetLeaderboard extends HandEndpointRequest<UserDataCollection> {

        private static final String REST_PATH = "userdatacollection/{id}/{type}";

        @Key
        private java.lang.Long id;

        /**
         * Named type to match the {type} placeholder. With id 7 and type 2, the path is
         * userdatacollection/7/2.
         */
        @Key
        private java.lang.Integer type;

        protected GetLeaderboard(java.lang.Long id, java.lang.Integer type) {
            super(HandEndpoint.this, "GET", REST_PATH, null, UserDataCollection.class);
            this.id = Preconditions.checkNotNull(id, "Required parameter id must be specified.");
            // Runs after the id check, so a null type is reported only when id is present.
            this.type = Preconditions.checkNotNull(type, "Required parameter type must be specified.");
        }

        @Override
        public HttpResponse executeUsingHead() throws IOException {
            return super.executeUsingHead();
        }

        @Override
        public HttpRequest buildHttpRequestUsingHead() throws IOException {
            return super.buildHttpRequestUsingHead();
        }

        @Override
        public GetLeaderboard setAlt(java.lang.String alt) {
            return (GetLeaderboard) super.setAlt(alt);
        }

        @Override
        public GetLeaderboard setFields(java.lang.String fields) {
            return (GetLeaderboard) super.setFields(fields);
        }

        @Override
        public GetLeaderboard setKey(java.lang.String key) {
            return (GetLeaderboard) super.setKey(key);
        }

        @Override
        public GetLeaderboard setOauthToken(java.lang.String oauthToken) {
            return (GetLeaderboard) super.setOauthToken(oauthToken);
        }

        @Override
        public GetLeaderboard setPrettyPrint(java.lang.Boolean prettyPrint) {
            return (GetLeaderboard) super.setPrettyPrint(prettyPrint);
        }

        @Override
        public GetLeaderboard setQuotaUser(java.lang.String quotaUser) {
            return (GetLeaderboard) super.setQuotaUser(quotaUser);
        }

        @Override
        public GetLeaderboard setUserIp(java.lang.String userIp) {
            return (GetLeaderboard) super.setUserIp(userIp);
        }

        public java.lang.Long getId() {
            return id;
        }

        public GetLeaderboard setId(java.lang.Long id) {
            this.id = id;
            return this;
        }

        public java.lang.Integer getType() {
            return type;
        }

        public GetLeaderboard setType(java.lang.Integer type) {
            this.type = type;
            return this;
        }

        @Override
        public GetLeaderboard set(String parameterName, Object value) {
            return (GetLeaderboard) super.set(parameterName, value);
        }
    }

    /**
     * A GET request for homedata/{userId} that parses the reply into HomeData.
     */
    public class GetHomeData extends HandEndpointRequest<HomeData> {

        private static final String REST_PATH = "homedata/{userId}";

        @Key
        private java.lang.Long userId;

        protected GetHomeData(java.lang.Long userId) {
            super(HandEndpoint.this, "GET", REST_PATH, null, HomeData.class);
            // A null userId throws NullPointerException with this message before the request
            // reaches initialize().
            this.userId = Preconditions.checkNotNull(userId, "Required parameter userId must be specified.");
        }

        @Override
        public HttpResponse executeUsingHead() throws IOException {
            return super.executeUsingHead();
        }

        @Override
        public HttpRequest buildHttpRequestUsingHead() throws IOException {
            return super.buildHttpRequestUsingHead();
        }

        @Override
        public GetHomeData setAlt(java.lang.String alt) {
            return (GetHomeData) super.setAlt(alt);
        }

        @Override
        public GetHomeData setFields(java.lang.String fields) {
            return (GetHomeData) super.setFields(fields);
        }

        @Override
        public GetHomeData setKey(java.lang.String key) {
            return (GetHomeData) super.setKey(key);
        }

        @Override
        public GetHomeData setOauthToken(java.lang.String oauthToken) {
            return (GetHomeData) super.setOauthToken(oauthToken);
        }

        @Override
        public GetHomeData setPrettyPrint(java.lang.Boolean prettyPrint) {
            return (GetHomeData) super.setPrettyPrint(prettyPrint);
        }

        @Override
        public GetHomeData setQuotaUser(java.lang.String quotaUser) {
            return (GetHomeData) super.setQuotaUser(quotaUser);
        }

        @Override
        public GetHomeData setUserIp(java.lang.String userIp) {
            return (GetHomeData) super.setUserIp(userIp);
        }

        public java.lang.Long getUserId() {
            return userId;
        }

        public GetHomeData setUserId(java.lang.Long userId) {
            this.userId = userId;
            return this;
        }

        @Override
        public GetHomeData set(String parameterName, Object value) {
            return (GetHomeData) super.set(parameterName, value);
        }
    }

    /**
     * A GET request for resultdata/{userId}/{hand} that parses the reply into ResultData, the same
     * model class UpdateHand returns. Its path has two segments after resultdata, which separates
     * it from ListResults' single-segment resultdata/{id}.
     */
    public class GetHand extends HandEndpointRequest<ResultData> {

        private static final String REST_PATH = "resultdata/{userId}/{hand}";

        @Key
        private java.lang.Long userId;

        /**
         * hand is a Long path value, and it is named to match the {hand} placeholder.
         */
        @Key
        private java.lang.Long hand;

        protected GetHand(java.lang.Long userId, java.lang.Long hand) {
            super(HandEndpoint.this, "GET", REST_PATH, null, ResultData.class);
            this.userId = Preconditions.checkNotNull(userId, "Required parameter userId must be specified.");
            // Checked after userId, so a call with both arguments null reports userId first.
            this.hand = Preconditions.checkNotNull(hand, "Required parameter hand must be specified.");
        }

        @Override
        public HttpResponse executeUsingHead() throws IOException {
            return super.executeUsingHead();
        }

        @Override
        public HttpRequest buildHttpRequestUsingHead() throws IOException {
            return super.buildHttpRequestUsingHead();
        }

        @Override
        public GetHand setAlt(java.lang.String alt) {
            return (GetHand) super.setAlt(alt);
        }

        @Override
        public GetHand setFields(java.lang.String fields) {
            return (GetHand) super.setFields(fields);
        }

        @Override
        public GetHand setKey(java.lang.String key) {
            return (GetHand) super.setKey(key);
        }

        @Override
        public GetHand setOauthToken(java.lang.String oauthToken) {
            return (GetHand) super.setOauthToken(oauthToken);
        }

        @Override
        public GetHand setPrettyPrint(java.lang.Boolean prettyPrint) {
            return (GetHand) super.setPrettyPrint(prettyPrint);
        }

        @Override
        public GetHand setQuotaUser(java.lang.String quotaUser) {
            return (GetHand) super.setQuotaUser(quotaUser);
        }

        @Override
        public GetHand setUserIp(java.lang.String userIp) {
            return (GetHand) super.setUserIp(userIp);
        }

        public java.lang.Long getUserId() {
            return userId;
        }

        public GetHand setUserId(java.lang.Long userId) {
            this.userId = userId;
            return this;
        }

        public java.lang.Long getHand() {
            return hand;
        }

        /**
         * Changing hand after creation makes the same request object target a different resultdata
         * path on its next execution.
         */
        public GetHand setHand(java.lang.Long hand) {
            this.hand = hand;
            return this;
        }

        /**
         * As in the other requests, this narrows the generic setter's return type. Setting "hand"
         * or "userId" by name updates the matching path field.
         */
        @Override
        public GetHand set(String parameterName, Object value) {
            return (GetHand) super.set(parameterName, value);
        }
    }
}
