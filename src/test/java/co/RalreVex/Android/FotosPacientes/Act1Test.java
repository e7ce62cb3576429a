/*
 * Robolectric tests of the main patient screen Act1 against the local service from
 * Pruebas.servicio(). Setup grants camera and storage permissions and builds the activity through
 * a controller, which is kept for recreate(). Helpers search a document, store a full patient,
 * read TextViews and measure the bitmap in a photo box. Camera flows are driven by catching the
 * started intent, building the target activity or writing the picture file, and then passing the
 * result back with receiveResult.
 */
package co.RalreVex.Android.FotosPacientes;

import static co.RalreVex.Android.Pruebas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import co.RalreVex.Android.Activities.TomarFoto;
import co.RalreVex.Android.Common.CamGuia;
import co.RalreVex.Android.Common.Configuracion;
import co.RalreVex.Android.Common.Paciente;
import co.RalreVex.Android.barcodereader.BarcodeCaptureActivity;
import co.RalreVex.Android.ws.Pacientes;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.PDF417Writer;

import java.io.File;
import java.time.LocalDate;
import java.time.Period;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import servicio.ServicioWeb;

@RunWith(RobolectricTestRunner.class)
public class Act1Test {
	private ServicioWeb servicio;
	private ActivityController<Act1> controlador;
	private Act1 act;

	@Before
	public void iniciar() throws Exception {
		servicio = servicio();
		// Granted before the activity is built, because the photo and scan tests open the camera
		// and write picture files.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		controlador = Robolectric.buildActivity(Act1.class).setup();
		act = controlador.get();
	}

	@After
	public void detener() {
		servicio.detener();
	}

