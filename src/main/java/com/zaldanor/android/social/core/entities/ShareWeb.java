/*
 * Immutable holder whose fields are set once in the constructor. The getters return them as given,
 * and any of them may be null because the constructor checks none of them.
 */
package com.zaldanor.android.social.core.entities;

/**
 * A web page to share: title, description, link and an optional thumbnail.
 */
public class ShareWeb {

  private final String title;
  private final String description;
  private final String url;
  private final ShareImage thumb;

  public ShareWeb(String title, String description, String url, ShareImage thumb) {
    this.title = title;
    this.description = description;
    this.url = url;
    this.thumb = thumb;
  }

  public String getTitle() {
    return title;
  }

  public String getDescription() {
    return description;
  }

  public String getUrl() {
    return url;
  }

  public ShareImage getThumb() {
    return thumb;
  }
}
