package com.fenvitor.chatnow.backend.chatNowEndpoint.model;

/**
 * Model definition for ActionResult.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is transmitted between Google API Client library and the Google API Endpoint back-end.
 *
 */
public final class ActionResult extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Boolean success;

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Boolean getSuccess() {
    return success;
  }

  /**
   * @param success success or {@code null} for none
   */
  public ActionResult setSuccess(java.lang.Boolean success) {
    this.success = success;
    return this;
  }

  @Override
  public ActionResult set(String fieldName, Object value) {
    return (ActionResult) super.set(fieldName, value);
  }

  @Override
  public ActionResult clone() {
    return (ActionResult) super.clone();
  }

}
