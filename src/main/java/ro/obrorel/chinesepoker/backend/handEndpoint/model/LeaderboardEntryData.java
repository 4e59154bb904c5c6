package ro.obrorel.chinesepoker.backend.handEndpoint.model;

/**
 * Model definition for LeaderboardEntryData.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted through HTTP to the HandEndpoint service. </p>
 *
 * <p> Note that only the fields annotated with {@code @Key} are parsed/serialized. </p>
 */
public final class LeaderboardEntryData extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer score;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private UserData userData;

  /**
   * @return value or {@code null} for none
   */
  public Integer getScore() {
    return score;
  }

  /**
   * @param score score or {@code null} for none
   */
  public LeaderboardEntryData setScore(Integer score) {
    this.score = score;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public UserData getUserData() {
    return userData;
  }

  /**
   * @param userData userData or {@code null} for none
   */
  public LeaderboardEntryData setUserData(UserData userData) {
    this.userData = userData;
    return this;
  }

  @Override
  public LeaderboardEntryData set(String fieldName, Object value) {
    return (LeaderboardEntryData) super.set(fieldName, value);
  }

  @Override
  public LeaderboardEntryData clone() {
    return (LeaderboardEntryData) super.clone();
  }

}
