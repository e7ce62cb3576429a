package co.RalreVex.Android.Common;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 *
 * @Descripcion Tipo del paciente: guarda las propiedades del elemento "Tipo" como llegaron y las devuelve al guardar
 */
public class PacienteTipo implements KvmSerializable {
	private List<String> _nombres = new ArrayList<String>();
	private List<Object> _valores = new ArrayList<Object>();

	public PacienteTipo(SoapObject soObj) {
		if (soObj == null) return;

		for (int i = 0; i < soObj.getPropertyCount(); i++) {
			PropertyInfo info = new PropertyInfo();
			soObj.getPropertyInfo(i, null, info);
			_nombres.add(info.name);
			_valores.add(soObj.getProperty(i));
		}
	}

	@Override
	public Object getProperty(int i) {
		return _valores.get(i);
	}

	@Override
	public int getPropertyCount() {
		return _valores.size();
	}

	@Override
	public void getPropertyInfo(int i, @SuppressWarnings("rawtypes") Hashtable hashtable, PropertyInfo propertyInfo) {
		propertyInfo.name = _nombres.get(i);
	}

	@Override
	public void setProperty(int i, Object o) {
		_valores.set(i, o);
	}
}
