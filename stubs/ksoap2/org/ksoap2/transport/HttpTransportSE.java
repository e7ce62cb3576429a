// Stand-in for ksoap2-android's HttpTransportSE: posts a SOAP 1.1 request and reads the answer into bodyIn.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

public class HttpTransportSE {
	private static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	private final String url;
	private final int timeout;

	public HttpTransportSE(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException {
		call(soapAction, envelope, null);
	}

	/**
	 * Returns nothing here, while ksoap2-android's three-argument call returns the response
	 * headers as a List.
	 */
	public void call(String soapAction, SoapEnvelope envelope, List<HeaderProperty> headers) throws IOException {
		SoapObject metodo = (SoapObject) envelope.bodyOut;
		// Always writes a SOAP 1.1 envelope and ignores envelope.version, whereas ksoap2-android
		// picks the envelope namespace from the version.
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
			+ "<soap:Envelope xmlns:soap=\"" + SOAP + "\" xmlns:xsi=\"" + XSI + "\"><soap:Body>");
		xml.append('<').append(metodo.getName()).append(" xmlns=\"").append(escapar(metodo.getNamespace())).append("\">");
		escribirHijos(xml, metodo);
		xml.append("</").append(metodo.getName()).append("></soap:Body></soap:Envelope>");
		byte[] datos = xml.toString().getBytes("UTF-8");

		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		try {
			con.setConnectTimeout(timeout);
			con.setReadTimeout(timeout);
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			con.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
			if (headers != null) {
				for (HeaderProperty h : headers) {
					con.setRequestProperty(h.getKey(), h.getValue());
				}
			}
			con.setFixedLengthStreamingMode(datos.length);
			OutputStream salida = con.getOutputStream();
			salida.write(datos);
			salida.close();
			int estado = con.getResponseCode();
			InputStream entrada = estado >= 400 ? con.getErrorStream() : con.getInputStream();
			if (entrada == null) {
				throw new IOException("HTTP " + estado + " sin cuerpo");
			}
			try {
				envelope.bodyIn = leer(entrada, estado);
			} finally {
				entrada.close();
			}
		} finally {
			con.disconnect();
		}
	}

	private static void escribirHijos(StringBuilder xml, KvmSerializable objeto) {
		for (int i = 0; i < objeto.getPropertyCount(); i++) {
			PropertyInfo info = new PropertyInfo();
			objeto.getPropertyInfo(i, new Hashtable<Object, Object>(), info);
			Object valor = objeto.getProperty(i);
			if (valor == null) {
				xml.append('<').append(info.name).append(" xsi:nil=\"true\"/>");
				continue;
			}
			xml.append('<').append(info.name).append('>');
			if (valor instanceof KvmSerializable) {
				escribirHijos(xml, (KvmSerializable) valor);
			} else {
				xml.append(escapar(valor.toString()));
			}
			xml.append("</").append(info.name).append('>');
		}
	}

	private static String escapar(String texto) {
		return texto.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
			.replace("\"", "&quot;").replace("\r", "&#13;");
	}

	private static Object leer(InputStream entrada, int estado) throws IOException {
		Document doc;
		try {
			DocumentBuilderFactory fabrica = DocumentBuilderFactory.newInstance();
			fabrica.setNamespaceAware(true);
			DocumentBuilder lector = fabrica.newDocumentBuilder();
			lector.setErrorHandler(new DefaultHandler());
			doc = lector.parse(entrada);
		} catch (Exception e) {
			// Unparseable XML gives an IOException here; ksoap2-android's call reports parse
			// errors as XmlPullParserException.
			throw new IOException("HTTP " + estado + ": la respuesta no es XML", e);
		}
		Element sobre = doc.getDocumentElement();
		Element cuerpo = SOAP.equals(sobre.getNamespaceURI()) && "Envelope".equals(sobre.getLocalName())
			? hijo(sobre, "Body") : null;
		Element primero = cuerpo != null && SOAP.equals(cuerpo.getNamespaceURI()) ? hijo(cuerpo, null) : null;
		if (primero == null) {
			throw new IOException("HTTP " + estado + ": la respuesta no es un sobre SOAP");
		}
		if (SOAP.equals(primero.getNamespaceURI()) && "Fault".equals(primero.getLocalName())) {
			SoapFault falla = new SoapFault();
			Element texto = hijo(primero, "faultstring");
			falla.faultstring = texto == null ? "" : texto.getTextContent();
			return falla;
		}
		return objeto(primero);
	}

	private static SoapObject objeto(Element elemento) {
		SoapObject objeto = new SoapObject(elemento.getNamespaceURI(), elemento.getLocalName());
		for (Node n = elemento.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				Element h = (Element) n;
				Object valor;
				if ("true".equals(h.getAttributeNS(XSI, "nil"))) {
					valor = null;
				} else if (hijo(h, null) != null || h.getTextContent().length() == 0) {
					valor = objeto(h);
				} else {
					valor = new SoapPrimitive(h.getTextContent());
				}
				objeto.addProperty(h.getLocalName(), valor);
			}
		}
		return objeto;
	}

	// The first child element with that local name (any name when null).
	private static Element hijo(Element padre, String nombre) {
		for (Node n = padre.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && (nombre == null || nombre.equals(n.getLocalName()))) {
				return (Element) n;
			}
		}
		return null;
	}
}
