/*
 * Draws the fallback screen: a fixed label at the top and a status line under it, in night or
 * classic colours. Setup code calls showStatus, g and d as it goes, and only d adds the Browser
 * and Exit commands. commandAction serves this screen and also the browser screen, which forwards
 * the commands it does not handle itself. The static clear is shared with the browser so that both
 * screens paint with the same colours and the same al.k font.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The main screen: the one the MIDlet falls back to. It draws the product's name and under it a
 * status line, and its commands serve the browser screen too.
 */
public class aj extends Canvas implements CommandListener
{

  public aj(WebClient midlet)
  {
    this.midlet = midlet;
    // The screen shows this status until showStatus replaces it.
    status = WebClient.STATUS_LABELS[6];
  }

  /**
   * The start-up font check: how many lines of font fit on this screen, or -1 when fewer than
   * lines fit.
   */
  public int a_16(Font font, int lines)
  {
    // Example: a 320-pixel screen with a 16-pixel font fits 20 lines, so a_16(font, 25) gives -1
    // and a_16(font, 20) gives 20.
    int fitting = getHeight() / font.getHeight();
    return fitting < lines ? -1 : fitting;
  }

  /**
   * Draws in night colours when night is true, in the classic ones when it is false.
   */
  public void a(boolean night)
  {
    this.night = night;
    repaint();
  }

  /**
   * Setup has finished.
   */
  public void g()
  {
    showStatus(WebClient.STATUS_LABELS[9]);
  }

  /**
   * Setup is over, finished or not: the screen gets its commands.
   */
  public void d()
  {
    addCommand(browserCommand);
    addCommand(exitCommand);
    setCommandListener(this);
    repaint();
  }

  /**
   * Saves the settings if they changed.
   */
  public void x()
  {
    try
    {
      // r.a writes only when its argument is false, so passing !changed writes exactly when the
      // settings are marked changed, and the mark is cleared either way.
      r.a(!r.changed);
    }
    catch(Exception error)
    {
      // The settings stay unsaved; exit goes on.
    }
  }

  void showStatus(String text)
  {
    status = text;
    repaint();
  }

  /**
   * Clears screen in the night or the classic colours and leaves the text colour and font set.
   */
  static void clear(Graphics graphics, Canvas screen, boolean night)
  {
    graphics.setColor(night ? 0x000000 : 0xFFFFFF);
    graphics.fillRect(0, 0, screen.getWidth(), screen.getHeight());
    graphics.setColor(night ? 0xE0E0E0 : 0x000000);
    // The font is set here so that later drawing uses the same al.k whose height both screens use
    // to space their lines.
    graphics.setFont(al.k);
  }

  protected void paint(Graphics graphics)
  {
    clear(graphics, this, night);
    graphics.drawString(WebClient.STATUS_LABELS[1], 2, 2, Graphics.TOP | Graphics.LEFT);
    // The status line sits one font height below the label, which starts at y 2.
    graphics.drawString(status, 2, 2 + al.k.getHeight(), Graphics.TOP | Graphics.LEFT);
  }

  /**
   * Serves both screens: Exit ends the MIDlet, Browser shows the browser where one was built.
   */
  public void commandAction(Command command, Displayable displayable)
  {
    if(command == exitCommand)
    {
      // destroyApp runs while the MIDlet is still live, and notifyDestroyed then tells the
      // application manager that it has ended.
      midlet.destroyApp(true);
      midlet.notifyDestroyed();
    }
    else
    if(command == browserCommand && midlet.browser != null)
      midlet.display.setCurrent(midlet.browser);
  }

  /**
   * The key of the night-mode option in r's settings.
   */
  public static final int f_9 = 0;
  /**
   * This field is static so the browser can add this same object and forward it back here, where
   * the identity test above recognises it.
   */
  static final Command exitCommand = new Command(WebClient.MENU_LABELS[5], Command.EXIT, 1);
  final Command browserCommand = new Command(WebClient.MENU_LABELS[20], Command.SCREEN, 1);
  private final WebClient midlet;
  String status;
  boolean night;

}
