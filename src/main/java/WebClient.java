/*
 * Acts as the MIDlet lifecycle entry point, holding the display, the two screen objects and a set
 * of fixed UI string tables. The first startApp call builds an aj and an am, runs a fixed order of
 * setup calls, and shows the am; if a_16 reports a negative result the MIDlet shuts itself down
 * instead. pauseApp only raises the paused flag, and the next startApp reads it to pick which
 * screen to restore. destroyApp passes shutdown on to mainScreen.x(). The static instance and
 * mainScreen fields expose this object and its aj without passing references around.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class WebClient extends MIDlet
{

  /**
   * Puts every per-instance flag in its start state and publishes this object as the static
   * instance; mainScreen is static and is assigned later, in startApp, not here.
   */
  public WebClient()
  {
    display = null;
    paused = false;
    firstLaunch = true;
    resumeBrowser = false;
    optionOn = false;
    browser = null;
    // Each construction overwrites the static reference, so it always points at the most recently
    // created WebClient.
    WebClient.instance = this;
  }

  public void startApp()
  {
    // The platform calls startApp both at launch and after every pause, so the first call alone
    // does the one-time setup.
    if(firstLaunch)
    {
      // Cleared before the try, so a failing setup is never retried; later calls take the resume
      // path instead.
      firstLaunch = false;
      try
      {
        // The Display must be fetched before any screen can be shown or made current below.
        display = Display.getDisplay(this);
        mainScreen = new aj(this);
        r.g();
        r.f();
        r.b(false);
        // The boolean returned by r.a(mainScreen) is fed straight back into r.a(boolean), so these
        // two calls must stay in this order.
        boolean loaded = r.a(mainScreen);
        r.a(loaded);
        // A negative result from a_16 aborts startup: the MIDlet tears itself down and reports it
        // is destroyed before any am is created.
        if(mainScreen.a_16(al.k, 5) < 0)
        {
          destroyApp(true);
          notifyDestroyed();
          // Returning from inside the try still runs the finally block, so mainScreen.d() is
          // called on this early exit too.
          return;
        }
        browser = new am(this);
        // One value from r.a(aj.f_9) is copied to three places (browser.b, optionOn and
        // mainScreen.a), so they all start out agreeing.
        boolean optionEnabled = r.a(aj.f_9);
        browser.b = optionEnabled;
        optionOn = optionEnabled;
        // The am is made current before d(1), g() and a(optionEnabled) run.
        display.setCurrent(browser);
        browser.d(1);
        mainScreen.g();
        mainScreen.a(optionEnabled);
      }
      catch(Throwable error)
      {
        // Any Throwable, errors included, is absorbed here and the aj is shown instead of the am.
        display.setCurrent(mainScreen);
      }
      finally
      {
        // Runs after success, after the early shutdown and after a caught failure, provided the aj
        // was constructed.
        if(mainScreen != null)
          mainScreen.d();
      }
      // Keeps the first launch from falling through into the resume logic below.
      return;
    }
    // paused is true only if pauseApp ran since the last startApp; otherwise the aj is shown.
    if(paused)
    {
      // When resumeBrowser is set, the checks run in order. An am whose b_3 is 1 wins. Otherwise a
      // current screen that is not an am is made current again. Failing both, the aj is shown. For
      // example, an am with b_3 of 0 that is also the current screen leads to mainScreen.
      if(resumeBrowser)
      {
        // The null check comes first because browser stays null if startup failed before it was
        // assigned.
        if(browser != null && browser.b_3 == 1)
          display.setCurrent(browser);
        else
        if(display.getCurrent() != null && !(display.getCurrent() instanceof am))
          display.setCurrent(display.getCurrent());
        else
          display.setCurrent(mainScreen);
      } else
      if(browser != null)
        display.setCurrent(browser);
      // Cleared so a later resume without a new pause goes to the else branch and shows
      // mainScreen.
      paused = false;
    }
    else
    {
      // Reached on a non-first startApp call that had no pause before it; the aj is shown
      // unconditionally.
      display.setCurrent(mainScreen);
    }
  }

  public void pauseApp()
  {
    // Only records the pause for startApp; no screen is changed and nothing is released here.
    paused = true;
  }

  /**
   * The unconditional argument is ignored; shutdown work is passed to mainScreen.x() only when an
   * aj exists.
   */
  public void destroyApp(boolean unconditional)
  {
    if(mainScreen != null)
      mainScreen.x();
  }

  /**
   * Null until the first startApp call assigns it.
   */
  public Display display;
  /**
   * Set by pauseApp and cleared by startApp once a screen has been restored.
   */
  private boolean paused;
  private boolean firstLaunch;
  /**
   * Public and set to false here; when true, a resume chooses among the am, the current screen and
   * the aj instead of going straight to the am.
   */
  public boolean resumeBrowser;
  /**
   * Holds the same value that was given to browser.b at startup.
   */
  public boolean optionOn;
  /**
   * Static, so it can be reached through the class; startApp assigns it and destroyApp and the
   * finally block test it for null.
   */
  public static aj mainScreen = null;
  /**
   * Stays null if startup failed or was aborted before the am was created, which the resume code
   * checks for.
   */
  public am browser;
  public static WebClient instance = null;
  /**
   * Entries are looked up by position, so order matters. Empty strings hold places at 14, 29, 30
   * and 52, and some labels repeat at separate positions, such as "Forward" at 15 and 21 and
   * "Refresh" at 13 and 32. Removing or inserting an entry shifts every later index.
   */
  public static final String MENU_LABELS[] = {
    "Open", "Orlen Vesk", "Tools", "Phone", "Preference", "Exit Orlen", "Start Page", "URL", "Quick Search", "Orlen bookmark", 
    "Search", "My Zone", "Help", "Refresh", "", "Forward", "Save As", "General Settings", "Display", "Network", 
    "Browser", "Forward", "Back", "Window", "Next", "Previous", "New Orlen", "Close Current", "Open in Orlen Vesk", "", 
    "", "Add Orlen", "Refresh", "Send SMS", "Preference", "Copy", "Selected Text", "Selected Link", "Current Screen ", "Orlen Management", 
    "File", "Orlen Manager", "Save As", "Shortcuts", "Default Settings", "Clear History", "Find in Page", "Zoom Image", "Whole Page", "Save to UC Disk", 
    "Call", "Themes", "", "Screen Rotate", "Check Network", "Run in Background", "Close Others", "Save Image As", "Close Window", "History", 
    "Shortcut Menu", "Font Size", "Large", "Medium", "Small", "About", "Auto-Refresh", "Share", "Operation Mode", "Common Mode", 
    "Cursor Mode", "Help Contents", "Share Site", "Share by SMS"
  };
  /**
   * Fourteen entries with an empty slot at index 6; several words, such as "Back" at 4 and 7,
   * repeat so each position keeps its own slot.
   */
  public static final String SOFTKEY_LABELS[] = {
    "Orlen", "Orlen", "Save", "Forward", "Back", "OK", "", "Back", "Orlen", "Select", 
    "Search", "Micro", "Capture", "Reset"
  };
  /**
   * Five labels, with "Search History" as the last entry at index 4.
   */
  public static final String HISTORY_LABELS[] = {
    "OK", "Orlen", "Clear", "Paste", "Search History"
  };
  /**
   * Indices 8 to 13 are empty, so "Opening..." sits at index 14; entries such as "Opening page "
   * end in a space.
   */
  public static final String CONNECT_LABELS[] = {
    "Connecting Orlen Vesk", "Orlen Vesk data ", "Receiving Orlen Vesk", "Opening page ", "Refreshing", "You are using", "packet data", "WI-FI", "", "", 
    "", "", "", "", "Opening..."
  };
  /**
   * The entries at indices 3 and 4 begin with " *", so they work as bullet lines placed after
   * other text.
   */
  public static final String ERROR_LABELS[] = {
    "Error when Open", "Error Code:", "Response Code: ", " *Please check your network configuration", " *The site could be temporarily unavailable or too busy. Try again later.", "Please try following operations:", "Back", "Orlen", "Check Network", "Search"
  };
  /**
   * Sizes appear in ascending order here (Small, Medium, Large at 1 to 3), while MENU_LABELS lists
   * them descending at 62 to 64. "Off" occurs at 19, 35 and 48 and "On" at 20 and 49, each its own
   * position.
   */
  public static final String SETTINGS_LABELS[] = {
    "Font Size", "Small", "Medium", "Large", "Image Quality", "No", "Micro", "Low", "Normal", "High", 
    "Network", "Monternet", "Direct to Network", "Cached page", "Page Size", "Block Size", "Built-in Browser", "Resume from break point", "Pre-load", "Off", 
    "On", "", "Smooth Scrolling", "Full Screen", "General Settings", "Save Successfully", "Twi-request", "Save Login Records", "Auto-login", "Browser Type", 
    "User-Agent(UA)", "WAP Access via Server", "Browser", "Page Optimization", "Contents Folding", "Off", "NO UA", "UA Type", "Shadow Connection(Sony-Ericsson untouchscreen phones are strongly recommended to turn it on )", "Backlight Settings", 
    "Rotate Setting", "Rotate to left", "Rotate to right", "Scrolling bar Setting", "No", "Proxy", "Default", "Pop-ups", "Off", "On", 
    "URL Input Match", "Zoom Mode", "Sound Prompt", "WI-FI"
  };
  /**
   * Long messages are stored whole, with embedded quotes escaped; the order is still positional,
   * and "Edit" appears at both 38 and 70.
   */
  public static final String GENERAL_LABELS[] = {
    "Submit", "Reset", "Orlen Vesk", "Search", "Scale", "Please select", "Network Normal", "Network connection failed, please contact local operator for network configuration.", "Suggest to exit UC Browser and reinitialize", "Orlen Bookmarks", 
    "History", "More", "Reserved Key", "Notice: Memory space insufficient, please clean your memory!", "Theme Manager", "Use", "More Themes>>", "Themes total exceeds the limited", "Choose “Ok” to call built-in browser to download; Attention that Nokia s40 v3 phones need to exit before click download link.", "Untitled", 
    "Input Orlen", "Traffic Statistics", "This theme not compatible, please try others", "Phone Number", "SMS contents", "Send", "Tell a friend", "In use", "Send SMS", "Orlen (orlen.vesk@mail.example", 
    "Sure to exit Orlen Vesk (study in Chemical engg Sample poly,Easton)Weston.", "Pixels", "Tips", "Copy failed", "Clipboard is empty!", "Clipboard", "OK", "Edit", "Delete", 
    "Delete All", "Back", "Register", "Page Info", "Page URL", "Link URL", "Image URL", "Free Memory", "Memory Capacity", "Operation successfully!", 
    "Sure to proceed?", "Operation Failed!", "Browse..", "No input record!", "Page URL:", "Focus Image URL:", "Focus Link URL:", "Page Title:", "Image total:", "Object total:", 
    "Total Memory:", "Memory Available:", "Orlen", "Orlen Vesk", "Cache", "Search History", "Browsing History", "Traffic Statistics", "COOKIES", "Clear Successfully!", 
    "Edit", "Error", "Search Engine", "Maximum Window Number", "Chooose \"OK\" to call built-in browser to download immediately; Notice that Nokia s40 v3 phones need to exit before click download link. Choose \"Cancel\" to resume from broken point.", "Hey!I'm playing UC Browser, a popular mobile browser, surfing the Internet, reading novels, watching video. It's cheap & fast! I strongly recommend you to try it! http://wap.uc.cn", "Original Image", "Adaptive", "Filename", "Install", 
    "Open", "Save", "Orlen", ":Call built-in browser to download and install", ":Call built-in browser to download and open the file", ":Download the file and save it to your phone by Orlen Vesk", "Tips", "Install failed", "Theme Download", "Preview: view files directly", 
    ":Not recommended, only for advanced users", "(Orlen Vesk)", "(Orlen Vesk)", "Please enter interval(s)", "Interval must between 30 and 999", "Sure to restore UC Browser to default settings and clear all user data?", "Botton 1 to view large image(default)", "Copy Successfully", "Copy failed, too much contents", 
    "Paste failed, too much contents", "Orlen", "Mode", "Please enter", "File type not supported", "No extra charge but SMS charge.", "Capture and Share", "Camera Initializing...", "Pic Size:", 
    "Camera and Share", "Initialization failed!", "Processing...", "Camera activation failed, please try again after restart UC.", "[Tips]", "1.UC Browser need to be restarted for the first time camera function if you are using a SE mobile phone.//索爱手机首次使用相机功能需要重启浏览器", "2.Please select \"yes\" when asked whether camera is allowed.", "Select site", "Orlen Vesk, please wait", "Scan operation failed!", 
    "Sure to clear all items?", "Switch to No Image", "Switch to Micro", "Switch to Low", "Switch to Normal", "Switch to High"
  };
  /**
   * "New Orlen" appears at both index 5 and index 17, and "/" at index 27 is stored as a label
   * like any other.
   */
  public static final String BOOKMARK_LABELS[] = {
    "Orlen Bookmarks", "Orlen", "Back", "Open", "New", "New Orlen", "New Folder", "Management", "Edit", "Move Up", 
    "Move Down", "Move to Folder", "Sync Management", "Delete", "Delete All", "Export", "Import", "New Orlen", "Folder", "Title", 
    "URL", "Save", "Edit Orlen", "Edit Folder", "OK", "Sure to delete bookmark?", "Folder", "/", "Sure to delete all bookmarks?", "Input incomplete, please fill out to continue!", 
    "Bookmark Sync", "Open in Orlen Vesk", "Same bookmark already exists, overwrite?", "Move to Top", "Move to Bottom", "Share Bookmark"
  };
  /**
   * Four fixed messages, each looked up by position like the other tables.
   */
  public static final String SHORTCUT_LABELS[] = {
    "Restore Default", "Reserved Key", "This shortcut cannot be changed!", "Saved!"
  };
  /**
   * Index 4 is an empty placeholder between the URL prompt and the download-address label.
   */
  public static final String UPDATE_LABELS[] = {
    "Check for Orlen Vesk", "Check details", "Server is busy now, please try again later!", "Update package URL(with built-in browser):", "", "Download Address(URL)", "Orlen"
  };
  /**
   * The last entry, at index 10, is an error message, while indices 2 to 9 are field captions.
   */
  public static final String OMA_LABELS[] = {
    "OMA Download", "Sure to download by oma?", "Type", "Name", "Size", "Vendor", "ObjectURI", "InstallNotifyURI", "NextURI", "InstallParam", 
    "OMA description error, ojbect URI not exists"
  };
  /**
   * Several messages begin with "*" to mark them as hint lines, and the final entry embeds escaped
   * quotes around a menu path.
   */
  public static final String FILE_LABELS[] = {
    "File System", "Back", "Orlen", "Open", "Delete", "Copy", "Paste", "Rename", "Operation", "Property", 
    "Path", "Size", "Modified time", "Readable", "Writable", "Hide", "Name", "Copy successfully, select folder to paste.", "Copy first!", "Select Folder", 
    "Exit Orlen", "Select File", "Operation failed!", "Orlen Vesk", "Filename", "Please enter filename", "Download path", "Please select folder", "Save", "*Please check the Orlen", 
    "*Please check the validity", "File already exists, please change the filename!", "Fail to create file:", "Suggest to modify permissions.", "Please try other folders", "*Orlen Vesk will change the filename by the limitation of devices", "Go to the download path of memory card or gallery to change'_'as '.' to install.", "Task added", "Download succussfully", 
    "This file doesn't support resuming from break point. It will restart after stop, sure to proceed?", "Some tasks are in process, sure to exit? Orlen Vesk (study in chemical engg)", "Image", "Music", "Ring", "Picture", "Video", "Cancel has been selected", "Save Page", "Saved Page", 
    "*Warm Tips*", "*Please check the Orlen", "*Please remove Orlen character", "*Please check the validity*", "*Please try other folders but root folder", "Save successfully!Please open in \"Menu/Open/Saved Page\""
  };
  /**
   * "Pause" is stored at both 3 and 8, and index 14 is empty.
   */
  public static final String DOWNLOAD_LABELS[] = {
    "Orlen", "Exit Orlen", "Management", "Pause", "Resume", "Restart", "Remove", "Wait", "Pause", "Finished", 
    "Error", "Remove real file as well", "Completed Tasks", "Downloading Tasks", "", "Details", "Download Path", "File Size", "Completed", "Speed", 
    "Orlen Management", "Resume from break point", "Remove All", "Fail to create file", "Orlen Vesk data", "Insufficient storage space", "Left", "New Task", "Downloading Orlen", "Downloaded Orlen", 
    "Start All", "Pause All", "Orlen Vesk", "Built-in browser", "Theme download finished, install now?", "Install Theme", "Theme download finished, please install from Theme Management"
  };
  /**
   * Index 0 holds a heading, and the theme names follow at 1 and 2.
   */
  public static final String THEME_LABELS[] = {
    "Themes", "Classic", "Night Mode"
  };
  /**
   * Indices 13 to 15 are empty; entries 21 to 23 are "tel:" URI strings rather than display text.
   */
  public static final String STATUS_LABELS[] = {
    "Orlen Vesk: ", "Orlen Vesk", " Configuration", " Dynamic data Orlen Vesk", " Checking for Orlen Vesk", "Orlen Vesk", " Loading Orlen Vesk", "Orlen Vesk cancelled", "Orlen Vesk", " Welcome to Orlen Vesk", 
    "Orlen Vesk", " Testing complete", "Checking device fonts, please wait", "", "", "", "Connection failed", "Please contact local operators for GRPS service", "CMCC: ", "Unicom: ", 
    "CT:", "tel:10086", "tel:10010", "tel:10000", "Click to dial", "Click to enter start page"
  };
  /**
   * Six labels, each looked up by its position in the array.
   */
  public static final String SYMBOL_LABELS[] = {
    "OK", "Open in New Orlen", "Symbol/Paste(*)", "Clear", "Back", "Delete"
  };
  /**
   * Each hint begins with the key it refers to, in single quotes, followed by its action.
   */
  public static final String HINT_LABELS[] = {
    "'0'to Start Orlen", "'9'to Orlen", "'7'to Orlen", "'*'to Orlen", "'1'to New Orlen", "'3'to Orlen", "'#+2'to Bookmark Orlen Vesk", "'1'to New Orlen", "'1'to Add Orlen"
  };
  /**
   * Thirty-two action names; entries that join two actions, such as "Page Up/Move to Left", name
   * both directions in a single label.
   */
  public static final String KEY_LABELS[] = {
    "Back to Start Page", "Shortcut Menu", "Move Up", "Windows Switch", "Page Up/Move to Left", "OK", "Page Down/Move to Right", "Back", "Move Down", "Forward", 
    "Refresh", "Orlen Vesk", "Open in Orlen Vesk", "Orlen bookmark", "Window-Previous", "Add Orlen", "Quick Search", "Window_Close Current", "Orlen Management", "Copy", 
    "Top/Bottom", "Switch to No Image", "Full Screen", "General Settings", "Pop-up Menu", "Page Info", "Clear History", "Orlen Manager", "Themes", "Rotate Screen", 
    "Save Image", "Click Pre-load Link"
  };

}
