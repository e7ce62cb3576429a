/*
 * Builds a Vector of Paciente from the nested SOAP objects of a response by passing each child to
 * the Paciente constructor, and reports every element to ksoap2 as a Paciente-typed property.
 */
package co.RalreVex.Android.ws;

import co.RalreVex.Android.Common.Paciente;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

@SuppressWarnings("serial")
public class VectorPaciente extends Vector<Paciente> implements KvmSerializable 
{
	public VectorPaciente()
	{ 	}
	
	public VectorPaciente( SoapObject os )
	{
		if (os == null) 
			return;
		if (os != null)
		{
			int n = os.getPropertyCount();

			for (int i = 0; i < n; i++) 
			{
				// Only children whose class is exactly SoapObject become Paciente entries, so
				// primitives and nulls are dropped.
				if( os.getProperty( i ) != null && os.getProperty( i ).getClass().equals(SoapObject.class) )
				{
					SoapObject s = (SoapObject) os.getProperty(i);
					Paciente _paciente = new Paciente( s );
					this.add( _paciente  );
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

	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) 
	{
		// The index is ignored, so every element gets the same name and type.
		info.name = "Paciente";
		info.type = Paciente.class;
	}

	public void setProperty(int index, Object value) {
		
	}
	
}
