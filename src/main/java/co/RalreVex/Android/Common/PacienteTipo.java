/*
 * Carries the patient's Tipo element through ksoap2 serialization unchanged. Every KvmSerializable
 * call goes to the wrapped SoapObject, so whatever properties came from the service are written
 * back as they were.
 */
package co.RalreVex.Android.Common;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 *
 * @Descripcion Tipo del paciente: guarda el elemento "Tipo" como llego y lo devuelve al guardar
 */
public class PacienteTipo implements KvmSerializable {
	private SoapObject _tipo;

	public PacienteTipo(SoapObject soObj) {
		// Without an incoming element an empty one named Tipo is used, so the property count is
		// zero and no call reaches null.
		_tipo = soObj != null ? soObj : new SoapObject("", "Tipo");
	}

	@Override
	public Object getProperty(int i) {
		return _tipo.getProperty(i);
	}

	@Override
	public int getPropertyCount() {
		return _tipo.getPropertyCount();
	}

	@Override
	public void getPropertyInfo(int i, @SuppressWarnings("rawtypes") Hashtable hashtable, PropertyInfo propertyInfo) {
		_tipo.getPropertyInfo(i, hashtable, propertyInfo);
	}

	@Override
	public void setProperty(int i, Object o) {
		_tipo.setProperty(i, o);
	}
}
