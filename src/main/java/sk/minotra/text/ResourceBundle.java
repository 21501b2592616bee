/*
 * Looks up text by key in a binary resource opened through the midlet's class, laid out as an int
 * count followed by that many key and value strings in modified UTF-8. getHashedString keys by the
 * decimal id and caches what getString finds.
 */
package sk.minotra.text;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class ResourceBundle
{

  private String filename;
  private Hashtable hashedStrings = null;
  private MIDlet midlet;

  public ResourceBundle(MIDlet midlet, String filename)
  { 

    this.filename = filename;
    this.midlet = midlet;
    
    hashedStrings = new Hashtable();

  }

  /**
   * The decimal form of id is the key. Only the first lookup of a text in the file reads it, and
   * later ones come from the table.
   */
  public String getHashedString(int id)
  {
    String strId = String.valueOf(id);
    if (hashedStrings.containsKey(strId))
    {
      return (String) hashedStrings.get(strId);
    }
    else
    {
      String value = getString(strId);
      // Only found values are cached, so a missing id rereads the file on each call.
      if (value != null) hashedStrings.put(strId, value);
      return value;
    }

  }
  
  InputStream is = null;
  DataInputStream dis = null;
  public String getString(String id)
  {
    is = null;
    dis = null;
    
    try
    {
      is = midlet.getClass().getResourceAsStream(filename);
      dis = new DataInputStream(is);
      int size = dis.readInt();
      while (size > 0)
      {
        String key = dis.readUTF();
        String value = dis.readUTF();
        // The first matching key wins, and its value is returned trimmed.
        if (key.equals(id)) return value.trim();
        size--;
      }
    }
    catch (Throwable e)
    {
      return null;
    }
    finally
    {
      // Closing is done on is, which dis wraps.
      if (is != null)
      {
        try
        {
          is.close();
        }
        catch (Exception e)
        {
        }
      }
    }

    return null;
  }

  public String getLangStr()
  {
    return filename;
  }
}
