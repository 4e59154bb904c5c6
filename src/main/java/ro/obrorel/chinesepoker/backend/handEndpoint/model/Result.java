package ro.obrorel.chinesepoker.backend.handEndpoint.model;

/**
 * Model definition for Result.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted through HTTP to the HandEndpoint service. </p>
 *
 * <p> Note that only the fields annotated with {@code @Key} are parsed/serialized. </p>
 */
public final class Result extends com.google.api.client.json.GenericJson {

  @Override
  public Result set(String fieldName, Object value) {
    return (Result) super.set(fieldName, value);
  }

  @Override
  public Result clone() {
    return (Result) super.clone();
  }

}
