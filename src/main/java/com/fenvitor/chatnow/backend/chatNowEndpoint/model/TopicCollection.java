package com.fenvitor.chatnow.backend.chatNowEndpoint.model;

/**
 * Model definition for TopicCollection.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is transmitted between Google API Client library and the Google API Endpoint back-end.
 *
 */
@SuppressWarnings("javadoc")
public final class TopicCollection extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<Topic> items;

  static {
    // force ProGuard to consider Topic used, since otherwise it would be stripped out
    com.google.api.client.util.Data.nullOf(Topic.class);
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<Topic> getItems() {
    return items;
  }

  /**
   * @param items items or {@code null} for none
   */
  public TopicCollection setItems(java.util.List<Topic> items) {
    this.items = items;
    return this;
  }

  @Override
  public TopicCollection set(String fieldName, Object value) {
    return (TopicCollection) super.set(fieldName, value);
  }

  @Override
  public TopicCollection clone() {
    return (TopicCollection) super.clone();
  }

}
