package com.zaldanor.android.social.config;

import android.content.Context;

/**
 * Process-wide settings of the social module: the application context and the platform keys the
 * platform actions read from the builder.
 */
public class SocialConfig {

  private static final SocialConfig INSTANCE = new SocialConfig();

  private Builder builder = new Builder();

  public static SocialConfig getInstance() {
    return INSTANCE;
  }

  public Builder getBuilder() {
    return builder;
  }

  public Context getContext() {
    return builder.context;
  }

  public static class Builder {
    private Context context;

    public Builder setContext(Context context) {
      this.context = context.getApplicationContext();
      return this;
    }

    public void build() {
      INSTANCE.builder = this;
    }
  }
}
