/*
 * Wraps four operations of a patient SOAP service: Guardar, Obtener, Buscador and Info. Each has a
 * blocking method and an AsyncTask wrapper. Every blocking method builds a SOAP 1.1 envelope from
 * its arguments and calls url with the fixed timeOut. It then wraps the first property of the
 * reply in Paciente, VectorPaciente or VectorString; a fault or exception goes to eventHandler and
 * the method returns null. The wrappers run the blocking method on a worker thread, report start
 * and end to eventHandler on the UI thread, and pass a non-null result to Wsdl2CodeFinished under
 * the name of the operation.
 */
package co.RalreVex.Android.ws;

import android.os.AsyncTask;

import co.RalreVex.Android.Common.Paciente;

import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Pacientes {

	// Wsdl2Code Members
	public IWsdl2CodeEvents eventHandler;

	// SOAP protocol version
	public WS_Enums.SoapProtocolVersion soapVersion;

	// Default Namespace
	public String NAMESPACE = "https://patients-service.example/";
	public String url = "";
	/**
	 * Evaluates to 36000 and is passed to HttpTransportSE as milliseconds; this class has no
	 * setter or constructor that changes it.
	 */
	public int timeOut = 600 * 60;

	// Constructors

	public Pacientes () { }

	public Pacientes (IWsdl2CodeEvents EventHandler) {
		this.eventHandler = EventHandler;
	}

	public Pacientes (IWsdl2CodeEvents EventHandler, String Url) {
		this.eventHandler = EventHandler;
		url = Url;
	}


	// Helpers
	public void setUrl(String Url) {
		url = Url;
	}

// *********************************************************
// Methods
// *********************************************************

	// Async Methods  

	public void GuardarAsync(final Paciente paciente) throws Exception {
		// A missing handler is rejected here. The overload that takes headers skips this check,
		// yet its onPreExecute calls eventHandler with no check, so the handler must be set first.
		if (eventHandler == null)
			throw new Exception("Async Methods Requires IWsdl2CodeEvents");

		GuardarAsync(paciente, null);
	}


	public void GuardarAsync(final Paciente paciente, final List<HeaderProperty> httpHeaders) throws Exception {
		// The captured paciente is read on the worker thread when Guardar serializes it, so
		// changing it after execute() can race with that read.
		new AsyncTask<Void, Void, Paciente> () {
				@Override
					protected void onPreExecute() {
							eventHandler.Wsdl2CodeStartedRequest(); // on start
					}

				@Override
					protected Paciente doInBackground(Void... params) {
							return Guardar(paciente, httpHeaders); // call a sync method
					}
				@Override
					protected void onPostExecute(Paciente result) {
							eventHandler.Wsdl2CodeEndedRequest(); // on end
							// Guardar returns null after any fault or exception, so a failed save
							// gives Started, the exception (sent from the worker thread), then
							// Ended, and no Finished.
							if (result != null)
							eventHandler.Wsdl2CodeFinished("Guardar", result); // with result
					}
		}.execute();
	}

	public Paciente Guardar(Paciente paciente ) {
		return Guardar(paciente, null);
	}

	public Paciente Guardar(Paciente paciente, List<HeaderProperty> httpHeaders) {
		// Creando el objeto SoapSerializationEnvelop de forma implícita
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.implicitTypes = true;
		envelope.dotNet = true;
		// Se crea e invoca el WebService mediante el protocolo SOAP
		String METHOD_NAME = "Guardar";
		SoapObject soapReq = new SoapObject("https://patients-service.example/", METHOD_NAME);
	    // The mapping is registered on this envelope only, so it is redone for every request; it
	    // links the paciente element in this namespace to the Paciente class for serialization.
	    envelope.addMapping("https://patients-service.example/","paciente",Paciente.class);
			soapReq.addProperty("paciente", paciente);
		envelope.setOutputSoapObject(soapReq);

		HttpTransportSE httpTransport = new HttpTransportSE(url, timeOut);
		try {
			if (httpHeaders != null) {
				httpTransport.call("https://patients-service.example/" + METHOD_NAME, envelope, httpHeaders);
			} else {
				httpTransport.call("https://patients-service.example/" + METHOD_NAME, envelope);
			}
			Object resultado = envelope.bodyIn;
			// A fault becomes an Exception with the faultstring of the server and goes to the
			// handler; the method then falls through to return null.
			if (resultado instanceof org.ksoap2.SoapFault) {
				org.ksoap2.SoapFault info = (org.ksoap2.SoapFault)resultado;
				Exception ex = new Exception(info.faultstring);
				if (eventHandler != null)
					eventHandler.Wsdl2CodeFinishedWithException(ex);
				}
				else {
				SoapObject resultsRequestSOAP = (SoapObject)resultado;
				if (resultsRequestSOAP.getPropertyCount() > 0) {
				// The first property is cast to SoapObject and given to the Paciente constructor.
				// A primitive there throws ClassCastException, which the catch below handles.
				return new Paciente((SoapObject)resultsRequestSOAP.getProperty(0));
			}
		}
		}
		catch (Exception e) {
			if (eventHandler != null)
			eventHandler.Wsdl2CodeFinishedWithException(e);

			e.printStackTrace();
		}
		// Also reached when the reply has no properties; in that case no callback is made.
		return null;
	}


	public void ObtenerAsync(final String Documento) throws Exception {
		if (eventHandler == null)
			throw new Exception("Async Methods Requires IWsdl2CodeEvents");

		ObtenerAsync(Documento, null);
	}


	public void ObtenerAsync(final String Documento, final List<HeaderProperty> httpHeaders) throws Exception {
		new AsyncTask<Void, Void, Paciente> () {
				@Override
					protected void onPreExecute() {
							eventHandler.Wsdl2CodeStartedRequest(); // on start
					}

				@Override
					protected Paciente doInBackground(Void... params) {
							return Obtener(Documento, httpHeaders); // call a sync method
					}
				@Override
					protected void onPostExecute(Paciente result) {
							eventHandler.Wsdl2CodeEndedRequest(); // on end
							// A null result covers a fault, an exception and an empty reply alike;
							// for an empty reply the listener sees only Started and Ended.
							if (result != null)
							eventHandler.Wsdl2CodeFinished("Obtener", result); // with result
					}
		}.execute();
	}

	public Paciente Obtener(String Documento ) {
		return Obtener(Documento, null);
	}

	public Paciente Obtener(String Documento, List<HeaderProperty> httpHeaders) {
		// Creando el objeto SoapSerializationEnvelop de forma implícita
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.implicitTypes = true;
		envelope.dotNet = true;
		// Se crea e invoca el WebService mediante el protocolo SOAP
		String METHOD_NAME = "Obtener";
		SoapObject soapReq = new SoapObject("https://patients-service.example/", METHOD_NAME);
			// The property name is Documento with a capital D, while Buscador sends documento; XML
			// element names are case-sensitive.
			soapReq.addProperty("Documento", Documento);
		envelope.setOutputSoapObject(soapReq);

		HttpTransportSE httpTransport = new HttpTransportSE(url, timeOut);
		try {
			if (httpHeaders != null) {
				httpTransport.call("https://patients-service.example/" + METHOD_NAME, envelope, httpHeaders);
			} else {
				httpTransport.call("https://patients-service.example/" + METHOD_NAME, envelope);
			}
			Object resultado = envelope.bodyIn;
			if (resultado instanceof org.ksoap2.SoapFault) {
				org.ksoap2.SoapFault info = (org.ksoap2.SoapFault)resultado;
				Exception ex = new Exception(info.faultstring);
				if (eventHandler != null)
					eventHandler.Wsdl2CodeFinishedWithException(ex);
				}
				else {
				SoapObject resultsRequestSOAP = (SoapObject)resultado;
				if (resultsRequestSOAP.getPropertyCount() > 0) {
				// Parsed as in Guardar: the first property, cast to SoapObject, builds the
				// Paciente.
				return new Paciente((SoapObject)resultsRequestSOAP.getProperty(0));
			}
		}
		}
		catch (Exception e) {
			if (eventHandler != null)
			eventHandler.Wsdl2CodeFinishedWithException(e);

			e.printStackTrace();
		}
		return null;
	}


	public void BuscadorAsync(final int idPaciente, final int clase, final String documento, final String Apellido1, final String Apellido2, final String Nombre1, final String Nombre2, final int ID_Empresa, final int ID_Profesion, final int ID_Aficion, final int cv) throws Exception {
		if (eventHandler == null)
			throw new Exception("Async Methods Requires IWsdl2CodeEvents");

		// All eleven filters are passed on unchanged and in order, with null headers.
		BuscadorAsync(idPaciente, clase, documento, Apellido1, Apellido2, Nombre1, Nombre2, ID_Empresa, ID_Profesion, ID_Aficion, cv, null);
	}


	public void BuscadorAsync(final int idPaciente, final int clase, final String documento, final String Apellido1, final String Apellido2, final String Nombre1, final String Nombre2, final int ID_Empresa, final int ID_Profesion, final int ID_Aficion, final int cv, final List<HeaderProperty> httpHeaders) throws Exception {
		new AsyncTask<Void, Void, VectorPaciente> () {
				@Override
					protected void onPreExecute() {
							eventHandler.Wsdl2CodeStartedRequest(); // on start
					}

				@Override
					protected VectorPaciente doInBackground(Void... params) {
							return Buscador(idPaciente, clase, documento, Apellido1, Apellido2, Nombre1, Nombre2, ID_Empresa, ID_Profesion, ID_Aficion, cv, httpHeaders); // call a sync method
					}
				@Override
					protected void onPostExecute(VectorPaciente result) {
							eventHandler.Wsdl2CodeEndedRequest(); // on end
							if (result != null)
							eventHandler.Wsdl2CodeFinished("Buscador", result); // with result
					}
		}.execute();
	}

	public VectorPaciente Buscador(int idPaciente, int clase, String documento, String Apellido1, String Apellido2, String Nombre1, String Nombre2, int ID_Empresa, int ID_Profesion, int ID_Aficion, int cv ) {
		return Buscador(idPaciente, clase, documento, Apellido1, Apellido2, Nombre1, Nombre2, ID_Empresa, ID_Profesion, ID_Aficion, cv, null);
	}

	public VectorPaciente Buscador(int idPaciente, int clase, String documento, String Apellido1, String Apellido2, String Nombre1, String Nombre2, int ID_Empresa, int ID_Profesion, int ID_Aficion, int cv, List<HeaderProperty> httpHeaders) {
		// Creando el objeto SoapSerializationEnvelop de forma implícita
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.implicitTypes = true;
		envelope.dotNet = true;
		// Se crea e invoca el WebService mediante el protocolo SOAP
		String METHOD_NAME = "Buscador";
		SoapObject soapReq = new SoapObject("https://patients-service.example/", METHOD_NAME);
			// Each filter becomes a property with the name written here. These strings and their
			// order are what the service receives, so renaming a Java parameter changes nothing
			// sent over the network.
			soapReq.addProperty("idPaciente", idPaciente);
			soapReq.addProperty("clase", clase);
			soapReq.addProperty("documento", documento);
			soapReq.addProperty("Apellido1", Apellido1);
			soapReq.addProperty("Apellido2", Apellido2);
			soapReq.addProperty("Nombre1", Nombre1);
			soapReq.addProperty("Nombre2", Nombre2);
			soapReq.addProperty("ID_Empresa", ID_Empresa);
			soapReq.addProperty("ID_Profesion", ID_Profesion);
			soapReq.addProperty("ID_Aficion", ID_Aficion);
			soapReq.addProperty("cv", cv);
		envelope.setOutputSoapObject(soapReq);

		HttpTransportSE httpTransport = new HttpTransportSE(url, timeOut);
		try {
			if (httpHeaders != null) {
				httpTransport.call("https://patients-service.example/" + METHOD_NAME, envelope, httpHeaders);
			} else {
				httpTransport.call("https://patients-service.example/" + METHOD_NAME, envelope);
			}
			Object resultado = envelope.bodyIn;
			if (resultado instanceof org.ksoap2.SoapFault) {
				org.ksoap2.SoapFault info = (org.ksoap2.SoapFault)resultado;
				Exception ex = new Exception(info.faultstring);
				if (eventHandler != null)
					eventHandler.Wsdl2CodeFinishedWithException(ex);
				}
				else {
				SoapObject resultsRequestSOAP = (SoapObject)resultado;
				if (resultsRequestSOAP.getPropertyCount() > 0) {
				// The first property, cast to SoapObject, is given whole to VectorPaciente.
				return new VectorPaciente((SoapObject)resultsRequestSOAP.getProperty(0));
			}
		}
		}
		catch (Exception e) {
			if (eventHandler != null)
			eventHandler.Wsdl2CodeFinishedWithException(e);

			e.printStackTrace();
		}
		// Also reached for a reply with no properties, with no exception callback.
		return null;
	}


	public void InfoAsync(final String Documento, final int CV) throws Exception {
		if (eventHandler == null)
			throw new Exception("Async Methods Requires IWsdl2CodeEvents");

		InfoAsync(Documento, CV, null);
	}


	public void InfoAsync(final String Documento, final int CV, final List<HeaderProperty> httpHeaders) throws Exception {
		new AsyncTask<Void, Void, VectorString> () {
				@Override
					protected void onPreExecute() {
							eventHandler.Wsdl2CodeStartedRequest(); // on start
					}

				@Override
					protected VectorString doInBackground(Void... params) {
							return Info(Documento, CV, httpHeaders); // call a sync method
					}
				@Override
					protected void onPostExecute(VectorString result) {
							eventHandler.Wsdl2CodeEndedRequest(); // on end
							// On an empty reply Info returns null without calling the exception
							// callback, so the listener sees only Started and Ended.
							if (result != null)
							eventHandler.Wsdl2CodeFinished("Info", result); // with result
					}
		}.execute();
	}

	public VectorString Info(String Documento, int CV ) {
		return Info(Documento, CV, null);
	}

	public VectorString Info(String Documento, int CV, List<HeaderProperty> httpHeaders) {
		// Creando el objeto SoapSerializationEnvelop de forma implícita
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.implicitTypes = true;
		envelope.dotNet = true;
		// Se crea e invoca el WebService mediante el protocolo SOAP
		String METHOD_NAME = "Info";
		SoapObject soapReq = new SoapObject("https://patients-service.example/", METHOD_NAME);
			soapReq.addProperty("Documento", Documento);
			// CV is capitalised here, unlike cv in Buscador, and the service sees that name
			// exactly as written.
			soapReq.addProperty("CV", CV);
		envelope.setOutputSoapObject(soapReq);

		HttpTransportSE httpTransport = new HttpTransportSE(url, timeOut);
		try {
			if (httpHeaders != null) {
				httpTransport.call("https://patients-service.example/" + METHOD_NAME, envelope, httpHeaders);
			} else {
				httpTransport.call("https://patients-service.example/" + METHOD_NAME, envelope);
			}
			Object resultado = envelope.bodyIn;
			if (resultado instanceof org.ksoap2.SoapFault) {
				org.ksoap2.SoapFault info = (org.ksoap2.SoapFault)resultado;
				Exception ex = new Exception(info.faultstring);
				if (eventHandler != null)
					eventHandler.Wsdl2CodeFinishedWithException(ex);
				}
				else {
				SoapObject resultsRequestSOAP = (SoapObject)resultado;
				if (resultsRequestSOAP.getPropertyCount() > 0) {
				// Cast to SoapObject. A primitive reply throws ClassCastException, which the catch
				// reports and turns into null.
				return new VectorString((SoapObject)resultsRequestSOAP.getProperty(0));
			}
		}
		}
		catch (Exception e) {
			if (eventHandler != null)
			eventHandler.Wsdl2CodeFinishedWithException(e);

			e.printStackTrace();
		}
		return null;
	}
}
