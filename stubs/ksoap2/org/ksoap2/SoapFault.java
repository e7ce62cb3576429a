// Stand-in for ksoap2-android's SoapFault: the soap:Fault a call answered with.
package org.ksoap2;

public class SoapFault {
	public String faultstring;
}
