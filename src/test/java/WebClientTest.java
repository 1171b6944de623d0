/*
 * Tests WebClient by starting it in-process under MicroEmulator's headless launcher with an
 * in-memory record store, so each launch starts with no saved settings. A local HttpServer serves
 * the pages the browser opens. The tests reach the midlet through WebClient.instance and
 * WebClient.mainScreen, which each launch sets again. waitFor synchronises with the display's
 * serial queue before it checks the current screen.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The jobs, each through WebClient as MicroEmulator starts it in-process.
 */
public class WebClientTest
{

  @Test
  public void launchShowsTheBrowserAndSavesTheDefaults() throws Exception
  {
    WebClient midlet = launch();
    // b_3 is 1 once the browser is showing after setup.
    assertEquals(1, midlet.browser.b_3);
    assertEquals(WebClient.STATUS_LABELS[9], WebClient.mainScreen.status);
    // The defaults, one zero byte, are already in the store after a launch.
    assertArrayEquals(new byte[]{0}, savedSettings());
  }

  @Test
  public void startWithNoPauseShowsTheMainScreenWhoseBrowserCommandShowsTheBrowser() throws Exception
  {
    WebClient midlet = launch();
    midlet.startApp();
    waitFor(midlet, WebClient.mainScreen);
    WebClient.mainScreen.commandAction(WebClient.mainScreen.browserCommand, WebClient.mainScreen);
    waitFor(midlet, midlet.browser);
  }

  @Test
  public void exitSavesChangedSettingsAndEndsTheMidlet() throws Exception
  {
    WebClient midlet = launch();
    r.settings[aj.f_9] = 1;
    r.b(true);
    midlet.browser.commandAction(aj.exitCommand, midlet.browser);
    // This checks that the emulator's context has gone back to its launcher, meaning the MIDlet
    // has ended.
    assertTrue(MIDletBridge.getMIDletContext().isLauncher());
    assertArrayEquals(new byte[]{1}, savedSettings());
    // Destroyed before a first startApp has built the main screen.
    WebClient.mainScreen = null;
    midlet.destroyApp(true);
  }

  @Test
  public void nightModeTurnsOverOnBothScreensAndIsSavedForTheNextLaunch() throws Exception
  {
    WebClient midlet = launch();
    midlet.browser.commandAction(midlet.browser.nightCommand, midlet.browser);
    assertTrue(midlet.browser.b && midlet.optionOn && WebClient.mainScreen.night && r.a(aj.f_9));
    midlet.destroyApp(true);
    // r.f resets the settings in memory, so the next line can only find night mode on by reading
    // it back from the store.
    r.f();
    assertTrue(r.a(WebClient.mainScreen) && r.a(aj.f_9));
  }

  @Test
  public void fontCheckRefusesAScreenThatCannotHoldTheLines() throws Exception
  {
    launch();
    int fitting = WebClient.mainScreen.a_16(al.k, 5);
    assertTrue(fitting >= 5);
    // One more line than fits must be refused with -1.
    assertEquals(-1, WebClient.mainScreen.a_16(al.k, fitting + 1));
    // On the small device's screen the launch still saves the defaults but builds no browser.
    Headless.main(new String[]{"--rms", "memory", "--device", "org/microemu/device/default/small.xml", "--appclassloader", "system", "WebClient"});
    assertArrayEquals(new byte[]{0}, savedSettings());
    assertNull(WebClient.instance.browser);
  }

  @Test
  public void openingAnAddressShowsThePageTextOrTheErrorLines() throws Exception
  {
    WebClient midlet = launch();
    // These are the lines that withoutMarkup and al.lines make from the served page.
    assertEquals(Arrays.asList("Title", "First paragraph", "b"), open(midlet, site + "/page"));
    assertEquals(Arrays.asList(WebClient.ERROR_LABELS[0], WebClient.ERROR_LABELS[2] + "404"), open(midlet, site + "/missing"));
    Vector lines = open(midlet, "");
    assertEquals(WebClient.ERROR_LABELS[0], lines.elementAt(0));
    // The error line may be wrapped, so only its first line's prefix is compared.
    assertTrue(WebClient.ERROR_LABELS[3].startsWith((String)lines.elementAt(1)));
  }

