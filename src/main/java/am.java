import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The browser screen: draws the page's lines from the line at the top of the screen.
 */
public class am extends Canvas
{

  public am(WebClient midlet)
  {
    this.midlet = midlet;
    addCommand(aj.exitCommand);
    setCommandListener(WebClient.mainScreen);
  }

  /**
   * Sets b_3 and repaints.
   */
  public void d(int state)
  {
    b_3 = state;
    repaint();
  }

  protected void paint(Graphics graphics)
  {
    aj.clear(graphics, this, b);
    for(int line = top; line < lines.size() && (line - top) * al.k.getHeight() < getHeight(); line++)
      graphics.drawString((String)lines.elementAt(line), 2, (line - top) * al.k.getHeight(), Graphics.TOP | Graphics.LEFT);
  }

  /**
   * The night-mode option: the browser draws in night colours while it is true.
   */
  public boolean b;
  /**
   * 1 while the browser is on screen with its page, 0 before that.
   */
  public int b_3;
  private final WebClient midlet;
  Vector lines = new Vector();
  int top;

}
