/*
 * Turns a serial into licence data and reports whether it is loaded and still in force. The
 * constructor decodes and splits the serial. It marks the licence loaded only when there are three
 * parts, a strictly formatted date and a matching application, and Valida adds the expiry check.
 * Parcelling carries just the serial and the application, and CREATOR rebuilds the licence by
 * running the same constructor again.
 */
package co.RalreVex.Android.Common;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *
 * @Descripcion Licencia de uso leida del serial que entrega el servicio de licencias:
 * Base64 del texto UTF-8 "aplicacion|titular|vence yyyy-MM-dd"
 */
public class Licencia implements Parcelable {
	private String _serial, _aplicacion, _titular, _vence;
	private boolean _cargada = false;

	public Licencia() {
	}

	public Licencia(String serial, String aplicacion) {
		_serial = serial;
		_aplicacion = aplicacion;
		try {
			String[] partes = new String(Base64.decode(serial, Base64.DEFAULT), "UTF-8").split("\\|");
			SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");
			formato.setLenient(false);
			// Formatting the parsed date back and comparing it with the original rejects dates
			// without zero padding, such as a single-digit month, so the stored expiry always
			// sorts correctly as text.
			if (partes.length == 3 && formato.format(formato.parse(partes[2])).equals(partes[2])) {
				_titular = partes[1];
				_vence = partes[2];
				_cargada = partes[0].equals(aplicacion);
			}
		} catch (Exception ex) {
			// Any failure, such as bad Base64 or an unparseable date, leaves the licence unloaded.
			_cargada = false;
		}
	}

	public boolean Cargada() {
		return _cargada;
	}

	public boolean Valida() {
		// Dates in yyyy-MM-dd form compare as text in calendar order. The expiry day itself still
		// counts as valid, because equal strings compare as 0.
		return _cargada && new SimpleDateFormat("yyyy-MM-dd").format(new Date()).compareTo(_vence) <= 0;
	}

	@Override
	public String toString() {
		return String.format("Licenciado a: %s\nVence: %s", _titular, _vence);
	}

	// El serial viaja en el Parcel y se vuelve a leer al recibirlo
	@Override
	public void writeToParcel(Parcel destino, int flags) {
		destino.writeString(_serial);
		destino.writeString(_aplicacion);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<Licencia> CREATOR = new Parcelable.Creator<Licencia>() {
		public Licencia createFromParcel(Parcel origen) {
			String serial = origen.readString();
			String aplicacion = origen.readString();
			// A null serial gives the empty licence, which is unloaded and never valid.
			return serial == null ? new Licencia() : new Licencia(serial, aplicacion);
		}

		public Licencia[] newArray(int size) {
			return new Licencia[size];
		}
	};
}
