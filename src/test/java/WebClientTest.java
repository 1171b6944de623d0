import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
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
    WebClient midlet = launch(true);
    assertEquals(1, midlet.browser.b_3);
    assertEquals(WebClient.STATUS_LABELS[9], WebClient.mainScreen.status);
    assertArrayEquals(new byte[]{0}, savedSettings());
  }

  @Test
  public void startWithNoPauseShowsTheMainScreenWhoseBrowserCommandShowsTheBrowser() throws Exception
  {
    WebClient midlet = launch(true);
    midlet.startApp();
    waitFor(midlet, WebClient.mainScreen);
    WebClient.mainScreen.commandAction(WebClient.mainScreen.browserCommand, WebClient.mainScreen);
    waitFor(midlet, midlet.browser);
  }

  @Test
  public void exitSavesChangedSettingsAndEndsTheMidlet() throws Exception
  {
    WebClient midlet = launch(true);
    r.settings[aj.f_9] = 1;
    r.b(true);
    WebClient.mainScreen.commandAction(aj.exitCommand, midlet.browser);
    assertTrue(MIDletBridge.getMIDletContext().isLauncher());
    assertArrayEquals(new byte[]{1}, savedSettings());
  }

  @Test
  public void fontCheckRefusesAScreenThatCannotHoldTheLines() throws Exception
  {
    launch(true);
    int fitting = WebClient.mainScreen.a_16(al.k, 5);
    assertTrue(fitting >= 5);
    assertEquals(-1, WebClient.mainScreen.a_16(al.k, fitting + 1));
  }

  /**
   * Starts WebClient as the phone's application manager does, on its first launch when
   * firstLaunch is true, and waits for the browser to show.
   */
  static WebClient launch(boolean firstLaunch) throws Exception
  {
    if(firstLaunch)
    {
      try
      {
        RecordStore.deleteRecordStore("settings");
      }
      catch(Exception error)
      {
        // No settings saved yet, or no emulator started yet to hold them.
      }
    }
    Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "WebClient"});
    waitFor(WebClient.instance, WebClient.instance.browser);
    return WebClient.instance;
  }

  static void waitFor(WebClient midlet, Displayable screen) throws InterruptedException
  {
    for(int tries = 0; tries < 100 && midlet.display.getCurrent() != screen; tries++)
      Thread.sleep(50);
    assertSame(screen, midlet.display.getCurrent());
  }

  static byte[] savedSettings() throws RecordStoreException
  {
    return RecordStore.openRecordStore("settings", false).getRecord(1);
  }

}
