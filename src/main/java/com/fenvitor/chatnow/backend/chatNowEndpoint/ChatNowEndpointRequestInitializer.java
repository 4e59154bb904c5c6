package com.fenvitor.chatnow.backend.chatNowEndpoint;

/**
 * ChatNowEndpoint request initializer for setting properties like key and userIp.
 *
 * <p>
 * Override {@link #initializeChatNowEndpointRequest} to set properties on every ChatNowEndpoint
 * request.
 * </p>
 */
public class ChatNowEndpointRequestInitializer extends com.google.api.client.googleapis.services.json.CommonGoogleJsonClientRequestInitializer {

  public ChatNowEndpointRequestInitializer() {
    super();
  }

  /**
   * @param key API key or {@code null} to leave it unchanged
   */
  public ChatNowEndpointRequestInitializer(String key) {
    super(key);
  }

  /**
   * @param key API key or {@code null} to leave it unchanged
   * @param userIp user IP or {@code null} to leave it unchanged
   */
  public ChatNowEndpointRequestInitializer(String key, String userIp) {
    super(key, userIp);
  }

  @Override
  public final void initializeJsonRequest(com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest<?> request) throws java.io.IOException {
    super.initializeJsonRequest(request);
    initializeChatNowEndpointRequest((ChatNowEndpointRequest<?>) request);
  }

  /**
   * Initializes ChatNowEndpoint request.
   *
   * <p>
   * Default implementation does nothing. Called from
   * {@link #initializeJsonRequest(com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest)}.
   * </p>
   *
   * @throws java.io.IOException I/O exception
   */
  protected void initializeChatNowEndpointRequest(ChatNowEndpointRequest<?> request) throws java.io.IOException {
  }
}
