package com.zaldanor.android.social.core.entities;

import android.graphics.Bitmap;

/**
 * What a platform share action sends: the target code (ShareGo's 4/8 WX, 16/32 QQ, 64 DD) and
 * either a web page or an image.
 */
public class ShareEntity {

  private final int target;
  public String title;
  public String description;
  public String url;
  public Bitmap image;

  private ShareEntity(int target) {
    this.target = target;
  }

  public static ShareEntity createWebInfo(int target, String title, String description, String url, Bitmap thumb) {
    ShareEntity entity = new ShareEntity(target);
    entity.title = title;
    entity.description = description;
    entity.url = url;
    entity.image = thumb;
    return entity;
  }

  public static ShareEntity createImageInfo(int target, Bitmap image) {
    ShareEntity entity = new ShareEntity(target);
    entity.image = image;
    return entity;
  }

  public int getTarget() {
    return target;
  }
}
