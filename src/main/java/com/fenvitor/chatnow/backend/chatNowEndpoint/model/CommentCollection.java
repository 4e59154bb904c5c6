package com.fenvitor.chatnow.backend.chatNowEndpoint.model;

/**
 * Model definition for CommentCollection.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is transmitted between Google API Client library and the Google API Endpoint back-end.
 *
 */
@SuppressWarnings("javadoc")
public final class CommentCollection extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<Comment> items;

  static {
    // force ProGuard to consider Comment used, since otherwise it would be stripped out
    com.google.api.client.util.Data.nullOf(Comment.class);
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<Comment> getItems() {
    return items;
  }

  /**
   * @param items items or {@code null} for none
   */
  public CommentCollection setItems(java.util.List<Comment> items) {
    this.items = items;
    return this;
  }

  @Override
  public CommentCollection set(String fieldName, Object value) {
    return (CommentCollection) super.set(fieldName, value);
  }

  @Override
  public CommentCollection clone() {
    return (CommentCollection) super.clone();
  }

}