	private String ver(int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	private void buscar(String documento) {
		((TextView) act.findViewById(R.id.txtDocumento)).setText(documento);
		act.findViewById(R.id.btnBuscar).performClick();
	}

	private void guardarPaciente() {
		Paciente p = paciente("12345678", "ANA", "PEREZ");
		p.nombre2 = "MARIA";
		p.apellido2 = "GOMEZ";
		p.fechaNacimiento = "1990-05-17T00:00:00";
		p.cV = 7;
		p.email = "ana@correo.co";
		new Pacientes(null, Configuracion.URL_Pacientes(act)).Guardar(p);
	}

	/**
	 * The width of a photo box's bitmap tells the placeholder apart from a loaded photo, which the
	 * screen shows 300 wide.
	 */
	private int anchoFoto(int id) {
		return ((BitmapDrawable) ((ImageView) act.findViewById(id)).getDrawable()).getBitmap().getWidth();
	}

	/** Buscar un documento guardado llena el panel; escribir otro documento lo oculta. */
	@Test
	public void buscarPaciente() {
		guardarPaciente();
		buscar("12345678");
		// The search answer arrives in the background, so the panel becoming visible marks it as
		// done.
		esperar(() -> act.findViewById(R.id.lInfo).getVisibility() == View.VISIBLE);

		assertEquals("7", ver(R.id.txtCV));
		// A fresh service numbers its first stored patient 1.
		assertEquals("1", ver(R.id.txtidPaciente));
		// The full name joins the first name, second name, first surname and second surname, in
		// that order.
		assertEquals("ANA MARIA PEREZ GOMEZ", ver(R.id.txtNombre));
		assertEquals("17/05/1990", ver(R.id.txtFechaNac));
		// The expected age is computed with Period on today's date. This matches DateDifference,
		// which counts a year only once the birthday is reached.
		assertEquals(Period.between(LocalDate.of(1990, 5, 17), LocalDate.now()).getYears() + " años", ver(R.id.txtEdad));
		assertEquals("F", ver(R.id.txtSexo));
		assertEquals("1", ver(R.id.txtHistoria));
		assertEquals("ana@correo.co", ver(R.id.txtEmail));

		((TextView) act.findViewById(R.id.txtDocumento)).setText("1234567");
		// Editing the document by itself hides the panel and clears the shown name.
		assertEquals(View.INVISIBLE, act.findViewById(R.id.lInfo).getVisibility());
		assertEquals("", ver(R.id.txtNombre));
	}

	@Test
	public void documentoDesconocidoOCorto() {
		buscar("99999999");
		// An unknown eight-digit document is sent to the service and its message is awaited; a
		// five-digit document is rejected at once.
		assertEquals(texto(R.string.documento_noexiste), esperarMensaje());
		buscar("12345");
		assertEquals(texto(R.string.documento_invalido), mensaje());
	}

	/** Los datos de contacto del paciente mostrado se guardan en el servicio. */
	@Test
	public void guardarContacto() {
		guardarPaciente();
		buscar("12345678");
		esperar(() -> act.findViewById(R.id.lInfo).getVisibility() == View.VISIBLE);
		((TextView) act.findViewById(R.id.txtCel)).setText("3001234567");
		((TextView) act.findViewById(R.id.txtEmail)).setText("ana.perez@correo.co");
		act.findViewById(R.id.btnPacSave).performClick();

		// After the update message, the service record holds the new phone and email, while other
		// fields such as the first name are kept.
		assertEquals(texto(R.string.paciente_update), esperarMensaje());
		Paciente guardado = new Pacientes(null, Configuracion.URL_Pacientes(act)).Obtener("12345678");
		assertEquals("3001234567", guardado.celular);
		assertEquals("ana.perez@correo.co", guardado.email);
		assertEquals("ANA", guardado.nombre1);
	}

	// Texto de la cedula: documento 48-58, apellidos, nombres (23 cada uno), sexo 151, nacimiento 152-160
	private static String cedula(String documento, String apellido1, String nombre1) {
		// The array starts as 180 NUL characters, which the card reader turns into blanks. The
		// second given name is never written, so it reads as empty.
		char[] c = new char[180];
		Arrays.fill(c, '\0');
		// Only the first 48 characters are copied, filling the header so that the document starts
		// at 48.
		String inicio = "0123456789PubDSK_1" + "AB12CD34EF56GH78IJ90KL12MN34OP56";
		inicio.getChars(0, 48, c, 0);
		// The document must already be padded to ten characters, since exactly ten are copied.
		documento.getChars(0, 10, c, 48);
		apellido1.getChars(0, apellido1.length(), c, 58);
		"LOPEZ".getChars(0, 5, c, 81);
		nombre1.getChars(0, nombre1.length(), c, 104);
		"0M19850320050010O+".getChars(0, 18, c, 150);
		return new String(c);
	}

	// El cuadro de la camara (plano Y de 640x480) con el PDF417 del texto
	private static byte[] cuadro(String texto) throws Exception {
		// The code is drawn dark on a white frame sized for NV21, which is a full Y plane plus
		// half again for colour. Only the Y plane is written, shifted 20 rows down and 10 columns
		// right to leave a margin, so module (0,0) lands at index 20*640+10 = 12810.
		BitMatrix m = new PDF417Writer().encode(texto, BarcodeFormat.PDF_417, 600, 300);
		byte[] y = new byte[640 * 480 * 3 / 2];
		Arrays.fill(y, (byte) 255);
		for (int f = 0; f < m.getHeight(); f++)
			for (int c = 0; c < m.getWidth(); c++)
				if (m.get(c, f)) y[(f + 20) * 640 + c + 10] = 0;
		return y;
	}

	/**
	 * Clicking scan must start BarcodeCaptureActivity, which is then built with that intent. Its
	 * shadow camera first gets a blank frame, which must not finish it, and then the frame with
	 * the code, which must. The capture's result code and intent are then handed back to Act1.
	 */
	private void escanear(String texto) throws Exception {
		act.findViewById(R.id.btnBarcode).performClick();
		IntentForResult pedido = shadowOf(act).getNextStartedActivityForResult();
		assertEquals(BarcodeCaptureActivity.class.getName(), pedido.intent.getComponent().getClassName());
		BarcodeCaptureActivity lector = Robolectric.buildActivity(BarcodeCaptureActivity.class, pedido.intent).setup().get();
		Camera camara = ReflectionHelpers.getField(lector, "mCamera");
		shadowOf(camara).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
		assertFalse(lector.isFinishing());
		shadowOf(camara).invokePreviewCallback(cuadro(texto));
		assertTrue(lector.isFinishing());
		shadowOf(act).receiveResult(pedido.intent, shadowOf(lector).getResultCode(), shadowOf(lector).getResultIntent());
	}

	/** La cedula leida por la camara crea el paciente nuevo; leida de nuevo lo actualiza. */
	@Test
	public void escanearCedula() throws Exception {
		// The scanned document appears without its leading zeros, and the empty second given name
		// leaves a double space in the full name.
		escanear(cedula("0079123456", "RAMIREZ", "JUAN"));
		assertEquals(texto(R.string.paciente_guardo), esperarMensaje());
		assertEquals("79123456", ver(R.id.txtDocumento));
		assertEquals("JUAN  RAMIREZ LOPEZ", ver(R.id.txtNombre));
		assertEquals("20/03/1985", ver(R.id.txtFechaNac));
		assertEquals("M", ver(R.id.txtSexo));

		// A second scan of the same document updates the patient and keeps its id of 1.
		escanear(cedula("0079123456", "RAMIREZ", "JUAN CARLOS"));
		assertEquals(texto(R.string.paciente_update), esperarMensaje());
		assertEquals("JUAN CARLOS  RAMIREZ LOPEZ", ver(R.id.txtNombre));
		assertEquals("1", ver(R.id.txtidPaciente));
	}

	/**
	 * Clicking photo must ask the camera app for a picture saved to a file numbered n. The test
	 * writes a 1600x1200 JPEG there itself and returns RESULT_OK with no data.
	 */
	private void tomarFoto(int n) throws Exception {
		act.findViewById(R.id.btnFoto).performClick();
		IntentForResult pedido = shadowOf(act).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pedido.intent.getAction());
		Uri salida = pedido.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertTrue(salida.getPath().endsWith("/Onifotos_" + n + ".jpg"));
		escribir(new File(salida.getPath()), jpeg(1600, 1200));
		shadowOf(act).receiveResult(pedido.intent, Activity.RESULT_OK, null);
	}

