package ro.obrorel.chinesepoker.backend.handEndpoint.model;

/**
 * Model definition for HomeData.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted through HTTP to the HandEndpoint service. </p>
 *
 * <p> Note that only the fields annotated with {@code @Key} are parsed/serialized. </p>
 */
public final class HomeData extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private UserData user;

  /**
   * @return value or {@code null} for none
   */
  public UserData getUser() {
    return user;
  }

  /**
   * @param user user or {@code null} for none
   */
  public HomeData setUser(UserData user) {
    this.user = user;
    return this;
  }

  @Override
  public HomeData set(String fieldName, Object value) {
    return (HomeData) super.set(fieldName, value);
  }

  @Override
  public HomeData clone() {
    return (HomeData) super.clone();
  }

}
