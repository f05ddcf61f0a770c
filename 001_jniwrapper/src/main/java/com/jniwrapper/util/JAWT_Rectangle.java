package com.jniwrapper.util;

import com.jniwrapper.Int;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

/**
 * JAWT_Rectangle<br>
 * 
 *
 */
public class JAWT_Rectangle extends Structure implements Cloneable
{
  private Int x;
  private Int y;
  private Int width;
  private Int height;

  public JAWT_Rectangle()
  {
    x = new Int();
    y = new Int();
    width = new Int();
    height = new Int();

    init(new Parameter[] {x,
                             y,
                             width,
                             height}, (short)8);
  }

  /**
   * Gets rectangle height
   * 
   * @return rectangle height 
   */
  public int getHeight()
  {
    return (int)height.getValue();
  }

  /**
   * Sets rectangle height
   * 
   * @param height rectangle height 
   */
  public void setHeight(int height)
  {
    this.height.setValue(height);
  }

  /**
   * Gets rectangle width
   * 
   * @return rectangle width 
   */
  public int getWidth()
  {
    return (int)width.getValue();
  }

  /**
   * Sets width
   * 
   * @param width rectangle width 
   */
  public void setWidth(int width)
  {
    this.width.setValue(width);
  }

  /**
   * Gets x position 
   * 
   * @return x position 
   */
  public int getX()
  {
    return (int)x.getValue();
  }

  /**
   * Sets x position
   * 
   * @param x x position 
   */
  public void setX(int x)
  {
    this.x.setValue(x);
  }

  /**
   * Gets y position
   * 
   * @return y position 
   */
  public int getY()
  {
    return (int)y.getValue();
  }

  /**
   * Sets y position
   * 
   * @param y y position 
   */
  public void setY(int y)
  {
    this.y.setValue(y);
  }

  /**
   * A new structure is built so the copy gets its own Int fields; Object.clone would share them
   * with this rectangle.
   */
  public Object clone()
  {
    JAWT_Rectangle rect = new JAWT_Rectangle();
    rect.setX(getX());
    rect.setY(getY());
    rect.setWidth(getWidth());
    rect.setHeight(getHeight());
    return rect;
  }

}
