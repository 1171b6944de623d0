/*
 * Fetches a page and draws its text on the browser canvas. Choosing the URL command opens a fresh
 * address box. OK then starts a thread whose run fetches the address over HttpConnection, strips
 * the markup and hands the text to show. show wraps the text into lines and resets top, and paint
 * and keyPressed read those two fields. The night command keeps this screen, the midlet, the main
 * screen and r's settings in step. Commands this class does not handle go on to the main screen.
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Vector;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * The browser screen: opens a page by address and draws its lines from the line at the top of the
 * screen.
 */
public class am extends Canvas implements CommandListener, Runnable
{

  public am(WebClient midlet)
  {
    this.midlet = midlet;
    addCommand(urlCommand);
    addCommand(nightCommand);
    // The main screen's Exit command is added here; commandAction forwards it there.
    addCommand(aj.exitCommand);
    setCommandListener(this);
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
    // Drawing starts at y 0 and stops at the first line whose top would fall at or below the
    // screen's bottom.
    for(int line = top; line < lines.size() && (line - top) * al.k.getHeight() < getHeight(); line++)
      graphics.drawString((String)lines.elementAt(line), 2, (line - top) * al.k.getHeight(), Graphics.TOP | Graphics.LEFT);
  }

  /**
   * UP and DOWN move the page by a screenful.
   */
  protected void keyPressed(int keyCode)
  {
    int screenful = getHeight() / al.k.getHeight();
    int action = getGameAction(keyCode);
    // DOWN moves only when another line lies past the current screenful, so top stays inside the
    // page. Example: with 45 lines and 20 per screen, top goes 0, 20, 40 and then stops.
    if(action == DOWN && top + screenful < lines.size())
      top += screenful;
    else
    if(action == UP)
      top = Math.max(0, top - screenful);
    repaint();
  }

  public void commandAction(Command command, Displayable displayable)
  {
    if(command == urlCommand)
    {
      addressBox = new TextBox(WebClient.MENU_LABELS[7], "http://", 256, TextField.URL);
      addressBox.addCommand(okCommand);
      addressBox.addCommand(backCommand);
      addressBox.setCommandListener(this);
      // This is set only while the address box has the display and cleared when OK or Back returns
      // to the browser.
      midlet.resumeBrowser = true;
      b_3 = 0;
      midlet.display.setCurrent(addressBox);
    }
    else
    if(command == okCommand || command == backCommand)
    {
      midlet.resumeBrowser = false;
      midlet.display.setCurrent(this);
      d(1);
      if(command == okCommand)
      {
        address = addressBox.getString();
        // The connecting line shows at once; the page text replaces it when run ends.
        show(WebClient.CONNECT_LABELS[3] + address);
        // The fetch runs on its own thread so the blocking connection stays off the thread that
        // delivers commands.
        new Thread(this).start();
      }
    }
    else
    if(command == nightCommand)
    {
      b = !b;
      midlet.optionOn = b;
      WebClient.mainScreen.a(b);
      r.settings[aj.f_9] = (byte)(b ? 1 : 0);
      // The setting is marked changed rather than written now, and the main screen's x writes it
      // on exit.
      r.b(true);
      repaint();
    }
    else
      WebClient.mainScreen.commandAction(command, displayable);
  }

  /**
   * Loads address and shows the page's text, or the error lines.
   */
  public void run()
  {
    String text;
    HttpConnection connection = null;
    try
    {
      connection = (HttpConnection)Connector.open(address);
      int code = connection.getResponseCode();
      // A reply other than 200 shows two lines: the error label, then the second label followed by
      // the code, for example 404.
      if(code == HttpConnection.HTTP_OK)
        text = withoutMarkup(connection.openInputStream());
      else
        text = WebClient.ERROR_LABELS[0] + "\n" + WebClient.ERROR_LABELS[2] + code;
    }
    catch(Exception error)
    {
      // Any failure, including a malformed or empty address passed to Connector.open, shows the
      // error label followed by a general error line.
      text = WebClient.ERROR_LABELS[0] + "\n" + WebClient.ERROR_LABELS[3];
    }
    try
    {
      // Closing has its own try so a failure there cannot replace the text already read.
      if(connection != null)
        connection.close();
    }
    catch(Exception error)
    {
      // The page is read already.
    }
    show(text);
  }

  /**
   * The text of the page in input: white space folded, each tag a line break.
   */
  static String withoutMarkup(InputStream input) throws java.io.IOException
  {
    // The whole body is collected before decoding so a multi-byte UTF-8 character is never split.
    ByteArrayOutputStream page = new ByteArrayOutputStream();
    for(int read = input.read(); read >= 0; read = input.read())
      page.write(read);
    input.close();
    String html = new String(page.toByteArray(), "UTF-8");
    StringBuffer text = new StringBuffer();
    boolean inTag = false;
    for(int i = 0; i < html.length(); i++)
    {
      char c = html.charAt(i);
      // Empty output counts as ending in a newline, so leading white space and tags add nothing.
      char last = text.length() == 0 ? '\n' : text.charAt(text.length() - 1);
      if(c == '<')
      {
        inTag = true;
        // A tag turns a trailing space into a line break and adds at most one break. Example:
        // "<p>First\n  paragraph</p>\n<i>b</i>" becomes "First paragraph\nb\n".
        if(last == ' ')
          text.setCharAt(text.length() - 1, '\n');
        else
        if(last != '\n')
          text.append('\n');
      }
      else
      if(inTag)
        inTag = c != '>';
      else
      if(c > ' ')
        text.append(c);
      else
      if(last != ' ' && last != '\n')
        text.append(' ');
    }
    // trim removes the break that a closing tag leaves at the end.
    return text.toString().trim();
  }

  private void show(String text)
  {
    // Four pixels are taken off so each line keeps the 2-pixel margin it is drawn at.
    lines = al.lines(text, getWidth() - 4);
    top = 0;
    repaint();
  }

  /**
   * The night-mode option: the browser draws in night colours while it is true.
   */
  public boolean b;
  /**
   * 1 while the browser is on screen with its page; 0 before that and while the address box has
   * the display.
   */
  public int b_3;
  private final WebClient midlet;
  final Command urlCommand = new Command(WebClient.MENU_LABELS[7], Command.SCREEN, 1);
  final Command nightCommand = new Command(WebClient.THEME_LABELS[2], Command.SCREEN, 2);
  final Command okCommand = new Command(WebClient.SOFTKEY_LABELS[5], Command.OK, 1);
  final Command backCommand = new Command(WebClient.SOFTKEY_LABELS[4], Command.BACK, 1);
  TextBox addressBox;
  private String address;
  /**
   * This starts empty, so paint draws nothing until the first page or error arrives.
   */
  Vector lines = new Vector();
  /**
   * top is the index of the line drawn at the top of the screen; a new page resets it to 0.
   */
  int top;

}
