/*
 * Holds an image URL and gives a form of it without the query string.
 */
package cn.zaldanor.receipt.common.glide;

public class CachedImage {
  private final String url;

  public CachedImage(String url) {
    this.url = url;
  }

  public String getUrl() {
    return url;
  }

  public String getUrlWithoutQuery() {
    // Cuts at the last '?': "a.png?t=1" gives "a.png".
    if (url.contains("?")) {
      return url.substring(0, url.lastIndexOf("?"));
    } else {
      return url;
    }
  }

  @Override
  public String toString() {
    return "CachedImage{" +
        "imageUrl='" + url + '\'' +
        '}';
  }
}
