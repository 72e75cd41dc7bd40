package cn.zaldanor.receipt;

/**
 * Ids of the bindable properties, as DataBinderMapperImpl's InnerBrLookup names them. 0 stands
 * for a change of the whole object.
 */
public class BR {
  public static final int _all = 0;

  public static final int qq = 1;

  public static final int nameLength = 2;

  public static final int phone = 3;

  public static final int web = 4;

  public static final int wechat = 5;

  public static final int email = 6;
}
