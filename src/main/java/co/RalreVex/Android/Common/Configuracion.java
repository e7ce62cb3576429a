package co.RalreVex.Android.Common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 *
 * @Descripcion Direcciones de los servicios web y centro visual, guardados por Param1 en las preferencias "urlWS"
 */
public class Configuracion {
	private static final String URL_FOTOS = "https://servicios.vendor.example/base/Fotos.asmx";
	private static final String URL_PACIENTES = "https://servicios.vendor.example/base/Pacientes.asmx";

	private static SharedPreferences Preferencias(Context context) {
		return context.getSharedPreferences("urlWS", Context.MODE_PRIVATE);
	}

	public static String URL_Fotos(Context context) {
		return Preferencias(context).getString("urlFotos", URL_FOTOS);
	}

	public static String URL_Pacientes(Context context) {
		return Preferencias(context).getString("urlPacie", URL_PACIENTES);
	}

	/**
	 * @Descripcion Carpeta donde el servicio de fotos publica las imagenes, terminada en /
	 */
	public static String URL_Data(Context context) {
		return URL_Fotos(context).replace("/base/Fotos.asmx", "/Data/Fotos/");
	}

	public static int CentroVisual(Context context) {
		return Preferencias(context).getInt("CV", 0);
	}

	public static int FotosCalidad(Context context) {
		return Preferencias(context).getInt("fotosCalidad", 85);
	}
}
