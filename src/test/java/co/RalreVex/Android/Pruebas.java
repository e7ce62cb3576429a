package co.RalreVex.Android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.RalreVex.Android.Common.Paciente;
import co.RalreVex.Android.ws.WS_Enums;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import servicio.ServicioWeb;

/** Ayudas de las pruebas: esperar a los hilos de la app, leer lo que muestra, el servicio de pruebas. */
public class Pruebas {

	/** Corre el hilo principal hasta que se cumpla la condicion (los hilos de la app trabajan aparte). */
	public static void esperar(BooleanSupplier condicion) {
		long fin = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condicion.getAsBoolean()) return;
			assertTrue("tiempo agotado", System.currentTimeMillis() < fin);
			try { Thread.sleep(20); } catch (InterruptedException e) { }
		}
	}

	/** Espera el siguiente mensaje (AlertDialog) y devuelve su texto. */
	public static String esperarMensaje() {
		final AlertDialog anterior = ShadowAlertDialog.getLatestAlertDialog();
		esperar(() -> ShadowAlertDialog.getLatestAlertDialog() != anterior);
		return mensaje();
	}

	public static String mensaje() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null ? null : shadowOf(d).getMessage().toString();
	}

	public static String texto(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** Los textos que muestra una pantalla, en orden. */
	public static String pantalla(View v) {
		if (v.getVisibility() != View.VISIBLE) return "";
		if (v instanceof TextView) return ((TextView) v).getText() + "\n";
		String s = "";
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s += pantalla(((ViewGroup) v).getChildAt(i));
		return s;
	}

	/** Un paciente con lo que la app siempre envia (clase, sexo, estado). */
	public static Paciente paciente(String documento, String nombre1, String apellido1) {
		Paciente p = new Paciente();
		p.documento = documento;
		p.nombre1 = nombre1;
		p.apellido1 = apellido1;
		p.clase = WS_Enums.PacienteClases.Paciente;
		p.sexo = WS_Enums.Sexos.Femenino;
		p.estado = WS_Enums.Estados.Activo;
		return p;
	}

	public static byte[] jpeg(int ancho, int alto) {
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		Bitmap.createBitmap(ancho, alto, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, salida);
		return salida.toByteArray();
	}

	public static void escribir(File archivo, byte[] datos) throws IOException {
		archivo.getParentFile().mkdirs();
		try (FileOutputStream f = new FileOutputStream(archivo)) { f.write(datos); }
	}

	/** Inicia el servicio de pruebas y apunta a el la configuracion de la app, como la guarda Param1. */
	public static ServicioWeb servicio() throws IOException {
		ServicioWeb s = ServicioWeb.iniciar(0);
		String base = "http://localhost:" + s.puerto() + "/base/";
		RuntimeEnvironment.getApplication().getSharedPreferences("urlWS", Context.MODE_PRIVATE).edit()
				.putString("urlFotos", base + "Fotos.asmx").putString("urlPacie", base + "Pacientes.asmx").putInt("CV", 7).commit();
		return s;
	}
}
