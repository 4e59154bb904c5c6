package ro.obrorel.chinesepoker.backend.handEndpoint.model;

/**
 * Model definition for ResultData.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted through HTTP to the HandEndpoint service. </p>
 *
 * <p> Note that only the fields annotated with {@code @Key} are parsed/serialized. </p>
 */
public final class ResultData extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String hands1;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String hands2;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String hands3;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String hands4;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key @com.google.api.client.json.JsonString
  private Long id;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String scores;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private UserData user1;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private UserData user2;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private UserData user3;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private UserData user4;

  /**
   * @return value or {@code null} for none
   */
  public String getHands1() {
    return hands1;
  }

  /**
   * @param hands1 hands1 or {@code null} for none
   */
  public ResultData setHands1(String hands1) {
    this.hands1 = hands1;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getHands2() {
    return hands2;
  }

  /**
   * @param hands2 hands2 or {@code null} for none
   */
  public ResultData setHands2(String hands2) {
    this.hands2 = hands2;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getHands3() {
    return hands3;
  }

  /**
   * @param hands3 hands3 or {@code null} for none
   */
  public ResultData setHands3(String hands3) {
    this.hands3 = hands3;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getHands4() {
    return hands4;
  }

  /**
   * @param hands4 hands4 or {@code null} for none
   */
  public ResultData setHands4(String hands4) {
    this.hands4 = hands4;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getId() {
    return id;
  }

  /**
   * @param id id or {@code null} for none
   */
  public ResultData setId(Long id) {
    this.id = id;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getScores() {
    return scores;
  }

  /**
   * @param scores scores or {@code null} for none
   */
  public ResultData setScores(String scores) {
    this.scores = scores;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public UserData getUser1() {
    return user1;
  }

  /**
   * @param user1 user1 or {@code null} for none
   */
  public ResultData setUser1(UserData user1) {
    this.user1 = user1;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public UserData getUser2() {
    return user2;
  }

  /**
   * @param user2 user2 or {@code null} for none
   */
  public ResultData setUser2(UserData user2) {
    this.user2 = user2;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public UserData getUser3() {
    return user3;
  }

  /**
   * @param user3 user3 or {@code null} for none
   */
  public ResultData setUser3(UserData user3) {
    this.user3 = user3;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public UserData getUser4() {
    return user4;
  }

  /**
   * @param user4 user4 or {@code null} for none
   */
  public ResultData setUser4(UserData user4) {
    this.user4 = user4;
    return this;
  }

  @Override
  public ResultData set(String fieldName, Object value) {
    return (ResultData) super.set(fieldName, value);
  }

  @Override
  public ResultData clone() {
    return (ResultData) super.clone();
  }

}
