/*
 * Callbacks the service classes use to report request start, end, result and failure.
 */
package co.RalreVex.Android.ws;

public interface IWsdl2CodeEvents {
	public void Wsdl2CodeFinished(String methodName , Object Data);
	public void Wsdl2CodeFinishedWithException(Exception ex);
	public void Wsdl2CodeEndedRequest();
	public void Wsdl2CodeStartedRequest();
}
