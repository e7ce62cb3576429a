// Stand-in for ksoap2-android's SoapSerializationEnvelope: the envelope the web-service proxies fill.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
	public boolean implicitTypes;
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(SoapObject soapObject) {
		bodyOut = soapObject;
	}

	// Only accepted: with implicit types no type is written, and answers are read as SoapObject.
	public void addMapping(String namespace, String name, Class<?> clazz) {
	}
}
