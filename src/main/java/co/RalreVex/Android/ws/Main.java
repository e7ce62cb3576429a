/*
 * Calls the Licencia and Config operations of the licensing SOAP service, each in a blocking form
 * and an AsyncTask form. The blocking methods build a SOAP 1.1 envelope, call url with timeOut and
 * parse the first property of the reply. On failure they report to eventHandler and return a
 * fallback: "" for Licencia, null for Config. Each async method runs its blocking partner in
 * doInBackground, wraps it in Wsdl2CodeStartedRequest and Wsdl2CodeEndedRequest on the UI thread,
 * and passes any non-null result to Wsdl2CodeFinished.
 */
package co.RalreVex.Android.ws;

import android.os.AsyncTask;

import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Main {

	// Wsdl2Code Members
	public IWsdl2CodeEvents eventHandler;

	// SOAP protocol version
	public WS_Enums.SoapProtocolVersion soapVersion;

	// Default Namespace
	public String NAMESPACE = "http://licensing-service.example/";
	public String url = "";
	public int timeOut = 60000;

	// Constructors

	public Main () { }

	public Main (IWsdl2CodeEvents EventHandler) {
		this.eventHandler = EventHandler;
	}

	public Main (IWsdl2CodeEvents EventHandler, String Url) {
		this.eventHandler = EventHandler;
		url = Url;
	}

	public Main (IWsdl2CodeEvents EventHandler, String Url, int TimeOut) {
		this.eventHandler = EventHandler;
		url = Url;
		setTimeOut(TimeOut);
	}


	// Helpers
	public void setTimeOut(int TimeOut) {
		// Converts seconds to milliseconds, so 45 becomes 45000; values above 2147483 overflow
		// int.
		timeOut = TimeOut * 1000;
	}

	public void setUrl(String Url) {
		url = Url;
	}

// *********************************************************
// Methods
// *********************************************************

	// Async Methods  

	public void LicenciaAsync(final String Llave, final int ID_App) throws Exception {
		// Only this overload checks for a handler. The overload that takes headers calls
		// eventHandler in onPreExecute with no check, so eventHandler must be set before that
		// overload is called directly.
		if (eventHandler == null)
			throw new Exception("Async Methods Requires IWsdl2CodeEvents");

		LicenciaAsync(Llave, ID_App, null);
	}


	public void LicenciaAsync(final String Llave, final int ID_App, final List<HeaderProperty> httpHeaders) throws Exception {
		// AsyncTask runs onPreExecute and onPostExecute on the UI thread and doInBackground on a
		// worker thread, so execute() must be called from the UI thread.
		new AsyncTask<Void, Void, String> () {
				@Override
					protected void onPreExecute() {
							eventHandler.Wsdl2CodeStartedRequest(); // on start
					}

				@Override
					protected String doInBackground(Void... params) {
							// Any failure is reported to Wsdl2CodeFinishedWithException from this
							// worker thread, before onPostExecute runs.
							return Licencia(Llave, ID_App, httpHeaders); // call a sync method
					}
				@Override
					protected void onPostExecute(String result) {
							eventHandler.Wsdl2CodeEndedRequest(); // on end
							// Licencia returns "" rather than null on failure, so a failed call
							// gives Started, then the exception, then Ended, then Finished with an
							// empty string.
							if (result != null)
							eventHandler.Wsdl2CodeFinished("Licencia", result); // with result
					}
		}.execute();
	}

	public String Licencia(String Llave, int ID_App ) {
		return Licencia(Llave, ID_App, null);
	}

	public String Licencia(String Llave, int ID_App, List<HeaderProperty> httpHeaders) {
		// Creando el objeto SoapSerializationEnvelop de forma implícita
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.implicitTypes = true;
		envelope.dotNet = true;
		// Se crea e invoca el WebService mediante el protocolo SOAP
		String METHOD_NAME = "Licencia";
		SoapObject soapReq = new SoapObject("http://licensing-service.example/", METHOD_NAME);
			soapReq.addProperty("Llave", Llave);
			// ID_App is sent as an int property, next to the Llave string.
			soapReq.addProperty("ID_App", ID_App);
		envelope.setOutputSoapObject(soapReq);

		HttpTransportSE httpTransport = new HttpTransportSE(url, timeOut);
		try {
			if (httpHeaders != null) {
				httpTransport.call("http://licensing-service.example/" + METHOD_NAME, envelope, httpHeaders);
			} else {
				httpTransport.call("http://licensing-service.example/" + METHOD_NAME, envelope);
			}
			Object resultado2 = envelope.bodyIn;
			// A fault becomes an Exception that carries the faultstring and goes to the handler,
			// and the method then falls through to return "".
			if (resultado2 instanceof org.ksoap2.SoapFault) {
				org.ksoap2.SoapFault info = (org.ksoap2.SoapFault)resultado2;
				Exception ex = new Exception(info.faultstring);
				if (eventHandler != null)
					eventHandler.Wsdl2CodeFinishedWithException(ex);
				}
				else {
				SoapObject resultsRequestSOAP = (SoapObject)resultado2;
				if (resultsRequestSOAP.getPropertyCount() > 0) {
				Object result = resultsRequestSOAP.getProperty(0);
				if(result != null){
					// An exact SoapPrimitive is returned as its text and a String as it is; any
					// other type of property gives "".
					if (result.getClass().equals(SoapPrimitive.class)){
						SoapPrimitive sResultadoSoap =(SoapPrimitive)result;
						return sResultadoSoap.toString();
					}
					else if(result instanceof String){
						String result3 = (String)result;
						return result3;
					}
				}
				}
			}
		}
		catch (Exception e) {
			if (eventHandler != null)
			eventHandler.Wsdl2CodeFinishedWithException(e);

			e.printStackTrace();
		}
		return "";
	}


	public void ConfigAsync(final int App, final String Key, final int ID_Empresa) throws Exception {
		if (eventHandler == null)
			throw new Exception("Async Methods Requires IWsdl2CodeEvents");

		ConfigAsync(App, Key, ID_Empresa, null);
	}


	public void ConfigAsync(final int App, final String Key, final int ID_Empresa, final List<HeaderProperty> httpHeaders) throws Exception {
		new AsyncTask<Void, Void, VectorString> () {
				@Override
					protected void onPreExecute() {
							eventHandler.Wsdl2CodeStartedRequest(); // on start
					}

				@Override
					protected VectorString doInBackground(Void... params) {
							return Config(App, Key, ID_Empresa, httpHeaders); // call a sync method
					}
				@Override
					protected void onPostExecute(VectorString result) {
							eventHandler.Wsdl2CodeEndedRequest(); // on end
							// Config returns null on every failure path, so after an error this
							// call to Wsdl2CodeFinished does not happen.
							if (result != null)
							eventHandler.Wsdl2CodeFinished("Config", result); // with result
					}
		}.execute();
	}

	public VectorString Config(int App, String Key, int ID_Empresa ) {
		return Config(App, Key, ID_Empresa, null);
	}

	public VectorString Config(int App, String Key, int ID_Empresa, List<HeaderProperty> httpHeaders) {
		// Creando el objeto SoapSerializationEnvelop de forma implícita
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.implicitTypes = true;
		envelope.dotNet = true;
		// Se crea e invoca el WebService mediante el protocolo SOAP
		String METHOD_NAME = "Config";
		SoapObject soapReq = new SoapObject("http://licensing-service.example/", METHOD_NAME);
			// The three fields are sent as properties named App, Key and ID_Empresa, in that
			// order.
			soapReq.addProperty("App", App);
			soapReq.addProperty("Key", Key);
			soapReq.addProperty("ID_Empresa", ID_Empresa);
		envelope.setOutputSoapObject(soapReq);

		HttpTransportSE httpTransport = new HttpTransportSE(url, timeOut);
		try {
			if (httpHeaders != null) {
				httpTransport.call("http://licensing-service.example/" + METHOD_NAME, envelope, httpHeaders);
			} else {
				httpTransport.call("http://licensing-service.example/" + METHOD_NAME, envelope);
			}
			Object resultado2 = envelope.bodyIn;
			if (resultado2 instanceof org.ksoap2.SoapFault) {
				org.ksoap2.SoapFault info = (org.ksoap2.SoapFault)resultado2;
				Exception ex = new Exception(info.faultstring);
				if (eventHandler != null)
					eventHandler.Wsdl2CodeFinishedWithException(ex);
				}
				else {
				SoapObject resultsRequestSOAP = (SoapObject)resultado2;
				if (resultsRequestSOAP.getPropertyCount() > 0) {
				// The first property must be a SoapObject. A primitive there throws
				// ClassCastException, which the catch below reports and turns into null.
				VectorString retornado = new VectorString((SoapObject)resultsRequestSOAP.getProperty(0));
				return retornado;
			}
		}
		}
		catch (Exception e) {
			if (eventHandler != null)
			eventHandler.Wsdl2CodeFinishedWithException(e);

			e.printStackTrace();
		}
		// Reached after a fault, an exception or a reply with no properties.
		return null;
	}
}
