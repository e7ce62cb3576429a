package co.RalreVex.Android.Controles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import co.RalreVex.Android.Common.R;
import co.RalreVex.Android.Common.Utilidades;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *
 * @Descripcion Carga imagenes del servidor en segundo plano, guardandolas en el cache de la aplicacion
 */
public class ImageLoader {
	private File _cache;
	private Handler _handler = new Handler(Looper.getMainLooper());
	private ExecutorService _hilos = Executors.newFixedThreadPool(3);

	public ImageLoader(Context context) {
		_cache = new File(context.getCacheDir(), "fotos");
		_cache.mkdirs();
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		imageView.setImageResource(R.drawable.foto_frente);
		imageView.setTag(url);
		_hilos.submit(new Runnable() {
			public void run() {
				final Bitmap imagen = Cargar(url);
				_handler.post(new Runnable() {
					public void run() {
						// La vista pudo ser reutilizada para otra imagen mientras se cargaba
						if (imagen != null && url.equals(imageView.getTag())) imageView.setImageBitmap(imagen);
					}
				});
			}
		});
	}

	// Una carga a la vez: otra de la misma url leeria el archivo del cache a medio escribir
	private synchronized Bitmap Cargar(String url) {
		File archivo = new File(_cache, Integer.toHexString(url.hashCode()));
		if (!archivo.exists()) {
			try {
				HttpURLConnection conexion = (HttpURLConnection) new URL(url).openConnection();
				conexion.setConnectTimeout(30000);
				conexion.setReadTimeout(30000);
				try (InputStream entrada = conexion.getInputStream(); OutputStream salida = new FileOutputStream(archivo)) {
					Utilidades.CopyStream(entrada, salida);
				}
			} catch (Exception ex) {
				archivo.delete();
				return null;
			}
		}
		return BitmapFactory.decodeFile(archivo.getAbsolutePath());
	}
}