  @Test
  public void upAndDownScrollAPageByAScreenfulWithinItsLines() throws Exception
  {
    WebClient midlet = launch();
    am browser = midlet.browser;
    int lines = open(midlet, site + "/long").size();
    int screenful = browser.getHeight() / al.k.getHeight();
    press(browser, Canvas.DOWN, 1);
    assertEquals(screenful, browser.top);
    // Pressing DOWN more times than there are lines must stop at the last screenful.
    press(browser, Canvas.DOWN, lines);
    assertTrue(browser.top < lines && browser.top + screenful >= lines);
    int last = browser.top;
    press(browser, Canvas.UP, 1);
    assertEquals(last - screenful, browser.top);
    press(browser, Canvas.UP, lines);
    assertEquals(0, browser.top);
  }

  @Test
  public void resumeBringsBackTheBrowserOrTheOpenAddressBox() throws Exception
  {
    WebClient midlet = launch();
    am browser = midlet.browser;
    midlet.pauseApp();
    midlet.display.setCurrent(WebClient.mainScreen);
    waitFor(midlet, WebClient.mainScreen);
    // The resume follows a change of display to the main screen and must still bring back the
    // browser.
    midlet.startApp();
    waitFor(midlet, browser);
    browser.commandAction(browser.urlCommand, browser);
    waitFor(midlet, browser.addressBox);
    midlet.pauseApp();
    // The address box is still open here, so the resume must bring it back instead of the browser.
    midlet.startApp();
    waitFor(midlet, browser.addressBox);
  }

  @BeforeClass
  public static void serve() throws IOException
  {
    // Port 0 lets the system pick a free port, which is read back below.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", new HttpHandler()
    {
      public void handle(HttpExchange exchange) throws IOException
      {
        String path = exchange.getRequestURI().getPath();
        // The page mixes tags, a newline and repeated spaces so the text folding is exercised.
        String page = "<html><head><title>Title</title></head><body><p>First\n  paragraph</p>\n<i>b</i></body></html>";
        if(path.equals("/long"))
          for(int line = 0; line < 40; line++)
            page += "<p>Line " + line + "</p>";
        byte body[] = page.getBytes("UTF-8");
        // Any path other than /missing gets 200 with the given body length.
        exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
      }
    });
    server.start();
    site = "http://127.0.0.1:" + server.getAddress().getPort();
  }

  @AfterClass
  public static void stopServing()
  {
    server.stop(0);
  }

  /**
   * Opens address through the browser's address box and waits for the page or the error lines.
   */
  static Vector open(WebClient midlet, String address) throws InterruptedException
  {
    am browser = midlet.browser;
    browser.commandAction(browser.urlCommand, browser);
    browser.addressBox.setString(address);
    browser.commandAction(browser.okCommand, browser.addressBox);
    // The wait lasts at most 100 tries of 50 ms, 5 seconds, while the first line is still the
    // connecting label; the label is trimmed because the address follows it.
    for(int tries = 0; tries < 100 && ((String)browser.lines.elementAt(0)).startsWith(WebClient.CONNECT_LABELS[3].trim()); tries++)
      Thread.sleep(50);
    return browser.lines;
  }

  static void press(am browser, int gameAction, int times)
  {
    for(int time = 0; time < times; time++)
      browser.keyPressed(browser.getKeyCode(gameAction));
  }

  /**
   * Starts WebClient as the phone's application manager does, with a new record store, and waits
   * for the browser to show.
   */
  static WebClient launch() throws InterruptedException
  {
    // The in-memory record store means no settings survive from a previous launch.
    Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "WebClient"});
    waitFor(WebClient.instance, WebClient.instance.browser);
    return WebClient.instance;
  }

  /**
   * Waits until the screen changes queued so far have happened, then checks that screen is shown.
   */
  static void waitFor(WebClient midlet, Displayable screen) throws InterruptedException
  {
    final Object settled = new Object();
    // The lock is held until wait releases it, so the queued notify cannot fire before wait has
    // begun.
    synchronized(settled)
    {
      midlet.display.callSerially(new Runnable()
      {
        public void run()
        {
          synchronized(settled)
          {
            settled.notify();
          }
        }
      });
      // The wait is capped at 5 seconds, and the screen check below then fails rather than hangs.
      settled.wait(5000);
    }
    assertSame(screen, midlet.display.getCurrent());
  }

  static byte[] savedSettings() throws RecordStoreException
  {
    // Record 1 is the only record the settings store gets.
    return RecordStore.openRecordStore("settings", false).getRecord(1);
  }

  static HttpServer server;
  static String site;

}
