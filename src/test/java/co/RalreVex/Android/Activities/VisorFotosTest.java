/*
 * Robolectric tests of the photo viewer against the local SOAP service from Pruebas.servicio().
 * Each test starts the service, opens VisorFotos with the SuperTryOn filter and searches through
 * buscar, which types a document and clicks search. Data is stored with the Pacientes and Fotos
 * clients before the search. Results are awaited with esperar because the screen loads them in the
 * background.
 */
package co.RalreVex.Android.Activities;

import static co.RalreVex.Android.Pruebas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import co.RalreVex.Android.Common.Configuracion;
import co.RalreVex.Android.Common.R;
import co.RalreVex.Android.ws.Fotos;
import co.RalreVex.Android.ws.Pacientes;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import servicio.ServicioWeb;

@RunWith(RobolectricTestRunner.class)
public class VisorFotosTest {
	private ServicioWeb servicio;
	private VisorFotos visor;
	/**
	 * The default time zone is saved here and restored in detener, since verFotos changes it for
	 * the whole process.
	 */
	private final TimeZone zona = TimeZone.getDefault();

	@Before
	public void iniciar() throws Exception {
		servicio = servicio();
		Intent intent = new Intent("co.Ralrevex.Android.Common.visorfoto").putExtra("Filtro", VisorFotos.FotosTipos.SuperTryOn);
		intent.setClass(RuntimeEnvironment.getApplication(), VisorFotos.class);
		visor = Robolectric.buildActivity(VisorFotos.class, intent).setup().get();
	}

	@After
	public void detener() {
		servicio.detener();
		TimeZone.setDefault(zona);
	}

	private void buscar(String documento) {
		((TextView) visor.findViewById(R.id.txtDocumentoV)).setText(documento);
		visor.findViewById(R.id.btnBuscarV).performClick();
	}

	/** Las fotos subidas con Fotos.Guardar se ven en miniatura con su fecha; tocar una abre la foto completa. */
	@Test
	public void verFotos() throws Exception {
		new Pacientes(null, Configuracion.URL_Pacientes(visor)).Guardar(paciente("12345678", "ANA", "PEREZ"));
		byte[] foto = jpeg(640, 480);
		Fotos ws = new Fotos(null, Configuracion.URL_Fotos(visor));
		ws.Guardar("12345678", foto, "");
		ws.Guardar("12345678", jpeg(480, 640), "");

		// A zone other than UTC gives the date check below its meaning: the cell must show the day
		// in UTC and leave the process zone as it was set.
		TimeZone.setDefault(TimeZone.getTimeZone("America/Bogota"));
		buscar("12345678");
		GridView grid = visor.findViewById(R.id.gridView);
		esperar(() -> grid.getAdapter() != null);
		assertEquals("ANA PEREZ", ((TextView) visor.findViewById(R.id.txtNombreV)).getText().toString());
		// Two uploads for the document give two cells.
		assertEquals(2, grid.getAdapter().getCount());

		View celda = grid.getAdapter().getView(0, null, grid);
		assertEquals("America/Bogota", TimeZone.getDefault().getID()); // la fecha de la celda no cambia la zona del proceso
		SimpleDateFormat dia = new SimpleDateFormat("dd/MM/yyyy");
		dia.setTimeZone(TimeZone.getTimeZone("UTC"));
		assertTrue(((TextView) celda.findViewById(R.id.text)).getText().toString().startsWith(dia.format(new Date())));
		ImageView imagen = celda.findViewById(R.id.image);
		// The thumbnail loads in the background; a width of 120 shows that the scaled bitmap has
		// replaced the placeholder.
		esperar(() -> ((BitmapDrawable) imagen.getDrawable()).getBitmap().getWidth() == 120);

		grid.performItemClick(celda, 0, 0);
		Intent abrir = shadowOf(visor).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, abrir.getAction());
		assertEquals("image/*", abrir.getType());
		// The opened address must serve the bytes of the first upload, so cell 0 holds the first
		// photo saved.
		try (InputStream entrada = new URL(abrir.getData().toString()).openStream()) {
			assertTrue(Arrays.equals(foto, entrada.readAllBytes()));
		}
	}

	@Test
	public void sinFotosODocumentoCorto() {
		buscar("87654321");
		// A document with no photos gets its message only after the service replies, so the test
		// waits for it. A three-digit document is rejected at once, with no call to the service.
		assertEquals(texto(R.string.documento_nofotos), esperarMensaje());
		buscar("123");
		assertEquals(texto(R.string.documento_invalido), mensaje());
	}
}
