/*
 * A list of bytes that ksoap2 can serialize as repeated Byte elements and that converts to and
 * from Base64. It is built from a decoded SoapPrimitive or from a byte array; toBytes and toString
 * turn it back into an array or Base64 text.
 */
package co.RalreVex.Android.ws;

import android.util.Base64;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapPrimitive;

public class VectorByte extends Vector<Byte> implements KvmSerializable {
  public VectorByte()
  {
  }
  public VectorByte(SoapPrimitive sChar)
  {
    // A null primitive leaves the vector empty.
    if (sChar != null)
    {
      String s = sChar.toString();
      if (s != "")
      {
        byte[] buff = Base64.decode(s, Base64.DEFAULT);
        for (byte entry : buff) {
        this.add(entry);
        }
      }
    }
  }
  public VectorByte(byte buff[])
  {
        // A null array throws NullPointerException.
        for (byte entry : buff) {
        this.add(entry);
        }
  }

  @Override
  public Object getProperty(int index) {
    return this.get(index);
  }
  @Override
  public int getPropertyCount() {
    return this.size();
  }
  /**
   * Every index reports the same name and type, so each element is written as a Byte.
   */
  @Override
  public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
    info.name = "Byte";
    info.type = Byte.class;
  }
  /**
   * Ignores every write, so ksoap2 cannot fill this vector property by property.
   */
  @Override
  public void setProperty(int index, Object value) {
  }

  @Override
  public String toString()
  {
    return Base64.encodeToString(toBytes(), Base64.DEFAULT);
  }
  public byte[] toBytes() {
    byte[] temp = new byte[this.size()];
    int i = 0;
    for (byte entry : this) {
    temp[i]  = entry;
    i++;
    }
    return temp;
  }
}
