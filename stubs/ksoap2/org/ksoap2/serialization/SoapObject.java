// Stand-in for ksoap2-android's SoapObject: an element with named properties, in order.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.Hashtable;

public class SoapObject implements KvmSerializable {
	private final String namespace;
	private final String name;
	private final ArrayList<String> nombres = new ArrayList<>();
	private final ArrayList<Object> valores = new ArrayList<>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getName() {
		return name;
	}

	public SoapObject addProperty(String name, Object value) {
		nombres.add(name);
		valores.add(value);
		return this;
	}

	public boolean hasProperty(String name) {
		return nombres.contains(name);
	}

	// The first property with that name, or null when there is none.
	public Object getProperty(String name) {
		// A missing name gives null; ksoap2-android throws a RuntimeException instead.
		int i = nombres.indexOf(name);
		return i < 0 ? null : valores.get(i);
	}

	@Override
	public Object getProperty(int index) {
		return valores.get(index);
	}

	@Override
	public int getPropertyCount() {
		return valores.size();
	}

	@Override
	public void getPropertyInfo(int index, Hashtable<?, ?> properties, PropertyInfo info) {
		// Only the name is set; ksoap2-android also sets the type.
		info.name = nombres.get(index);
	}

	@Override
	public void setProperty(int index, Object value) {
		valores.set(index, value);
	}
}
