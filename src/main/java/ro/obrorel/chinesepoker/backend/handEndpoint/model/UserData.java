package ro.obrorel.chinesepoker.backend.handEndpoint.model;

/**
 * Model definition for UserData.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted through HTTP to the HandEndpoint service. </p>
 *
 * <p> Note that only the fields annotated with {@code @Key} are parsed/serialized. </p>
 */
public final class UserData extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String avatarUrl;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer hs1000Count;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer hs1000Points;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer hs100Count;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer hs100Points;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer hs25Count;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer hs25Points;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key @com.google.api.client.json.JsonString
  private Long id;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String name;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer pointsMonth;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer pointsToday;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer pointsWeek;

  /**
   * @return value or {@code null} for none
   */
  public String getAvatarUrl() {
    return avatarUrl;
  }

  /**
   * @param avatarUrl avatarUrl or {@code null} for none
   */
  public UserData setAvatarUrl(String avatarUrl) {
    this.avatarUrl = avatarUrl;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getHs1000Count() {
    return hs1000Count;
  }

  /**
   * @param hs1000Count hs1000Count or {@code null} for none
   */
  public UserData setHs1000Count(Integer hs1000Count) {
    this.hs1000Count = hs1000Count;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getHs1000Points() {
    return hs1000Points;
  }

  /**
   * @param hs1000Points hs1000Points or {@code null} for none
   */
  public UserData setHs1000Points(Integer hs1000Points) {
    this.hs1000Points = hs1000Points;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getHs100Count() {
    return hs100Count;
  }

  /**
   * @param hs100Count hs100Count or {@code null} for none
   */
  public UserData setHs100Count(Integer hs100Count) {
    this.hs100Count = hs100Count;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getHs100Points() {
    return hs100Points;
  }

  /**
   * @param hs100Points hs100Points or {@code null} for none
   */
  public UserData setHs100Points(Integer hs100Points) {
    this.hs100Points = hs100Points;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getHs25Count() {
    return hs25Count;
  }

  /**
   * @param hs25Count hs25Count or {@code null} for none
   */
  public UserData setHs25Count(Integer hs25Count) {
    this.hs25Count = hs25Count;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getHs25Points() {
    return hs25Points;
  }

  /**
   * @param hs25Points hs25Points or {@code null} for none
   */
  public UserData setHs25Points(Integer hs25Points) {
    this.hs25Points = hs25Points;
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
  public UserData setId(Long id) {
    this.id = id;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getName() {
    return name;
  }

  /**
   * @param name name or {@code null} for none
   */
  public UserData setName(String name) {
    this.name = name;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getPointsMonth() {
    return pointsMonth;
  }

  /**
   * @param pointsMonth pointsMonth or {@code null} for none
   */
  public UserData setPointsMonth(Integer pointsMonth) {
    this.pointsMonth = pointsMonth;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getPointsToday() {
    return pointsToday;
  }

  /**
   * @param pointsToday pointsToday or {@code null} for none
   */
  public UserData setPointsToday(Integer pointsToday) {
    this.pointsToday = pointsToday;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getPointsWeek() {
    return pointsWeek;
  }

  /**
   * @param pointsWeek pointsWeek or {@code null} for none
   */
  public UserData setPointsWeek(Integer pointsWeek) {
    this.pointsWeek = pointsWeek;
    return this;
  }

  @Override
  public UserData set(String fieldName, Object value) {
    return (UserData) super.set(fieldName, value);
  }

  @Override
  public UserData clone() {
    return (UserData) super.clone();
  }

}
