/*
 * Copies the primitive children of a SOAP object into a Vector of their text, and exposes that
 * list to ksoap2 with every element typed as String.
 */
package co.RalreVex.Android.ws;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

@SuppressWarnings("serial")
public class VectorString extends Vector<String> implements KvmSerializable 
{
	public VectorString()
	{ 	}
	
	public VectorString( SoapObject os )
	{
		if (os == null) 
			return;
		if (os != null)
		{
			int n = os.getPropertyCount();

			for (int i = 0; i < n; i++) 
			{
				// Entries that are null or not exactly SoapPrimitive are skipped, so nested
				// objects never reach the list.
				if( os.getProperty( i ) != null && os.getProperty( i ).getClass().equals(SoapPrimitive.class) )
				{
					this.add( ((SoapPrimitive)os.getProperty(i)).toString() );
				}
			}
		}
	}

	public Object getProperty(int index) 
	{
		return this.get(index);
	}

	public int getPropertyCount() 
	{
		return this.size();
	}

	/**
	 * The index is ignored, so all elements share one name and type.
	 */
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) 
	{
		info.name = "String";
		info.type = String.class;
	}

	public void setProperty(int index, Object value) 
	{
	}

	
}
