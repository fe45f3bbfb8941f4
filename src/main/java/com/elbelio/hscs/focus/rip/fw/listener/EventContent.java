package com.elbelio.hscs.focus.rip.fw.listener;

/**
 * Event情報を保持するクラス.
 * 
 */
public class EventContent {

  /** イベント名. */
  protected String eventName;

  /**
   * {@link #eventName}のコンストラクタ.
   * 
   * @param eventName
   *          イベント名
   */
  public EventContent(String eventName) {
    // The name is stored as given; null is not rejected.
    this.eventName = eventName;
  }

  /**
   * eventNameのgetter.
   * 
   * @return {@link #eventName}
   */
  public String getEventName() {
    return eventName;
  }

}
