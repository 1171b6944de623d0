import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The settings, one byte each in the one record of a record store. A setting's key is its position
 * in that record.
 */
public class r
{

  /**
   * Opens the settings record store, creating it on the first launch.
   */
  public static void g() throws RecordStoreException
  {
    store = RecordStore.openRecordStore("settings", true);
  }

  /**
   * The default settings: every one off.
   */
  public static void f()
  {
    settings = new byte[1];
  }

  /**
   * Marks the settings as changed since they were saved, or not.
   */
  public static void b(boolean changedSinceSaved)
  {
    changed = changedSinceSaved;
  }

  /**
   * Reads the saved record into the settings while screen shows that it does. False when there is
   * none yet, on the first launch.
   */
  public static boolean a(aj screen) throws RecordStoreException
  {
    screen.showStatus(WebClient.STATUS_LABELS[2]);
    if(store.getNumRecords() == 0)
      return false;
    byte saved[] = store.getRecord(RECORD_ID);
    System.arraycopy(saved, 0, settings, 0, Math.min(saved.length, settings.length));
    return true;
  }

  /**
   * Writes the settings to the store unless upToDate, and clears the changed mark.
   */
  public static void a(boolean upToDate) throws RecordStoreException
  {
    if(!upToDate)
    {
      if(store.getNumRecords() == 0)
        store.addRecord(settings, 0, settings.length);
      else
        store.setRecord(RECORD_ID, settings, 0, settings.length);
    }
    changed = false;
  }

  /**
   * The setting at key, as a boolean.
   */
  public static boolean a(int key)
  {
    return settings[key] != 0;
  }

  static RecordStore store;
  static byte settings[];
  static boolean changed;
  /**
   * The first record added to a new store gets this id.
   */
  private static final int RECORD_ID = 1;

}
