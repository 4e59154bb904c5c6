package ro.obrorel.chinesepoker.backend.handEndpoint.model;

/**
 * Model definition for UserDataCollection.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted through HTTP to the HandEndpoint service. </p>
 *
 * <p> Note that only the fields annotated with {@code @Key} are parsed/serialized. </p>
 */
public final class UserDataCollection extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<UserData> items;

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<UserData> getItems() {
    return items;
  }

  /**
   * @param items items or {@code null} for none
   */
  public UserDataCollection setItems(java.util.List<UserData> items) {
    this.items = items;
    return this;
  }

  @Override
  public UserDataCollection set(String fieldName, Object value) {
    return (UserDataCollection) super.set(fieldName, value);
  }

  @Override
  public UserDataCollection clone() {
    return (UserDataCollection) super.clone();
  }

}
