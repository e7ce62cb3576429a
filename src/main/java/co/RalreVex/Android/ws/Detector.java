/*
 * Sends a Buscar request with a document, an image and two more fields to a SOAP 1.1 service, and
 * returns the first property of the reply as text. A Detector holds the endpoint url, a timeout in
 * milliseconds and an optional event handler, which the constructors and setters fill in before
 * Buscar runs. Each call builds a new envelope and HttpTransportSE from those fields. A failure is
 * reported to eventHandler when one is set, and the method then returns "error".
 */
package co.RalreVex.Android.ws;

import android.util.Base64;

import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Detector {

	// Wsdl2Code Members
	public IWsdl2CodeEvents eventHandler;

	// SOAP protocol version
	public WS_Enums.SoapProtocolVersion soapVersion;

	// Default Namespace
	public String NAMESPACE = "http://licensing-service.example/";
	public String url = "";
	/**
	 * Milliseconds, passed straight to HttpTransportSE, but setTimeOut takes seconds.
	 */
	public int timeOut = 60000;

	// Constructors

	public Detector () { }

	public Detector (IWsdl2CodeEvents EventHandler) {
		this.eventHandler = EventHandler;
	}

	public Detector (IWsdl2CodeEvents EventHandler, String Url) {
		this.eventHandler = EventHandler;
		url = Url;
	}

	public Detector (IWsdl2CodeEvents EventHandler, String Url, int TimeOut) {
		this.eventHandler = EventHandler;
		url = Url;
		setTimeOut(TimeOut);
	}


	// Helpers
	public void setTimeOut(int TimeOut) {
		// Converts seconds to milliseconds, so 30 becomes 30000; inputs above 2147483 overflow
		// int.
		timeOut = TimeOut * 1000;
	}

	public void setUrl(String Url) {
		url = Url;
	}

// *********************************************************
// Methods
// *********************************************************

	// Sync Methods 

	public String Buscar(String Documento, byte[] Imagen, int paso, String extra ) {
		// Null headers make the full overload use the call without headers.
		return Buscar(Documento, Imagen, paso, extra, null);
	}

	public String Buscar(String Documento, byte[] Imagen, int paso, String extra, List<HeaderProperty> httpHeaders ) {
	// Creando el objeto SoapSerializationEnvelop de forma implícita
	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	envelope.implicitTypes = true;
	// implicitTypes leaves xsi:type attributes out of the request, and dotNet makes ksoap2 write
	// the request in the .NET style.
	envelope.dotNet = true;
	// Se crea e invoca el WebService mediante el protocolo SOAP
	String METHOD_NAME = "Buscar";
	SoapObject soapReq = new SoapObject("http://licensing-service.example/", METHOD_NAME);
	 soapReq.addProperty("Documento", Documento);
    // The image is sent as Base64 text; Base64.DEFAULT may put line breaks into it.
    soapReq.addProperty("Imagen", Base64.encodeToString(Imagen, Base64.DEFAULT));
    soapReq.addProperty("paso", paso);
    soapReq.addProperty("extra", extra);
	envelope.setOutputSoapObject(soapReq);

	HttpTransportSE httpTransport = new HttpTransportSE(url,timeOut);
		try {
			if (httpHeaders != null) {
				httpTransport.call("http://licensing-service.example/" + METHOD_NAME, envelope, httpHeaders);
			} else {
				httpTransport.call("http://licensing-service.example/" + METHOD_NAME, envelope);
			}
			// En esta sección pueden obtener la respuesta del WebService
			Object resultado = envelope.bodyIn;
			// Verificando si la respuesta indica que ha habido un error en el envio
			if (resultado instanceof SoapFault) {
			SoapFault info = (SoapFault)resultado;
				// A fault goes to the handler as an Exception that carries its faultstring, and
				// control then falls through to the final return, so the caller still gets
				// "error".
				Exception ex = new Exception(info.faultstring);
				if (eventHandler != null) {
					eventHandler.Wsdl2CodeFinishedWithException(ex);
				}
			}
			else {
				// Si la respuesta indica un resultado exitoso se procesa la información
				SoapObject resultsRequestSOAP = (SoapObject)resultado;
					if (resultsRequestSOAP.getPropertyCount() > 0) {
					Object result = resultsRequestSOAP.getProperty(0);
						if(result != null) {
							// Only an exact SoapPrimitive or a Number gives text; any other first
							// property ends in "error".
							if (result.getClass().equals(SoapPrimitive.class)){
								SoapPrimitive sResultadoSoap =(SoapPrimitive)result;
								return sResultadoSoap.toString();
							}
							else if(result instanceof Number){
								return result.toString();
							}
						}
					}
				}
		}
		catch (Exception e) {
			if (eventHandler != null) {
				eventHandler.Wsdl2CodeFinishedWithException(e);
			}

			e.printStackTrace();
		}
	// Reached after a fault, an exception, an empty reply or an unrecognised first property.
	return "error";
	}
}
