package ro.obrorel.chinesepoker.backend.userEndpoint.model;

/**
 * Model definition for User.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted through HTTP to the UserEndpoint service. </p>
 *
 * <p> Note that only the fields annotated with {@code @Key} are parsed/serialized. </p>
 */
public final class User extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String avatarUrl;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String code;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String email;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer gamesLastMonth;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer gamesLastWeek;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer gamesThisMonth;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer gamesThisWeek;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer gamesToday;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer gamesYesterday;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer hs1000count;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer hs1000points;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer hs100count;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer hs100points;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer hs25count;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer hs25points;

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
  private Integer pointsLastMonth;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer pointsLastWeek;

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
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer pointsYesterday;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String token;

  /**
   * @return value or {@code null} for none
   */
  public String getAvatarUrl() {
    return avatarUrl;
  }

  /**
   * @param avatarUrl avatarUrl or {@code null} for none
   */
  public User setAvatarUrl(String avatarUrl) {
    // Each setter returns this so calls can be chained, as in new User().setName(n).setEmail(e);
    // every setter in the class follows this rule.
    this.avatarUrl = avatarUrl;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getCode() {
    return code;
  }

  /**
   * @param code code or {@code null} for none
   */
  public User setCode(String code) {
    this.code = code;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getEmail() {
    return email;
  }

  /**
   * @param email email or {@code null} for none
   */
  public User setEmail(String email) {
    this.email = email;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getGamesLastMonth() {
    // Every counter is a boxed Integer, so a missing key reads as null rather than 0. A caller
    // that unboxes into int must check for null first, or it gets a NullPointerException.
    return gamesLastMonth;
  }

  /**
   * @param gamesLastMonth gamesLastMonth or {@code null} for none
   */
  public User setGamesLastMonth(Integer gamesLastMonth) {
    this.gamesLastMonth = gamesLastMonth;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getGamesLastWeek() {
    return gamesLastWeek;
  }

  /**
   * @param gamesLastWeek gamesLastWeek or {@code null} for none
   */
  public User setGamesLastWeek(Integer gamesLastWeek) {
    this.gamesLastWeek = gamesLastWeek;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getGamesThisMonth() {
    return gamesThisMonth;
  }

  /**
   * @param gamesThisMonth gamesThisMonth or {@code null} for none
   */
  public User setGamesThisMonth(Integer gamesThisMonth) {
    this.gamesThisMonth = gamesThisMonth;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getGamesThisWeek() {
    return gamesThisWeek;
  }

  /**
   * @param gamesThisWeek gamesThisWeek or {@code null} for none
   */
  public User setGamesThisWeek(Integer gamesThisWeek) {
    this.gamesThisWeek = gamesThisWeek;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getGamesToday() {
    return gamesToday;
  }

  /**
   * @param gamesToday gamesToday or {@code null} for none
   */
  public User setGamesToday(Integer gamesToday) {
    this.gamesToday = gamesToday;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getGamesYesterday() {
    return gamesYesterday;
  }

  /**
   * @param gamesYesterday gamesYesterday or {@code null} for none
   */
  public User setGamesYesterday(Integer gamesYesterday) {
    this.gamesYesterday = gamesYesterday;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getHs1000count() {
    return hs1000count;
  }

  /**
   * @param hs1000count hs1000count or {@code null} for none
   */
  public User setHs1000count(Integer hs1000count) {
    this.hs1000count = hs1000count;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getHs1000points() {
    return hs1000points;
  }

  /**
   * @param hs1000points hs1000points or {@code null} for none
   */
  public User setHs1000points(Integer hs1000points) {
    this.hs1000points = hs1000points;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getHs100count() {
    return hs100count;
  }

  /**
   * @param hs100count hs100count or {@code null} for none
   */
  public User setHs100count(Integer hs100count) {
    this.hs100count = hs100count;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getHs100points() {
    return hs100points;
  }

  /**
   * @param hs100points hs100points or {@code null} for none
   */
  public User setHs100points(Integer hs100points) {
    this.hs100points = hs100points;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getHs25count() {
    return hs25count;
  }

  /**
   * @param hs25count hs25count or {@code null} for none
   */
  public User setHs25count(Integer hs25count) {
    this.hs25count = hs25count;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getHs25points() {
    return hs25points;
  }

  /**
   * @param hs25points hs25points or {@code null} for none
   */
  public User setHs25points(Integer hs25points) {
    this.hs25points = hs25points;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getId() {
    // When parsing, the id is expected in its quoted form, so "id": "42" becomes 42L. Null means
    // the key was absent or null in the JSON.
    return id;
  }

  /**
   * @param id id or {@code null} for none
   */
  public User setId(Long id) {
    // The id is written to JSON as a quoted string, not a number, because the field carries
    // @JsonString. A 64-bit value such as 9007199254740993 cannot be held exactly by readers that
    // parse JSON numbers as doubles, so the string form keeps every digit. Setting it here does
    // not change that encoding.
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
  public User setName(String name) {
    this.name = name;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getPointsLastMonth() {
    return pointsLastMonth;
  }

  /**
   * @param pointsLastMonth pointsLastMonth or {@code null} for none
   */
  public User setPointsLastMonth(Integer pointsLastMonth) {
    this.pointsLastMonth = pointsLastMonth;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getPointsLastWeek() {
    return pointsLastWeek;
  }

  /**
   * @param pointsLastWeek pointsLastWeek or {@code null} for none
   */
  public User setPointsLastWeek(Integer pointsLastWeek) {
    this.pointsLastWeek = pointsLastWeek;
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
  public User setPointsMonth(Integer pointsMonth) {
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
  public User setPointsToday(Integer pointsToday) {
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
  public User setPointsWeek(Integer pointsWeek) {
    this.pointsWeek = pointsWeek;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getPointsYesterday() {
    return pointsYesterday;
  }

  /**
   * @param pointsYesterday pointsYesterday or {@code null} for none
   */
  public User setPointsYesterday(Integer pointsYesterday) {
    this.pointsYesterday = pointsYesterday;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getToken() {
    return token;
  }

  /**
   * @param token token or {@code null} for none
   */
  public User setToken(String token) {
    this.token = token;
    return this;
  }

  @Override
  public User set(String fieldName, Object value) {
    // The return type is narrowed to User so that set(...) chains with the typed setters without a
    // cast. A name that matches an @Key field writes that field. Any other name is kept as an
    // extra key in the underlying GenericJson map and is still serialized.
    return (User) super.set(fieldName, value);
  }

  @Override
  public User clone() {
    // The return type is narrowed to User so callers need no cast. The cast in the body relies on
    // the inherited clone returning an instance of this same class.
    return (User) super.clone();
  }

}
