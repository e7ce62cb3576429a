package co.RalreVex.Android.Common;

import android.content.Context;

import co.RalreVex.Android.ws.WS_Enums;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *
 * @Descripcion Lectura del PDF417 de la cedula de ciudadania colombiana
 */
public class DocumentoPDF417 {

	/**
	 * @param data Texto del PDF417: documento 48-58, apellidos 58-81 y 81-104, nombres 104-127 y 127-150,
	 *             sexo 151, fecha de nacimiento 152-160 (yyyyMMdd); campos rellenos con caracter 0
	 * @return El paciente de la cedula, null si el texto no es una cedula
	 */
	public static Paciente ProcesarCedula(String data, Context context) {
		if (data == null || data.length() < 160) return null;

		String documento = Campo(data, 48, 58).replaceFirst("^0+", "");
		if (!documento.matches("[0-9]+")) return null;

		Date fecha;
		try {
			SimpleDateFormat formato = new SimpleDateFormat("yyyyMMdd");
			formato.setLenient(false);
			fecha = formato.parse(data.substring(152, 160));
		} catch (ParseException e) {
			return null;
		}

		Paciente p = new Paciente();
		p.documento = documento;
		p.apellido1 = Campo(data, 58, 81);
		p.apellido2 = Campo(data, 81, 104);
		p.nombre1 = Campo(data, 104, 127);
		p.nombre2 = Campo(data, 127, 150);
		switch (data.charAt(151)) {
			case 'M': p.sexo = WS_Enums.Sexos.Masculino; break;
			case 'F': p.sexo = WS_Enums.Sexos.Femenino; break;
			default: p.sexo = WS_Enums.Sexos.NoEspecificado;
		}
		p.fechaNacimiento = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(fecha);
		p.cV = Configuracion.CentroVisual(context);
		p.clase = WS_Enums.PacienteClases.Paciente;
		p.estado = WS_Enums.Estados.Activo;
		return p;
	}

	private static String Campo(String data, int desde, int hasta) {
		return data.substring(desde, hasta).replace('\0', ' ').trim();
	}
}
