/*
 * Static helpers for the app's screens: filling a spinner, copying streams, converting .NET ticks
 * to a Date, hiding the keyboard and choosing a camera size.
 */
package co.RalreVex.Android.Common;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.List;

public class Utilidades {

	public static void ComboLlenar(Context act, Spinner combo, String[] items) {
		// A null array returns at once and leaves the spinner's current adapter untouched.
		if (items == null) return;
		
		ArrayAdapter<String> itemsAdapter = new ArrayAdapter<String>(act, android.R.layout.simple_spinner_item, items);
		itemsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		combo.setAdapter(itemsAdapter);		
	}
	
	/**
	 * Copies in 1024-byte chunks until read returns -1, writing only the count actually read;
	 * neither stream is closed here, and any failure is rethrown as an unchecked RuntimeException.
	 */
	public static void CopyStream(InputStream Entrada, OutputStream Salida) {
	    final int buffer_size = 1024;
	    try {
	        byte[] bytes = new byte[buffer_size];
	        for(;;) {
	          int count = Entrada.read(bytes, 0, buffer_size);
	          if(count == -1)
	              break;
	          Salida.write(bytes, 0, count);
	        }
	    } catch (Exception ex){ throw new RuntimeException(ex); }
	}
	public static Date TicksToDate(long lTicks) {
		// .NET ticks (100 ns units since 0001-01-01) at the Unix epoch
		long ticksEpoch = 621355968000000000L;
		
		// Ticks after the epoch divided by 10000 give milliseconds, so epoch plus 25000 ticks
		// yields 2 ms, with the remainder dropped.
		long fecha = (lTicks-ticksEpoch)/10000;
		return new Date(fecha);
	}
	
	public static void TecladoOcultar(Activity act, IBinder oView) {
		// The flag value 0 hides the soft keyboard for the window that owns the given token.
		InputMethodManager imm = (InputMethodManager)act.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(oView, 0);	
	}
	
	/**
	 * Keeps the largest width times height; on a tie the earlier entry wins because only a
	 * strictly larger area replaces it, and an empty list makes the final get throw.
	 */
	public static Camera.Size MaxSize(List<Camera.Size> sizes) {
		int Max = 0;
		int Index = 0;
		for (int i=0;i<sizes.size();i++) {
			Camera.Size s = sizes.get(i);
			int SizeActual = s.height * s.width;
			if (SizeActual > Max) {
				Max = SizeActual;
				Index = i;
			}
		}
		return sizes.get(Index);
	}

}
