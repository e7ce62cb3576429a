package co.RalreVex.Android.ws;

import android.os.AsyncTask;
import android.util.Base64;

import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Fotos
{
	public String NAMESPACE = "https://ws.photoservice.example/";
	public String url = "";
	public int timeOut = 60000;
	public WS_Enums.SoapProtocolVersion soapVersion;
    public IWsdl2CodeEvents eventHandler;
	


	public Fotos()
	{
	}
    
    public Fotos(IWsdl2CodeEvents eventHandler)
	{
		this.eventHandler = eventHandler;
	}
	
	public Fotos(IWsdl2CodeEvents eventHandler,String url)
	{
		this.eventHandler = eventHandler;
		this.url = url;
	}
	
	public Fotos(IWsdl2CodeEvents eventHandler,String url,int Timeout)
	{
		this.eventHandler = eventHandler;
		this.url = url;
		setTimeOut(Timeout);
	}
	public void setTimeOut(int timeout)
	{
		this.timeOut = timeout * 1000;
	}
	public void setUrl(String url)
	{
		this.url = url;
	}


	/*
	<br>
	<b>Metodo:  public void GuardarAsync (String Documento, byte[] Imagen, String extra) throws Exception</b>
	<br>
	<b>Summary:</b>
	<br>
	    Invokes the Guardar method asynchronously
	<br>
	<b>Parameter:</b> String  Documento
	<br>
	<b>Parameter:</b> byte[]  Imagen
	<br>
	<b>Parameter:</b> String  extra
	<br>
	*/

    public void GuardarAsync(String Documento, byte[] Imagen, String extra) throws Exception
    {		
		if (eventHandler == null)
			throw new Exception("Async Methods Requires IWsdl2CodeEvents");
           
		GuardarAsync(Documento,Imagen,extra,null);                        
	}        
	
	/*
		<br>
		<b>Metodo:  public void GuardarAsync (String Documento, byte[] Imagen, String extra,List<HeaderProperty> headers) throws Exception</b>
		<br>
		<b>Summary:</b>
		<br>
		    Invokes the Guardar method asynchronously
		<br>
		<b>Parameter:</b> String  Documento
		<br>
		<b>Parameter:</b> byte[]  Imagen
		<br>
		<b>Parameter:</b> String  extra
		<br>
		<b>Parameter:</b> List<HeaderProperty> headers
	*/

    public void GuardarAsync(final String Documento, final byte[] Imagen, final String extra,final List<HeaderProperty> headers) throws Exception
    {		
		 AsyncTask<Void,Void,String> updateTask =  new AsyncTask<Void,Void,String>()
		 {
		 	//the web method name for the web service
		    private final String methodName = "Guardar";
		    
            @Override
            protected void onPreExecute() 
            {             	            	             
                 eventHandler.Wsdl2CodeStartedRequest();                         
            }
                                                                  
            @Override
            protected String doInBackground(Void... params) 
            {
                return Guardar(Documento,Imagen,extra,headers);                        
            }
                                        
            @Override
            protected void onPostExecute(String result) 
            {
             	eventHandler.Wsdl2CodeEndedRequest();
             	
                 if (result != null)
 	        		  
                    eventHandler.Wsdl2CodeFinished(methodName, result);                        
            }                                        
        };
                                	
                                	
        updateTask.execute();    
	}        	


	
	/*
		<br>
		<b>Metodo:  public String Guardar(String Documento, byte[] Imagen, String extra)</b>
		<br>
		<b>Summary:</b>
		<br>
		    Invokes the Guardar method syncronously
		<br>
		<b>Remarks</b>
		<br>
		<b>Parameter:</b> String  Documento
		<br>
		<b>Parameter:</b> byte[]  Imagen
		<br>
		<b>Parameter:</b> String  extra
		<br>
		*/
    
    public String Guardar(String Documento, byte[] Imagen, String extra)
    {
		return Guardar(Documento,Imagen,extra,null);	   
    }

	
	/*
		<br>
		<b>Metodo:  public String Guardar(String Documento, byte[] Imagen, String extra,List<HeaderProperty> headers)</b>
		<br>
		<b>Summary:</b>
		<br>
		    Invokes the Guardar method syncronously
		<br>
		<b>Remarks</b>
		<br>
		<b>Parameter:</b> String  Documento
		<br>
		<b>Parameter:</b> byte[]  Imagen
		<br>
		<b>Parameter:</b> String  extra
		*/
    
    public String Guardar(String Documento, byte[] Imagen, String extra,List<HeaderProperty> headers)	
    {		
		final String methodName = "Guardar";
        String result = "";
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                                                                                        
        envelope.implicitTypes = true;
        envelope.dotNet=true;

        SoapObject input = new SoapObject("https://ws.photoservice.example/", methodName);                                                      
        input.addProperty("Documento",Documento);
        input.addProperty("Imagen",Base64.encodeToString(Imagen, Base64.DEFAULT));
        input.addProperty("extra",extra);
                
        envelope.setOutputSoapObject(input);

		SoapPrimitive resultSoap;

		HttpTransportSE androidHttpTranport = new HttpTransportSE(url,timeOut);
        
        try 
        {							        
					
			if (headers != null)
                androidHttpTranport.call("https://ws.photoservice.example/" + methodName,envelope , headers);
            else
			    androidHttpTranport.call("https://ws.photoservice.example/" + methodName,envelope);
                 
                
            Object retObj = envelope.bodyIn;             
            if (retObj instanceof SoapFault) 
            {
            	 SoapFault fault =(SoapFault) retObj;
            	 Exception ex = new Exception(fault.faultstring);
            	 result = null;

            	 if (eventHandler != null)           		 
                 	eventHandler.Wsdl2CodeFinishedWithException(ex);
             } 
             else 
             {
                 SoapObject result_request = (SoapObject)retObj;                               
                 
                 if (result_request.getPropertyCount() > 0)
                 {	
                     Object obj = result_request.getProperty(0);                    
                     if (obj!= null && obj.getClass().equals(SoapPrimitive.class))      
                     {
                     	resultSoap =(SoapPrimitive)obj;
                     	result = resultSoap.toString();
                     	return result;
                     }
					 else if (obj!= null && obj instanceof String)
			         {
							result = (String)obj;
							return result;
          	         }

                 }
             }

			return result;                                		        
        } 
		catch (Exception e) 
		{
			result = null;
			if (eventHandler != null)
            	eventHandler.Wsdl2CodeFinishedWithException(e);
                         	
            e.printStackTrace();                 
        }
			         
        return result;
    }        
	/*
	<br>
	<b>Metodo:  public void GiroAsync (String Documento, String Nombre, int angulo) throws Exception</b>
	<br>
	<b>Summary:</b>
	<br>
	    Invokes the Giro method asynchronously
	<br>
	<b>Parameter:</b> String  Documento
	<br>
	<b>Parameter:</b> String  Nombre
	<br>
	<b>Parameter:</b> int  angulo
	<br>
	*/

    public void GiroAsync(String Documento, String Nombre, int angulo) throws Exception
    {		
		if (eventHandler == null)
			throw new Exception("Async Methods Requires IWsdl2CodeEvents");
           
		GiroAsync(Documento,Nombre,angulo,null);                        
	}        
	
	/*
		<br>
		<b>Metodo:  public void GiroAsync (String Documento, String Nombre, int angulo,List<HeaderProperty> headers) throws Exception</b>
		<br>
		<b>Summary:</b>
		<br>
		    Invokes the Giro method asynchronously
		<br>
		<b>Parameter:</b> String  Documento
		<br>
		<b>Parameter:</b> String  Nombre
		<br>
		<b>Parameter:</b> int  angulo
		<br>
		<b>Parameter:</b> List<HeaderProperty> headers
	*/

    public void GiroAsync(final String Documento, final String Nombre, final int angulo,final List<HeaderProperty> headers) throws Exception
    {		
		 AsyncTask<Void,Void,Boolean> updateTask =  new AsyncTask<Void,Void,Boolean>()
		 {
		 	//the web method name for the web service
		    private final String methodName = "Giro";
		    
            @Override
            protected void onPreExecute() 
            {             	            	             
                 eventHandler.Wsdl2CodeStartedRequest();                         
            }
                                                                  
            @Override
            protected Boolean doInBackground(Void... params) 
            {
                return Giro(Documento,Nombre,angulo,headers);                        
            }
                                        
            @Override
            protected void onPostExecute(Boolean result) 
            {
             	eventHandler.Wsdl2CodeEndedRequest();
             	
                 if (result != null)
 	        		  
                    eventHandler.Wsdl2CodeFinished(methodName, result);                        
            }                                        
        };
                                	
                                	
        updateTask.execute();    
	}        	


	
	/*
		<br>
		<b>Metodo:  public boolean Giro(String Documento, String Nombre, int angulo)</b>
		<br>
		<b>Summary:</b>
		<br>
		    Invokes the Giro method syncronously
		<br>
		<b>Remarks</b>
		<br>
		<b>Parameter:</b> String  Documento
		<br>
		<b>Parameter:</b> String  Nombre
		<br>
		<b>Parameter:</b> int  angulo
		<br>
		*/
    
    public boolean Giro(String Documento, String Nombre, int angulo)
    {
		return Giro(Documento,Nombre,angulo,null);	   
    }

	
	/*
		<br>
		<b>Metodo:  public boolean Giro(String Documento, String Nombre, int angulo,List<HeaderProperty> headers)</b>
		<br>
		<b>Summary:</b>
		<br>
		    Invokes the Giro method syncronously
		<br>
		<b>Remarks</b>
		<br>
		<b>Parameter:</b> String  Documento
		<br>
		<b>Parameter:</b> String  Nombre
		<br>
		<b>Parameter:</b> int  angulo
		*/
    
    public boolean Giro(String Documento, String Nombre, int angulo,List<HeaderProperty> headers)	
    {		
		final String methodName = "Giro";
        boolean result = false;
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                                                                                        
        envelope.implicitTypes = true;
        envelope.dotNet=true;

        SoapObject input = new SoapObject("https://ws.photoservice.example/", methodName);                                                      
        input.addProperty("Documento",Documento);
        input.addProperty("Nombre",Nombre);
        input.addProperty("angulo",angulo);
                
        envelope.setOutputSoapObject(input);

		SoapPrimitive resultSoap;

		HttpTransportSE androidHttpTranport = new HttpTransportSE(url,timeOut);
        
        try 
        {							        
					
			if (headers != null)
                androidHttpTranport.call("https://ws.photoservice.example/" + methodName,envelope , headers);
            else
			    androidHttpTranport.call("https://ws.photoservice.example/" + methodName,envelope);
                 
                
            Object retObj = envelope.bodyIn;             
            if (retObj instanceof SoapFault) 
            {
            	 SoapFault fault =(SoapFault) retObj;
            	 Exception ex = new Exception(fault.faultstring);

            	 if (eventHandler != null)           		 
                 	eventHandler.Wsdl2CodeFinishedWithException(ex);
             } 
             else 
             {
                 SoapObject result_request = (SoapObject)retObj;                               
                 
                 if (result_request.getPropertyCount() > 0)
                 {	
                     Object obj = result_request.getProperty(0);                    
                     if (obj!= null && obj.getClass().equals(SoapPrimitive.class))      
                     {
                     	resultSoap =(SoapPrimitive)obj;
                     	result = Boolean.parseBoolean(resultSoap.toString());
                     	return result;
                     }
					 else if (obj!= null && obj instanceof Boolean)
			         {
							result = (Boolean)obj;
							return result;
          	         }

                 }
             }

			return result;                                		        
        } 
		catch (Exception e) 
		{
			result = false;
			if (eventHandler != null)
            	eventHandler.Wsdl2CodeFinishedWithException(e);
                         	
            e.printStackTrace();                 
        }
			         
        return result;
    }        
	/*
	<br>
	<b>Metodo:  public void BorrarAsync (String Documento, String Nombre) throws Exception</b>
	<br>
	<b>Summary:</b>
	<br>
	    Invokes the Borrar method asynchronously
	<br>
	<b>Parameter:</b> String  Documento
	<br>
	<b>Parameter:</b> String  Nombre
	<br>
	*/

    public void BorrarAsync(String Documento, String Nombre) throws Exception
    {		
		if (eventHandler == null)
			throw new Exception("Async Methods Requires IWsdl2CodeEvents");
           
		BorrarAsync(Documento,Nombre,null);                        
	}        
	
	/*
		<br>
		<b>Metodo:  public void BorrarAsync (String Documento, String Nombre,List<HeaderProperty> headers) throws Exception</b>
		<br>
		<b>Summary:</b>
		<br>
		    Invokes the Borrar method asynchronously
		<br>
		<b>Parameter:</b> String  Documento
		<br>
		<b>Parameter:</b> String  Nombre
		<br>
		<b>Parameter:</b> List<HeaderProperty> headers
	*/

    public void BorrarAsync(final String Documento, final String Nombre,final List<HeaderProperty> headers) throws Exception
    {		
		 AsyncTask<Void,Void,String> updateTask =  new AsyncTask<Void,Void,String>()
		 {
		 	//the web method name for the web service
		    private final String methodName = "Borrar";
		    
            @Override
            protected void onPreExecute() 
            {             	            	             
                 eventHandler.Wsdl2CodeStartedRequest();                         
            }
                                                                  
            @Override
            protected String doInBackground(Void... params) 
            {
                return Borrar(Documento,Nombre,headers);                        
            }
                                        
            @Override
            protected void onPostExecute(String result) 
            {
             	eventHandler.Wsdl2CodeEndedRequest();
             	
                 if (result != null)
 	        		  
                    eventHandler.Wsdl2CodeFinished(methodName, result);                        
            }                                        
        };
                                	
                                	
        updateTask.execute();    
	}        	


	
	/*
		<br>
		<b>Metodo:  public String Borrar(String Documento, String Nombre)</b>
		<br>
		<b>Summary:</b>
		<br>
		    Invokes the Borrar method syncronously
		<br>
		<b>Remarks</b>
		<br>
		<b>Parameter:</b> String  Documento
		<br>
		<b>Parameter:</b> String  Nombre
		<br>
		*/
    
    public String Borrar(String Documento, String Nombre)
    {
		return Borrar(Documento,Nombre,null);	   
    }

	
	/*
		<br>
		<b>Metodo:  public String Borrar(String Documento, String Nombre,List<HeaderProperty> headers)</b>
		<br>
		<b>Summary:</b>
		<br>
		    Invokes the Borrar method syncronously
		<br>
		<b>Remarks</b>
		<br>
		<b>Parameter:</b> String  Documento
		<br>
		<b>Parameter:</b> String  Nombre
		*/
    
    public String Borrar(String Documento, String Nombre,List<HeaderProperty> headers)	
    {		
		final String methodName = "Borrar";
        String result = "";
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                                                                                        
        envelope.implicitTypes = true;
        envelope.dotNet=true;

        SoapObject input = new SoapObject("https://ws.photoservice.example/", methodName);                                                      
        input.addProperty("Documento",Documento);
        input.addProperty("Nombre",Nombre);
                
        envelope.setOutputSoapObject(input);

		SoapPrimitive resultSoap;

		HttpTransportSE androidHttpTranport = new HttpTransportSE(url,timeOut);
        
        try 
        {							        
					
			if (headers != null)
                androidHttpTranport.call("https://ws.photoservice.example/" + methodName,envelope , headers);
            else
			    androidHttpTranport.call("https://ws.photoservice.example/" + methodName,envelope);
                 
                
            Object retObj = envelope.bodyIn;             
            if (retObj instanceof SoapFault) 
            {
            	 SoapFault fault =(SoapFault) retObj;
            	 Exception ex = new Exception(fault.faultstring);

            	 if (eventHandler != null)           		 
                 	eventHandler.Wsdl2CodeFinishedWithException(ex);
             } 
             else 
             {
                 SoapObject result_request = (SoapObject)retObj;                               
                 
                 if (result_request.getPropertyCount() > 0)
                 {	
                     Object obj = result_request.getProperty(0);                    
                     if (obj!= null && obj.getClass().equals(SoapPrimitive.class))      
                     {
                     	resultSoap =(SoapPrimitive)obj;
                     	result = resultSoap.toString();
                     	return result;
                     }
					 else if (obj!= null && obj instanceof String)
			         {
							result = (String)obj;
							return result;
          	         }

                 }
             }

			return result;                                		        
        } 
		catch (Exception e) 
		{
			result = "";
			if (eventHandler != null)
            	eventHandler.Wsdl2CodeFinishedWithException(e);
                         	
            e.printStackTrace();                 
        }
			         
        return result;
    }        
	/*
	<br>
	<b>Metodo:  public void UpdateAsync (String Documento, String Nombre) throws Exception</b>
	<br>
	<b>Summary:</b>
	<br>
	    Invokes the Update method asynchronously
	<br>
	<b>Parameter:</b> String  Documento
	<br>
	<b>Parameter:</b> String  Nombre
	<br>
	*/

    public void UpdateAsync(String Documento, String Nombre) throws Exception
    {		
		if (eventHandler == null)
			throw new Exception("Async Methods Requires IWsdl2CodeEvents");
           
		UpdateAsync(Documento,Nombre,null);                        
	}        
	
	/*
		<br>
		<b>Metodo:  public void UpdateAsync (String Documento, String Nombre,List<HeaderProperty> headers) throws Exception</b>
		<br>
		<b>Summary:</b>
		<br>
		    Invokes the Update method asynchronously
		<br>
		<b>Parameter:</b> String  Documento
		<br>
		<b>Parameter:</b> String  Nombre
		<br>
		<b>Parameter:</b> List<HeaderProperty> headers
	*/

    public void UpdateAsync(final String Documento, final String Nombre,final List<HeaderProperty> headers) throws Exception
    {		
		 AsyncTask<Void,Void,String> updateTask =  new AsyncTask<Void,Void,String>()
		 {
		 	//the web method name for the web service
		    private final String methodName = "Update";
		    
            @Override
            protected void onPreExecute() 
            {             	            	             
                 eventHandler.Wsdl2CodeStartedRequest();                         
            }
                                                                  
            @Override
            protected String doInBackground(Void... params) 
            {
                return Update(Documento,Nombre,headers);                        
            }
                                        
            @Override
            protected void onPostExecute(String result) 
            {
             	eventHandler.Wsdl2CodeEndedRequest();
             	
                 if (result != null)
 	        		  
                    eventHandler.Wsdl2CodeFinished(methodName, result);                        
            }                                        
        };
                                	
                                	
        updateTask.execute();    
	}        	


	
	/*
		<br>
		<b>Metodo:  public String Update(String Documento, String Nombre)</b>
		<br>
		<b>Summary:</b>
		<br>
		    Invokes the Update method syncronously
		<br>
		<b>Remarks</b>
		<br>
		<b>Parameter:</b> String  Documento
		<br>
		<b>Parameter:</b> String  Nombre
		<br>
		*/
    
    public String Update(String Documento, String Nombre)
    {
		return Update(Documento,Nombre,null);	   
    }

	
	/*
		<br>
		<b>Metodo:  public String Update(String Documento, String Nombre,List<HeaderProperty> headers)</b>
		<br>
		<b>Summary:</b>
		<br>
		    Invokes the Update method syncronously
		<br>
		<b>Remarks</b>
		<br>
		<b>Parameter:</b> String  Documento
		<br>
		<b>Parameter:</b> String  Nombre
		*/
    
    public String Update(String Documento, String Nombre,List<HeaderProperty> headers)	
    {		
		final String methodName = "Update";
        String result = "";
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                                                                                        
        envelope.implicitTypes = true;
        envelope.dotNet=true;

        SoapObject input = new SoapObject("https://ws.photoservice.example/", methodName);                                                      
        input.addProperty("Documento",Documento);
        input.addProperty("Nombre",Nombre);
                
        envelope.setOutputSoapObject(input);

		SoapPrimitive resultSoap;

		HttpTransportSE androidHttpTranport = new HttpTransportSE(url,timeOut);
        
        try 
        {							        
					
			if (headers != null)
                androidHttpTranport.call("https://ws.photoservice.example/" + methodName,envelope , headers);
            else
			    androidHttpTranport.call("https://ws.photoservice.example/" + methodName,envelope);
                 
                
            Object retObj = envelope.bodyIn;             
            if (retObj instanceof SoapFault) 
            {
            	 SoapFault fault =(SoapFault) retObj;
            	 Exception ex = new Exception(fault.faultstring);

            	 if (eventHandler != null)           		 
                 	eventHandler.Wsdl2CodeFinishedWithException(ex);
             } 
             else 
             {
                 SoapObject result_request = (SoapObject)retObj;                               
                 
                 if (result_request.getPropertyCount() > 0)
                 {	
                     Object obj = result_request.getProperty(0);                    
                     if (obj!= null && obj.getClass().equals(SoapPrimitive.class))      
                     {
                     	resultSoap =(SoapPrimitive)obj;
                     	result = resultSoap.toString();
                     	return result;
                     }
					 else if (obj!= null && obj instanceof String)
			         {
							result = (String)obj;
							return result;
          	         }

                 }
             }

			return result;                                		        
        } 
		catch (Exception e) 
		{
			result = "";
			if (eventHandler != null)
            	eventHandler.Wsdl2CodeFinishedWithException(e);
                         	
            e.printStackTrace();                 
        }
			         
        return result;
    }        
	/*
	<br>
	<b>Metodo:  public void ObtenerAsync (String Nombre) throws Exception</b>
	<br>
	<b>Summary:</b>
	<br>
	    Invokes the Obtener method asynchronously
	<br>
	<b>Parameter:</b> String  Nombre
	<br>
	*/

    public void ObtenerAsync(String Nombre) throws Exception
    {		
		if (eventHandler == null)
			throw new Exception("Async Methods Requires IWsdl2CodeEvents");
           
		ObtenerAsync(Nombre,null);                        
	}        
	
	/*
		<br>
		<b>Metodo:  public void ObtenerAsync (String Nombre,List<HeaderProperty> headers) throws Exception</b>
		<br>
		<b>Summary:</b>
		<br>
		    Invokes the Obtener method asynchronously
		<br>
		<b>Parameter:</b> String  Nombre
		<br>
		<b>Parameter:</b> List<HeaderProperty> headers
	*/

    public void ObtenerAsync(final String Nombre,final List<HeaderProperty> headers) throws Exception
    {		
		 AsyncTask<Void,Void,VectorByte> updateTask =  new AsyncTask<Void,Void,VectorByte>()
		 {
		 	//the web method name for the web service
		    private final String methodName = "Obtener";
		    
            @Override
            protected void onPreExecute() 
            {             	            	             
                 eventHandler.Wsdl2CodeStartedRequest();                         
            }
                                                                  
            @Override
            protected VectorByte doInBackground(Void... params) 
            {
                return Obtener(Nombre,headers);                        
            }
                                        
            @Override
            protected void onPostExecute(VectorByte result) 
            {
             	eventHandler.Wsdl2CodeEndedRequest();
             	
                 if (result != null)
 	        		  
                    eventHandler.Wsdl2CodeFinished(methodName, result);                        
            }                                        
        };
                                	
                                	
        updateTask.execute();    
	}        	


	
	/*
		<br>
		<b>Metodo:  public VectorByte Obtener(String Nombre)</b>
		<br>
		<b>Summary:</b>
		<br>
		    Invokes the Obtener method syncronously
		<br>
		<b>Remarks</b>
		<br>
		<b>Parameter:</b> String  Nombre
		<br>
		*/
    
    public VectorByte Obtener(String Nombre)
    {
		return Obtener(Nombre,null);	   
    }

	
	/*
		<br>
		<b>Metodo:  public VectorByte Obtener(String Nombre,List<HeaderProperty> headers)</b>
		<br>
		<b>Summary:</b>
		<br>
		    Invokes the Obtener method syncronously
		<br>
		<b>Remarks</b>
		<br>
		<b>Parameter:</b> String  Nombre
		*/
    
    public VectorByte Obtener(String Nombre,List<HeaderProperty> headers)	
    {		
		final String methodName = "Obtener";
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                                                                                        
        envelope.implicitTypes = true;
        envelope.dotNet=true;

        SoapObject input = new SoapObject("https://ws.photoservice.example/", methodName);                                                      
        input.addProperty("Nombre",Nombre);
                
        envelope.setOutputSoapObject(input);

		SoapPrimitive resultSoap;

		HttpTransportSE androidHttpTranport = new HttpTransportSE(url,timeOut);
        
        try 
        {							        
					
			if (headers != null)
                androidHttpTranport.call("https://ws.photoservice.example/" + methodName,envelope , headers);
            else
			    androidHttpTranport.call("https://ws.photoservice.example/" + methodName,envelope);
                 
                
            Object retObj = envelope.bodyIn;             
            if (retObj instanceof SoapFault) 
            {
            	 SoapFault fault =(SoapFault) retObj;
            	 Exception ex = new Exception(fault.faultstring);

            	 if (eventHandler != null)           		 
                 	eventHandler.Wsdl2CodeFinishedWithException(ex);
             } 
             else 
             {
                 SoapObject result_request = (SoapObject)retObj;                               
                 
                 if (result_request.getPropertyCount() > 0)
                 {	
                     resultSoap = (SoapPrimitive)result_request.getProperty(0);
		                   
					 return new VectorByte(resultSoap);
                 }
             }
             
             return null;                                           
                                 
         } 
         catch (Exception e) 
         {
        	 if (eventHandler != null)
          	    eventHandler.Wsdl2CodeFinishedWithException(e);
                           	
              e.printStackTrace();                 
          }
		         
         return null;
     }        
	/*
	<br>
	<b>Metodo:  public void ListarAsync (String Documento, int Tipo) throws Exception</b>
	<br>
	<b>Summary:</b>
	<br>
	    Invokes the Listar method asynchronously
	<br>
	<b>Parameter:</b> String  Documento
	<br>
	<b>Parameter:</b> int  Tipo
	<br>
	*/

    public void ListarAsync(String Documento, int Tipo) throws Exception
    {		
		if (eventHandler == null)
			throw new Exception("Async Methods Requires IWsdl2CodeEvents");
           
		ListarAsync(Documento,Tipo,null);                        
	}        
	
	/*
		<br>
		<b>Metodo:  public void ListarAsync (String Documento, int Tipo,List<HeaderProperty> headers) throws Exception</b>
		<br>
		<b>Summary:</b>
		<br>
		    Invokes the Listar method asynchronously
		<br>
		<b>Parameter:</b> String  Documento
		<br>
		<b>Parameter:</b> int  Tipo
		<br>
		<b>Parameter:</b> List<HeaderProperty> headers
	*/

    public void ListarAsync(final String Documento, final int Tipo,final List<HeaderProperty> headers) throws Exception
    {		
		 AsyncTask<Void,Void,VectorString> updateTask =  new AsyncTask<Void,Void,VectorString>()
		 {
		 	//the web method name for the web service
		    private final String methodName = "Listar";
		    
            @Override
            protected void onPreExecute() 
            {             	            	             
                 eventHandler.Wsdl2CodeStartedRequest();                         
            }
                                                                  
            @Override
            protected VectorString doInBackground(Void... params) 
            {
                return Listar(Documento,Tipo,headers);                        
            }
                                        
            @Override
            protected void onPostExecute(VectorString result) 
            {
             	eventHandler.Wsdl2CodeEndedRequest();
             	
                 if (result != null)
 	        		  
                    eventHandler.Wsdl2CodeFinished(methodName, result);                        
            }                                        
        };
                                	
                                	
        updateTask.execute();    
	}        	


	
	/*
		<br>
		<b>Metodo:  public VectorString Listar(String Documento, int Tipo)</b>
		<br>
		<b>Summary:</b>
		<br>
		    Invokes the Listar method syncronously
		<br>
		<b>Remarks</b>
		<br>
		<b>Parameter:</b> String  Documento
		<br>
		<b>Parameter:</b> int  Tipo
		<br>
		*/
    
    public VectorString Listar(String Documento, int Tipo)
    {
		return Listar(Documento,Tipo,null);	   
    }

	
	/*
		<br>
		<b>Metodo:  public VectorString Listar(String Documento, int Tipo,List<HeaderProperty> headers)</b>
		<br>
		<b>Summary:</b>
		<br>
		    Invokes the Listar method syncronously
		<br>
		<b>Remarks</b>
		<br>
		<b>Parameter:</b> String  Documento
		<br>
		<b>Parameter:</b> int  Tipo
		*/
    
    public VectorString Listar(String Documento, int Tipo,List<HeaderProperty> headers)	
    {		
		final String methodName = "Listar";
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                                                                                        
        envelope.implicitTypes = true;
        envelope.dotNet=true;

        SoapObject input = new SoapObject("https://ws.photoservice.example/", methodName);                                                      
        input.addProperty("Documento",Documento);
        input.addProperty("Tipo",Tipo);
                
        envelope.setOutputSoapObject(input);

		HttpTransportSE androidHttpTranport = new HttpTransportSE(url,timeOut);
        
        try 
        {							        
					
			if (headers != null)
                androidHttpTranport.call("https://ws.photoservice.example/" + methodName,envelope , headers);
            else
			    androidHttpTranport.call("https://ws.photoservice.example/" + methodName,envelope);
                 
                
            Object retObj = envelope.bodyIn;             
            if (retObj instanceof SoapFault) 
            {
            	 SoapFault fault =(SoapFault) retObj;
            	 Exception ex = new Exception(fault.faultstring);

            	 if (eventHandler != null)           		 
                 	eventHandler.Wsdl2CodeFinishedWithException(ex);
             } 
             else 
             {
                 SoapObject result_request = (SoapObject)retObj;                               
                 
                 if (result_request.getPropertyCount() > 0)
                 {	
                     SoapObject obj = (SoapObject)result_request.getProperty(0);
                     
                     return new VectorString(obj);
                 }
             }
             
             return null;                                           
                                 
         } 
         catch (Exception e) 
         {
        	 if (eventHandler != null)
          	    eventHandler.Wsdl2CodeFinishedWithException(e);
                           	
              e.printStackTrace();                 
          }
		         
         return null;
     }        
	/*
	<br>
	<b>Metodo:  public void FotosThumbAsync (String Documento, int Tipo) throws Exception</b>
	<br>
	<b>Summary:</b>
	<br>
	    Invokes the FotosThumb method asynchronously
	<br>
	<b>Parameter:</b> String  Documento
	<br>
	<b>Parameter:</b> int  Tipo
	<br>
	*/

    public void FotosThumbAsync(String Documento, int Tipo) throws Exception
    {		
		if (eventHandler == null)
			throw new Exception("Async Methods Requires IWsdl2CodeEvents");
           
		FotosThumbAsync(Documento,Tipo,null);                        
	}        
	
	/*
		<br>
		<b>Metodo:  public void FotosThumbAsync (String Documento, int Tipo,List<HeaderProperty> headers) throws Exception</b>
		<br>
		<b>Summary:</b>
		<br>
		    Invokes the FotosThumb method asynchronously
		<br>
		<b>Parameter:</b> String  Documento
		<br>
		<b>Parameter:</b> int  Tipo
		<br>
		<b>Parameter:</b> List<HeaderProperty> headers
	*/

    public void FotosThumbAsync(final String Documento, final int Tipo,final List<HeaderProperty> headers) throws Exception
    {		
		 AsyncTask<Void,Void,VectorString> updateTask =  new AsyncTask<Void,Void,VectorString>()
		 {
		 	//the web method name for the web service
		    private final String methodName = "FotosThumb";
		    
            @Override
            protected void onPreExecute() 
            {             	            	             
                 eventHandler.Wsdl2CodeStartedRequest();                         
            }
                                                                  
            @Override
            protected VectorString doInBackground(Void... params) 
            {
                return FotosThumb(Documento,Tipo,headers);                        
            }
                                        
            @Override
            protected void onPostExecute(VectorString result) 
            {
             	eventHandler.Wsdl2CodeEndedRequest();
             	
                 if (result != null)
 	        		  
                    eventHandler.Wsdl2CodeFinished(methodName, result);                        
            }                                        
        };
                                	
                                	
        updateTask.execute();    
	}        	


	
	/*
		<br>
		<b>Metodo:  public VectorString FotosThumb(String Documento, int Tipo)</b>
		<br>
		<b>Summary:</b>
		<br>
		    Invokes the FotosThumb method syncronously
		<br>
		<b>Remarks</b>
		<br>
		<b>Parameter:</b> String  Documento
		<br>
		<b>Parameter:</b> int  Tipo
		<br>
		*/
    
    public VectorString FotosThumb(String Documento, int Tipo)
    {
		return FotosThumb(Documento,Tipo,null);	   
    }

	
	/*
		<br>
		<b>Metodo:  public VectorString FotosThumb(String Documento, int Tipo,List<HeaderProperty> headers)</b>
		<br>
		<b>Summary:</b>
		<br>
		    Invokes the FotosThumb method syncronously
		<br>
		<b>Remarks</b>
		<br>
		<b>Parameter:</b> String  Documento
		<br>
		<b>Parameter:</b> int  Tipo
		*/
    
    public VectorString FotosThumb(String Documento, int Tipo,List<HeaderProperty> headers)	
    {		
		final String methodName = "FotosThumb";
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                                                                                        
        envelope.implicitTypes = true;
        envelope.dotNet=true;

        SoapObject input = new SoapObject("https://ws.photoservice.example/", methodName);                                                      
        input.addProperty("Documento",Documento);
        input.addProperty("Tipo",Tipo);
                
        envelope.setOutputSoapObject(input);

		HttpTransportSE androidHttpTranport = new HttpTransportSE(url,timeOut);
        
        try 
        {							        
					
			if (headers != null)
                androidHttpTranport.call("https://ws.photoservice.example/" + methodName,envelope , headers);
            else
			    androidHttpTranport.call("https://ws.photoservice.example/" + methodName,envelope);
                 
                
            Object retObj = envelope.bodyIn;             
            if (retObj instanceof SoapFault) 
            {
            	 SoapFault fault =(SoapFault) retObj;
            	 Exception ex = new Exception(fault.faultstring);

            	 if (eventHandler != null)           		 
                 	eventHandler.Wsdl2CodeFinishedWithException(ex);
             } 
             else 
             {
                 SoapObject result_request = (SoapObject)retObj;                               
                 
                 if (result_request.getPropertyCount() > 0)
                 {	
                     SoapObject obj = (SoapObject)result_request.getProperty(0);
                     
                     return new VectorString(obj);
                 }
             }
             
             return null;                                           
                                 
         } 
         catch (Exception e) 
         {
        	 if (eventHandler != null)
          	    eventHandler.Wsdl2CodeFinishedWithException(e);
                           	
              e.printStackTrace();                 
          }
		         
         return null;
     }        
	/*
	<br>
	<b>Metodo:  public void FirmaGuardarAsync (int cv, String Documento, VectorByte Imagen, int cita, int doc, String extra) throws Exception</b>
	<br>
	<b>Summary:</b>
	<br>
	    Invokes the FirmaGuardar method asynchronously
	<br>
	<b>Parameter:</b> int  cv
	<br>
	<b>Parameter:</b> String  Documento
	<br>
	<b>Parameter:</b> VectorByte  Imagen
	<br>
	<b>Parameter:</b> int  cita
	<br>
	<b>Parameter:</b> int  doc
	<br>
	<b>Parameter:</b> String  extra
	<br>
	*/

    public void FirmaGuardarAsync(int cv, String Documento, VectorByte Imagen, int cita, int doc, String extra) throws Exception
    {		
		if (eventHandler == null)
			throw new Exception("Async Methods Requires IWsdl2CodeEvents");
           
		FirmaGuardarAsync(cv,Documento,Imagen,cita,doc,extra,null);                        
	}        
	
	/*
		<br>
		<b>Metodo:  public void FirmaGuardarAsync (int cv, String Documento, VectorByte Imagen, int cita, int doc, String extra,List<HeaderProperty> headers) throws Exception</b>
		<br>
		<b>Summary:</b>
		<br>
		    Invokes the FirmaGuardar method asynchronously
		<br>
		<b>Parameter:</b> int  cv
		<br>
		<b>Parameter:</b> String  Documento
		<br>
		<b>Parameter:</b> VectorByte  Imagen
		<br>
		<b>Parameter:</b> int  cita
		<br>
		<b>Parameter:</b> int  doc
		<br>
		<b>Parameter:</b> String  extra
		<br>
		<b>Parameter:</b> List<HeaderProperty> headers
	*/

    public void FirmaGuardarAsync(final int cv, final String Documento, final VectorByte Imagen, final int cita, final int doc, final String extra,final List<HeaderProperty> headers) throws Exception
    {		
		 AsyncTask<Void,Void,String> updateTask =  new AsyncTask<Void,Void,String>()
		 {
		 	//the web method name for the web service
		    private final String methodName = "FirmaGuardar";
		    
            @Override
            protected void onPreExecute() 
            {             	            	             
                 eventHandler.Wsdl2CodeStartedRequest();                         
            }
                                                                  
            @Override
            protected String doInBackground(Void... params) 
            {
                return FirmaGuardar(cv,Documento,Imagen,cita,doc,extra,headers);                        
            }
                                        
            @Override
            protected void onPostExecute(String result) 
            {
             	eventHandler.Wsdl2CodeEndedRequest();
             	
                 if (result != null)
 	        		  
                    eventHandler.Wsdl2CodeFinished(methodName, result);                        
            }                                        
        };
                                	
                                	
        updateTask.execute();    
	}        	


	
	/*
		<br>
		<b>Metodo:  public String FirmaGuardar(int cv, String Documento, VectorByte Imagen, int cita, int doc, String extra)</b>
		<br>
		<b>Summary:</b>
		<br>
		    Invokes the FirmaGuardar method syncronously
		<br>
		<b>Remarks</b>
		<br>
		<b>Parameter:</b> int  cv
		<br>
		<b>Parameter:</b> String  Documento
		<br>
		<b>Parameter:</b> VectorByte  Imagen
		<br>
		<b>Parameter:</b> int  cita
		<br>
		<b>Parameter:</b> int  doc
		<br>
		<b>Parameter:</b> String  extra
		<br>
		*/
    
    public String FirmaGuardar(int cv, String Documento, VectorByte Imagen, int cita, int doc, String extra)
    {
		return FirmaGuardar(cv,Documento,Imagen,cita,doc,extra,null);	   
    }

	
	/*
		<br>
		<b>Metodo:  public String FirmaGuardar(int cv, String Documento, VectorByte Imagen, int cita, int doc, String extra,List<HeaderProperty> headers)</b>
		<br>
		<b>Summary:</b>
		<br>
		    Invokes the FirmaGuardar method syncronously
		<br>
		<b>Remarks</b>
		<br>
		<b>Parameter:</b> int  cv
		<br>
		<b>Parameter:</b> String  Documento
		<br>
		<b>Parameter:</b> VectorByte  Imagen
		<br>
		<b>Parameter:</b> int  cita
		<br>
		<b>Parameter:</b> int  doc
		<br>
		<b>Parameter:</b> String  extra
		*/
    
    public String FirmaGuardar(int cv, String Documento, VectorByte Imagen, int cita, int doc, String extra,List<HeaderProperty> headers)	
    {		
		final String methodName = "FirmaGuardar";
        String result = "";
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                                                                                        
        envelope.implicitTypes = true;
        envelope.dotNet=true;

        SoapObject input = new SoapObject("https://ws.photoservice.example/", methodName);                                                      
        input.addProperty("cv",cv);
        input.addProperty("Documento",Documento);
        input.addProperty("Imagen",Imagen.toString());
        input.addProperty("cita",cita);
        input.addProperty("doc",doc);
        input.addProperty("extra",extra);
                
        envelope.setOutputSoapObject(input);

		SoapPrimitive resultSoap;

		HttpTransportSE androidHttpTranport = new HttpTransportSE(url,timeOut);
        
        try 
        {							        
					
			if (headers != null)
                androidHttpTranport.call("https://ws.photoservice.example/" + methodName,envelope , headers);
            else
			    androidHttpTranport.call("https://ws.photoservice.example/" + methodName,envelope);
                 
                
            Object retObj = envelope.bodyIn;             
            if (retObj instanceof SoapFault) 
            {
            	 SoapFault fault =(SoapFault) retObj;
            	 Exception ex = new Exception(fault.faultstring);

            	 if (eventHandler != null)           		 
                 	eventHandler.Wsdl2CodeFinishedWithException(ex);
             } 
             else 
             {
                 SoapObject result_request = (SoapObject)retObj;                               
                 
                 if (result_request.getPropertyCount() > 0)
                 {	
                     Object obj = result_request.getProperty(0);                    
                     if (obj!= null && obj.getClass().equals(SoapPrimitive.class))      
                     {
                     	resultSoap =(SoapPrimitive)obj;
                     	result = resultSoap.toString();
                     	return result;
                     }
					 else if (obj!= null && obj instanceof String)
			         {
							result = (String)obj;
							return result;
          	         }

                 }
             }

			return result;                                		        
        } 
		catch (Exception e) 
		{
			result = "";
			if (eventHandler != null)
            	eventHandler.Wsdl2CodeFinishedWithException(e);
                         	
            e.printStackTrace();                 
        }
			         
        return result;
    }        
	/*
	<br>
	<b>Metodo:  public void FirmaAsync (int ib, String Documento, int cita, int doc) throws Exception</b>
	<br>
	<b>Summary:</b>
	<br>
	    Invokes the Firma method asynchronously
	<br>
	<b>Parameter:</b> int  ib
	<br>
	<b>Parameter:</b> String  Documento
	<br>
	<b>Parameter:</b> int  cita
	<br>
	<b>Parameter:</b> int  doc
	<br>
	*/

    public void FirmaAsync(int ib, String Documento, int cita, int doc) throws Exception
    {		
		if (eventHandler == null)
			throw new Exception("Async Methods Requires IWsdl2CodeEvents");
           
		FirmaAsync(ib,Documento,cita,doc,null);                        
	}        
	
	/*
		<br>
		<b>Metodo:  public void FirmaAsync (int ib, String Documento, int cita, int doc,List<HeaderProperty> headers) throws Exception</b>
		<br>
		<b>Summary:</b>
		<br>
		    Invokes the Firma method asynchronously
		<br>
		<b>Parameter:</b> int  ib
		<br>
		<b>Parameter:</b> String  Documento
		<br>
		<b>Parameter:</b> int  cita
		<br>
		<b>Parameter:</b> int  doc
		<br>
		<b>Parameter:</b> List<HeaderProperty> headers
	*/

    public void FirmaAsync(final int ib, final String Documento, final int cita, final int doc,final List<HeaderProperty> headers) throws Exception
    {		
		 AsyncTask<Void,Void,VectorString> updateTask =  new AsyncTask<Void,Void,VectorString>()
		 {
		 	//the web method name for the web service
		    private final String methodName = "Firma";
		    
            @Override
            protected void onPreExecute() 
            {             	            	             
                 eventHandler.Wsdl2CodeStartedRequest();                         
            }
                                                                  
            @Override
            protected VectorString doInBackground(Void... params) 
            {
                return Firma(ib,Documento,cita,doc,headers);                        
            }
                                        
            @Override
            protected void onPostExecute(VectorString result) 
            {
             	eventHandler.Wsdl2CodeEndedRequest();
             	
                 if (result != null)
 	        		  
                    eventHandler.Wsdl2CodeFinished(methodName, result);                        
            }                                        
        };
                                	
                                	
        updateTask.execute();    
	}        	


	
	/*
		<br>
		<b>Metodo:  public VectorString Firma(int ib, String Documento, int cita, int doc)</b>
		<br>
		<b>Summary:</b>
		<br>
		    Invokes the Firma method syncronously
		<br>
		<b>Remarks</b>
		<br>
		<b>Parameter:</b> int  ib
		<br>
		<b>Parameter:</b> String  Documento
		<br>
		<b>Parameter:</b> int  cita
		<br>
		<b>Parameter:</b> int  doc
		<br>
		*/
    
    public VectorString Firma(int ib, String Documento, int cita, int doc)
    {
		return Firma(ib,Documento,cita,doc,null);	   
    }

	
	/*
		<br>
		<b>Metodo:  public VectorString Firma(int ib, String Documento, int cita, int doc,List<HeaderProperty> headers)</b>
		<br>
		<b>Summary:</b>
		<br>
		    Invokes the Firma method syncronously
		<br>
		<b>Remarks</b>
		<br>
		<b>Parameter:</b> int  ib
		<br>
		<b>Parameter:</b> String  Documento
		<br>
		<b>Parameter:</b> int  cita
		<br>
		<b>Parameter:</b> int  doc
		*/
    
    public VectorString Firma(int ib, String Documento, int cita, int doc,List<HeaderProperty> headers)	
    {		
		final String methodName = "Firma";
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                                                                                        
        envelope.implicitTypes = true;
        envelope.dotNet=true;

        SoapObject input = new SoapObject("https://ws.photoservice.example/", methodName);                                                      
        input.addProperty("cv",ib);
        input.addProperty("Documento",Documento);
        input.addProperty("cita",cita);
        input.addProperty("doc",doc);
                
        envelope.setOutputSoapObject(input);

		HttpTransportSE androidHttpTranport = new HttpTransportSE(url,timeOut);
        
        try 
        {							        
					
			if (headers != null)
                androidHttpTranport.call("https://ws.photoservice.example/" + methodName,envelope , headers);
            else
			    androidHttpTranport.call("https://ws.photoservice.example/" + methodName,envelope);
                 
                
            Object retObj = envelope.bodyIn;             
            if (retObj instanceof SoapFault) 
            {
            	 SoapFault fault =(SoapFault) retObj;
            	 Exception ex = new Exception(fault.faultstring);

            	 if (eventHandler != null)           		 
                 	eventHandler.Wsdl2CodeFinishedWithException(ex);
             } 
             else 
             {
                 SoapObject result_request = (SoapObject)retObj;                               
                 
                 if (result_request.getPropertyCount() > 0)
                 {	
                     SoapObject obj = (SoapObject)result_request.getProperty(0);
                     
                     return new VectorString(obj);
                 }
             }
             
             return null;                                           
                                 
         } 
         catch (Exception e) 
         {
        	 if (eventHandler != null)
          	    eventHandler.Wsdl2CodeFinishedWithException(e);
                           	
              e.printStackTrace();                 
          }
		         
         return null;
     }        
	
}
