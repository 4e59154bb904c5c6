package ro.obrorel.chinesepoker.backend.handEndpoint.model;

/**
 * Model definition for CollectionResponseResultData.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted through HTTP to the HandEndpoint service. </p>
 *
 * <p> Note that only the fields annotated with {@code @Key} are parsed/serialized. </p>
 */
public final class CollectionResponseResultData extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<ResultData> items;

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<ResultData> getItems() {
    return items;
  }

  /**
   * @param items items or {@code null} for none
   */
  public CollectionResponseResultData setItems(java.util.List<ResultData> items) {
    this.items = items;
    return this;
  }

  @Override
  public CollectionResponseResultData set(String fieldName, Object value) {
    return (CollectionResponseResultData) super.set(fieldName, value);
  }

  @Override
  public CollectionResponseResultData clone() {
    return (CollectionResponseResultData) super.clone();
  }

}
