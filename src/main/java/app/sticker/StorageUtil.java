package app.sticker;

import android.os.Environment;

import app.util.LogUtil;

import java.io.File;

/**
 * Static holders for the sticker folder name and the external storage root. The root path is
 * resolved once, when the class first loads.
 */
public class StorageUtil {
  public static String stickerFolder = ".GLStikcers";
  public static File externalDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());

  /**
   * Returns a new File object from the parent folder and child folder.
   * @param parent parent folder file object
   * @param child child folder name string
   * @return the File object inside parent with the specified name
   */
  // Creates a new folder if folder not found
  public static File ensureDirectory(File parent, String child) {
    // An existing path is returned as is. mkdirs also creates any missing parent folders.
    File path = new File(parent, child);
    if (!(path.exists())) {
      path.mkdirs();
    }
    return path;
  }

  public static int screenHeight = 0;

  public static void init() {

  }

  public static void logMessage(String message) {
    LogUtil.concatText("", message);
  }

}
