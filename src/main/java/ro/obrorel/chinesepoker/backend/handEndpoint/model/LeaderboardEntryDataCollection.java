package ro.obrorel.chinesepoker.backend.handEndpoint.model;

/**
 * Model definition for LeaderboardEntryDataCollection.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted through HTTP to the HandEndpoint service. </p>
 *
 * <p> Note that only the fields annotated with {@code @Key} are parsed/serialized. </p>
 */
public final class LeaderboardEntryDataCollection extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<LeaderboardEntryData> items;

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<LeaderboardEntryData> getItems() {
    return items;
  }

  /**
   * @param items items or {@code null} for none
   */
  public LeaderboardEntryDataCollection setItems(java.util.List<LeaderboardEntryData> items) {
    this.items = items;
    return this;
  }

  @Override
  public LeaderboardEntryDataCollection set(String fieldName, Object value) {
    return (LeaderboardEntryDataCollection) super.set(fieldName, value);
  }

  @Override
  public LeaderboardEntryDataCollection clone() {
    return (LeaderboardEntryDataCollection) super.clone();
  }

}
