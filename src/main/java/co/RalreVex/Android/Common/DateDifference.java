package co.RalreVex.Android.Common;

import java.util.Calendar;
import java.util.Date;

/**
 *
 * @Descripcion Diferencia entre dos fechas; hasta null es ahora
 */
public class DateDifference {
	private int _años;

	public DateDifference(Date desde, Date hasta) {
		Calendar inicio = Calendar.getInstance();
		inicio.setTime(desde);
		Calendar fin = Calendar.getInstance();
		fin.setTime(hasta == null ? new Date() : hasta);

		_años = fin.get(Calendar.YEAR) - inicio.get(Calendar.YEAR);
		// Aun no cumple años en el año de hasta
		if (fin.get(Calendar.MONTH) < inicio.get(Calendar.MONTH)
				|| (fin.get(Calendar.MONTH) == inicio.get(Calendar.MONTH) && fin.get(Calendar.DATE) < inicio.get(Calendar.DATE)))
			_años--;
	}

	public String Edad() {
		return String.format("%d años", _años);
	}
}
