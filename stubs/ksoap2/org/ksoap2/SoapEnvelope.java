// Stand-in for ksoap2-android's SoapEnvelope: holds the request body sent and the answer read.
package org.ksoap2;

public class SoapEnvelope {
	public static final int VER11 = 110;

	public int version;
	public Object bodyOut;
	public Object bodyIn;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}