	/** Hasta cuatro fotos de la camara, cada una en su recuadro; la quinta muestra el limite. */
	@Test
	public void fotosConCamara() throws Exception {
		int[] recuadros = { R.id.picPaciente, R.id.picPaciente2, R.id.picPaciente3, R.id.picPaciente4 };
		// Width of the empty box's placeholder, used to check that each box received a photo.
		int vacio = anchoFoto(R.id.picPaciente);
		for (int n = 0; n < 4; n++) {
			tomarFoto(n);
			assertNotEquals(vacio, anchoFoto(recuadros[n]));
		}
		// After four photos, the button shows the limit message with 4 in place of ### and starts
		// no activity.
		act.findViewById(R.id.btnFoto).performClick();
		assertEquals(texto(R.string.limite_foto).replace("###", "4"), mensaje());
		assertNull(shadowOf(act).getNextStartedActivityForResult());
	}

	/** La camara con guia guarda la foto en Pictures/AcmeVision y devuelve la ruta; Salir cancela. */
	@Test
	public void fotoConGuia() throws Exception {
		act.findViewById(R.id.btnFotoGuia).performClick();
		IntentForResult pedido = shadowOf(act).getNextStartedActivityForResult();
		// The guide intent must resolve to TomarFoto through the package manager.
		assertEquals(TomarFoto.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(pedido.intent, 0).activityInfo.name);

		TomarFoto tomar = Robolectric.buildActivity(TomarFoto.class, new Intent(pedido.intent)).setup().get();
		// Under Robolectric's camera, a toast reports that autofocus is not supported, and the
		// preview must be a CamGuia.
		assertEquals("No soporta AutoFocus", ShadowToast.getTextOfLatestToast());
		assertTrue(((FrameLayout) tomar.findViewById(R.id.camera_preview)).getChildAt(0) instanceof CamGuia);
		// Capture shows the review layout and Cancel returns to the preview. A second capture
		// followed by Continue ends with the photo path in the result extra.
		tomar.findViewById(R.id.btnCapturaF).performClick();
		assertEquals(View.VISIBLE, tomar.findViewById(R.id.rlImagenF).getVisibility());
		tomar.findViewById(R.id.btnCancelarF).performClick();
		assertEquals(View.VISIBLE, tomar.findViewById(R.id.rlFotoF).getVisibility());
		tomar.findViewById(R.id.btnCapturaF).performClick();
		tomar.findViewById(R.id.btnContinuarF).performClick();

		assertEquals(Activity.RESULT_OK, shadowOf(tomar).getResultCode());
		Intent resultado = shadowOf(tomar).getResultIntent();
		File foto = new File(resultado.getStringExtra("result"));
		// The file name holds the date as eight digits and the time as six.
		assertTrue(foto.getPath().matches(".*/Pictures/AcmeVision/IMG_\\d{8}_\\d{6}\\.jpg") && foto.exists());
		escribir(foto, jpeg(800, 600)); // la camara de Robolectric no entrega imagen
		shadowOf(act).receiveResult(pedido.intent, Activity.RESULT_OK, resultado);
		// The returned path is loaded into the first box at 300 wide.
		assertEquals(300, anchoFoto(R.id.picPaciente));

		TomarFoto salir = Robolectric.buildActivity(TomarFoto.class, new Intent(pedido.intent)).setup().get();
		// Replacing the picture folder with a plain file makes saving fail. Continue must then
		// leave the activity open, and only Salir ends it, as cancelled.
		foto.delete();
		foto.getParentFile().delete();
		escribir(foto.getParentFile(), new byte[0]); // un archivo en lugar de la carpeta: la foto no se guarda
		salir.findViewById(R.id.btnCapturaF).performClick();
		salir.findViewById(R.id.btnContinuarF).performClick();
		assertFalse(salir.isFinishing());
		salir.findViewById(R.id.btnSalirF).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(salir).getResultCode());
	}

	/**
	 * Shadow that makes Camera.open throw, as when another app holds the camera.
	 */
	@Implements(Camera.class)
	public static class CamaraOcupada {
		@Implementation
		protected static Camera open() {
			throw new RuntimeException("Fail to connect to camera service");
		}
	}

	/** Con la camara ocupada por otra app la camara con guia se cierra sin foto. */
	@Test
	@Config(shadows = CamaraOcupada.class)
	public void camaraOcupada() {
		act.findViewById(R.id.btnFotoGuia).performClick();
		TomarFoto tomar = Robolectric.buildActivity(TomarFoto.class, new Intent(shadowOf(act).getNextStartedActivityForResult().intent)).setup().get();
		// TomarFoto must finish at once with RESULT_CANCELED.
		assertTrue(tomar.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(tomar).getResultCode());
	}

	/** Guardar y Licencia del menu piden la licencia; Salir cierra. */
	@Test
	public void menuSinLicencia() {
		// Without a licence, Guardar and Licencia both show the request-licence message; Salir
		// finishes the activity.
		shadowOf(act).clickMenuItem(R.id.menu_guardar);
		assertEquals(texto(R.string.licen_obtener), mensaje());
		shadowOf(act).clickMenuItem(R.id.menu_licen);
		assertEquals(texto(R.string.licen_obtener), mensaje());
		shadowOf(act).clickMenuItem(R.id.menu_salir);
		assertTrue(act.isFinishing());
	}

	@Test
	public void paginaAdmisiones() {
		((TextView) act.findViewById(R.id.txtDocumento)).setText("79123456");
		act.findViewById(R.id.btnPacOni).performClick();
		// The admissions page opens on the local service's port. An eight-digit document is
		// appended to the path, while a four-digit one opens the page alone.
		int puerto = servicio.puerto();
		assertEquals(Uri.parse("http://localhost:" + puerto + "/Pacientes/Admisiones/79123456"), shadowOf(act).getNextStartedActivity().getData());
		((TextView) act.findViewById(R.id.txtDocumento)).setText("7912");
		act.findViewById(R.id.btnPacOni).performClick();
		assertEquals(Uri.parse("http://localhost:" + puerto + "/Pacientes/Admisiones"), shadowOf(act).getNextStartedActivity().getData());
	}

	/** La pestaña, las fotos y el panel se conservan al recrear la pantalla (rotacion). */
	@Test
	public void recrear() throws Exception {
		guardarPaciente();
		buscar("12345678");
		esperar(() -> act.findViewById(R.id.lInfo).getVisibility() == View.VISIBLE);
		tomarFoto(0);
		((TabHost) act.findViewById(android.R.id.tabhost)).setCurrentTab(1);

		// Recreating the activity, as on rotation, must keep the selected tab, the photo, the
		// panel and the name.
		act = controlador.recreate().get();
		assertEquals(1, ((TabHost) act.findViewById(android.R.id.tabhost)).getCurrentTab());
		assertEquals(300, anchoFoto(R.id.picPaciente));
		assertEquals(View.VISIBLE, act.findViewById(R.id.lInfo).getVisibility());
		assertEquals("ANA MARIA PEREZ GOMEZ", ver(R.id.txtNombre));
		// A further photo must expect file number 1, which shows that the photo count also
		// survives recreation.
		tomarFoto(1);
	}
}
