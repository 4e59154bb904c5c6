package ro.obrorel.chinesepoker.backend.handEndpoint.model;

/**
 * Model definition for HandData.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted through HTTP to the HandEndpoint service. </p>
 *
 * <p> Note that only the fields annotated with {@code @Key} are parsed/serialized. </p>
 */
public final class HandData extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String back;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String cardsFormated;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String front;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key @com.google.api.client.json.JsonString
  private Long id;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private String middle;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Integer status;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key @com.google.api.client.json.JsonString
  private Long timeLeft;

  /**
   * @return value or {@code null} for none
   */
  public String getBack() {
    return back;
  }

  /**
   * @param back back or {@code null} for none
   */
  public HandData setBack(String back) {
    this.back = back;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getCardsFormated() {
    return cardsFormated;
  }

  /**
   * @param cardsFormated cardsFormated or {@code null} for none
   */
  public HandData setCardsFormated(String cardsFormated) {
    this.cardsFormated = cardsFormated;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getFront() {
    return front;
  }

  /**
   * @param front front or {@code null} for none
   */
  public HandData setFront(String front) {
    this.front = front;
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
  public HandData setId(Long id) {
    this.id = id;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getMiddle() {
    return middle;
  }

  /**
   * @param middle middle or {@code null} for none
   */
  public HandData setMiddle(String middle) {
    this.middle = middle;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getStatus() {
    return status;
  }

  /**
   * @param status status or {@code null} for none
   */
  public HandData setStatus(Integer status) {
    this.status = status;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getTimeLeft() {
    return timeLeft;
  }

  /**
   * @param timeLeft timeLeft or {@code null} for none
   */
  public HandData setTimeLeft(Long timeLeft) {
    this.timeLeft = timeLeft;
    return this;
  }

  @Override
  public HandData set(String fieldName, Object value) {
    return (HandData) super.set(fieldName, value);
  }

  @Override
  public HandData clone() {
    return (HandData) super.clone();
  }

}
