/*
 * Reads image sizes from files and decodes scaled copies. ImagenSize decodes only the file header,
 * and Escalar uses that size to pick a sample factor before decoding, then resizes the smaller
 * bitmap to the exact size requested.
 */
package co.RalreVex.Android.Common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 *
 * @Descripcion Medidas y escalado de imagenes guardadas en archivos
 */
public class ImagenesUtil {

	public static class Size {
		public int Width;
		public int Height;

		public Size(int width, int height) {
			Width = width;
			Height = height;
		}
	}

	public static Size ImagenSize(File archivo) {
		BitmapFactory.Options opciones = new BitmapFactory.Options();
		opciones.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(archivo.getAbsolutePath(), opciones);
		return new Size(opciones.outWidth, opciones.outHeight);
	}

	public static Bitmap Escalar(File archivo, Size tamaño) {
		// Se lee reducida para no cargar la foto completa en memoria
		Size original = ImagenSize(archivo);
		BitmapFactory.Options opciones = new BitmapFactory.Options();
		// The sample factor is the whole-number ratio of the widths, never below 1: scaling a
		// 1600-wide file to 300 gives 5, so the decoder loads a much smaller bitmap before the
		// exact resize.
		opciones.inSampleSize = Math.max(1, original.Width / tamaño.Width);
		Bitmap imagen = BitmapFactory.decodeFile(archivo.getAbsolutePath(), opciones);
		if (imagen == null) return null;
		return Bitmap.createScaledBitmap(imagen, tamaño.Width, tamaño.Height, true);
	}
}
