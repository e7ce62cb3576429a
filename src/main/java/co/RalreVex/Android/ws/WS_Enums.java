/*
 * Groups the enumerations used in web-service data, each pairing its constants with integer codes
 * and a fromString lookup that maps the exact constant name back to the constant.
 */
package co.RalreVex.Android.ws;

public class WS_Enums 
{
	public enum SoapProtocolVersion
	{
	  Default(0),
	  Soap11(1),
	  Soap12(2);

		/**
		 * Codes follow declaration order from 0, so Soap12 has code 2.
		 */
		private int code;

		private SoapProtocolVersion(int c)
		{
			code = c;
		}
		
		public int getCode() 
		{
			return code;
		}

		/**
		 * Matching is case-sensitive, so "soap11" returns null rather than Soap11, and a null
		 * argument throws NullPointerException because equals is called on it.
		 */
		public static SoapProtocolVersion fromString( String s )
		{
			if ( s.equals("Default"))
			{
				return Default;
			}
			else if ( s.equals("Soap11"))
			{
				return Soap11;
			}
			else if ( s.equals("Soap12"))
			{
				return Soap12;
			}
			else return null;
		}
	}

	public enum Sexos 
	{
		NoEspecificado(0),
		Masculino(1),
		Femenino(2),
		Lgtbi(3);

		private int code;

		private Sexos(int c)
		{
			code = c;
		}
		
		public int getCode() 
		{
			return code;
		}

		/**
		 * Any unlisted name returns null, and calling getCode on that result would throw
		 * NullPointerException.
		 */
		public static Sexos fromString( String s )
		{
			if ( s.equals("NoEspecificado"))
			{
				return NoEspecificado;
			}
			else if ( s.equals("Masculino"))
			{
				return Masculino;
			}
			else if ( s.equals("Femenino"))
			{
				return Femenino;
			}
			else if ( s.equals("Lgtbi"))
			{
				return Lgtbi;
			}
			else return null;
		}
	}

	public enum Estados 
	{
		Activo(0),
		Inactivo(1),
		Nuevo(2);

		private int code;

		private Estados(int c)
		{
			code = c;
		}
		
		public int getCode() 
		{
			return code;
		}

		public static Estados fromString( String s )
		{
			if ( s.equals("Activo"))
			{
				return Activo;
			}
			else if ( s.equals("Inactivo"))
			{
				return Inactivo;
			}
			else if ( s.equals("Nuevo"))
			{
				return Nuevo;
			}
			else return null;
		}
	}

	public enum PacienteClases 
	{
		/**
		 * Codes 0 and 1 match declaration order, as in the other enums here.
		 */
		Paciente(0),
		Particular(1);

		private int code;

		private PacienteClases(int c)
		{
			code = c;
		}
		
		public int getCode() 
		{
			return code;
		}

		public static PacienteClases fromString(String s)
		{
			if( s.equals("Paciente") )
			{
				return Paciente;
			}
			else if( s.equals("Particular") )
			{
				return Particular;
			}
			else return null;
		}
	}

}
