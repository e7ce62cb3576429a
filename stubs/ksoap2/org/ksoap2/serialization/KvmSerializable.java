// Stand-in for ksoap2-android's KvmSerializable: an object written as one element per property.
package org.ksoap2.serialization;

import java.util.Hashtable;

public interface KvmSerializable {
	Object getProperty(int index);

	int getPropertyCount();

	void getPropertyInfo(int index, Hashtable<?, ?> properties, PropertyInfo info);

	void setProperty(int index, Object value);
}
