// Stand-in for ksoap2-android's SoapPrimitive: the text of an element that has no children.
package org.ksoap2.serialization;

public class SoapPrimitive {
	private final String valor;

	public SoapPrimitive(String valor) {
		this.valor = valor;
	}

	@Override
	public String toString() {
		return valor;
	}
}
