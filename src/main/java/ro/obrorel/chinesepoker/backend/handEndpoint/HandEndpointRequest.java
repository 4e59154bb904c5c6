package ro.obrorel.chinesepoker.backend.handEndpoint;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.util.Key;

/**
 * HandEndpoint API request.
 *
 * @param <T> the type of the Java model class associated with this API request
 */
public abstract class HandEndpointRequest<T> extends
        AbstractGoogleJsonClientRequest<T> {

    /** Data format for the response. */
    @Key
    private java.lang.String alt;

    /** Selector specifying which fields to include in a partial response. */
    @Key
    private java.lang.String fields;

    /** API key. */
    @Key
    private java.lang.String key;

    /** OAuth 2.0 token for the current user. */
    @Key("oauth_token")
    private java.lang.String oauthToken;

    /** Returns response with indentations and line breaks. */
    @Key
    private java.lang.Boolean prettyPrint;

    /** Available to use for quota purposes for server-side applications. */
    @Key
    private java.lang.String quotaUser;

    /** IP address of the site where the request originates. */
    @Key
    private java.lang.String userIp;

    /**
     * @param client Google client
     * @param method HTTP Method
     * @param uriTemplate URI template for the path relative to the base URL
     * @param content A POJO that can be serialized into JSON or {@code null} for none
     * @param responseClass response class to parse into
     */
    public HandEndpointRequest(HandEndpoint client, String method, String uriTemplate,
                             Object content, Class<T> responseClass) {
        // The client must be a HandEndpoint, which is what makes the cast in
        // getAbstractGoogleClient hold. With null content the request has no body, and the
        // response is parsed into responseClass.
        super(client, method, uriTemplate, content, responseClass);
    }

    /** Data format for the response. */
    public java.lang.String getAlt() {
        return alt;
    }

    /** Data format for the response. */
    public HandEndpointRequest<T> setAlt(java.lang.String alt) {
        // Only stores the value. It is read when the URL is built at execute time, and when null
        // it is left out of the query string.
        this.alt = alt;
        return this;
    }

    /** Selector specifying which fields to include in a partial response. */
    public java.lang.String getFields() {
        return fields;
    }

    /** Selector specifying which fields to include in a partial response. */
    public HandEndpointRequest<T> setFields(java.lang.String fields) {
        this.fields = fields;
        return this;
    }

    /** API key. */
    public java.lang.String getKey() {
        return key;
    }

    /** API key. */
    public HandEndpointRequest<T> setKey(java.lang.String key) {
        this.key = key;
        return this;
    }

    /** OAuth 2.0 token for the current user. */
    public java.lang.String getOauthToken() {
        return oauthToken;
    }

    /** OAuth 2.0 token for the current user. */
    public HandEndpointRequest<T> setOauthToken(java.lang.String oauthToken) {
        // Sent under the query name oauth_token, taken from the @Key annotation rather than the
        // Java field name.
        this.oauthToken = oauthToken;
        return this;
    }

    /** Returns response with indentations and line breaks. */
    public java.lang.Boolean getPrettyPrint() {
        return prettyPrint;
    }

    /** Returns response with indentations and line breaks. */
    public HandEndpointRequest<T> setPrettyPrint(java.lang.Boolean prettyPrint) {
        this.prettyPrint = prettyPrint;
        return this;
    }

    /** Available to use for quota purposes for server-side applications. */
    public java.lang.String getQuotaUser() {
        return quotaUser;
    }

    /** Available to use for quota purposes for server-side applications. */
    public HandEndpointRequest<T> setQuotaUser(java.lang.String quotaUser) {
        this.quotaUser = quotaUser;
        return this;
    }

    /** IP address of the site where the request originates. */
    public java.lang.String getUserIp() {
        return userIp;
    }

    /** IP address of the site where the request originates. */
    public HandEndpointRequest<T> setUserIp(java.lang.String userIp) {
        this.userIp = userIp;
        return this;
    }

    /**
     * Final and narrowed, so every request reports its HandEndpoint without a cast at the call
     * site.
     */
    @Override
    public final HandEndpoint getAbstractGoogleClient() {
        return (HandEndpoint) super.getAbstractGoogleClient();
    }

    @Override
    public HandEndpointRequest<T> setDisableGZipContent(boolean disableGZipContent) {
        return (HandEndpointRequest<T>) super.setDisableGZipContent(disableGZipContent);
    }

    @Override
    public HandEndpointRequest<T> setRequestHeaders(HttpHeaders headers) {
        return (HandEndpointRequest<T>) super.setRequestHeaders(headers);
    }

    @Override
    public HandEndpointRequest<T> set(String parameterName, Object value) {
        return (HandEndpointRequest<T>) super.set(parameterName, value);
    }
}
