package app.util;

/**
 * Attribute resource ids of a styleable declaration.
 */
public final class ThemeIds {
  /**
   * Order matters, because a styleable index refers to a position here.
   */
  public static final int[] attrIds = new int[] {
    2130903613, 2130903619, 2130903799
  };
}
