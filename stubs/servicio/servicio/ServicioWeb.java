// Stand-in, on this machine, for the app's two ASMX web services (Pacientes.asmx, Fotos.asmx) and
// the /Data/Fotos/ folder: it keeps in memory what it is sent and answers from that.
package servicio;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

public class ServicioWeb {
	static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
	static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
	static final long TICKS_EPOCH = 621355968000000000L;

	private final HttpServer servidor;
	private final Map<String, Element> pacientes = new HashMap<>();
	private final Map<String, List<String>> thumbs = new HashMap<>();
	private final Map<String, byte[]> archivos = new HashMap<>();
	private int ultimoId;
	private long ultimosTicks;

	private ServicioWeb(int puerto) throws IOException {
		servidor = HttpServer.create(new InetSocketAddress(puerto), 0);
		servidor.createContext("/", this::atender);
		servidor.start();
	}

	public static ServicioWeb iniciar(int puerto) throws IOException {
		return new ServicioWeb(puerto);
	}

	public int puerto() {
		return servidor.getAddress().getPort();
	}

	public void detener() {
		servidor.stop(0);
	}

	public static void main(String[] args) throws IOException {
		ServicioWeb s = iniciar(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("URL Fotos:     http://localhost:" + s.puerto() + "/base/Fotos.asmx");
		System.out.println("URL Pacientes: http://localhost:" + s.puerto() + "/base/Pacientes.asmx");
	}

	private synchronized void atender(HttpExchange ex) throws IOException {
		try {
			String ruta = ex.getRequestURI().getPath();
			boolean post = ex.getRequestMethod().equals("POST");
			if (ex.getRequestMethod().equals("GET") && ruta.startsWith("/Data/Fotos/")
					&& archivos.containsKey(ruta.substring(12))) {
				enviar(ex, 200, "image/jpeg", archivos.get(ruta.substring(12)));
			} else if (post && (ruta.equals("/base/Pacientes.asmx") || ruta.equals("/base/Fotos.asmx"))) {
				soap(ex, ruta.equals("/base/Fotos.asmx"));
			} else {
				enviar(ex, 404, "text/plain; charset=utf-8", "No encontrado".getBytes(StandardCharsets.UTF_8));
			}
		} finally {
			ex.close();
		}
	}

	private void soap(HttpExchange ex, boolean fotos) throws IOException {
		Element pedido;
		try {
			DocumentBuilderFactory fabrica = DocumentBuilderFactory.newInstance();
			fabrica.setNamespaceAware(true);
			fabrica.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder lector = fabrica.newDocumentBuilder();
			lector.setErrorHandler(new DefaultHandler());
			Element sobre = lector.parse(ex.getRequestBody()).getDocumentElement();
			Element cuerpo = SOAP.equals(sobre.getNamespaceURI()) ? hijo(sobre, "Body") : null;
			pedido = cuerpo == null ? null : hijo(cuerpo, null);
			if (pedido == null) {
				throw new IOException("falta soap:Body");
			}
		} catch (Exception e) {
			falla(ex, "soap:Client", "Pedido SOAP no válido: " + e.getMessage());
			return;
		}
		String op = pedido.getLocalName();
		String resultado;
		try {
			resultado = fotos ? fotos(op, pedido) : pacientes(op, pedido);
		} catch (IllegalArgumentException e) {
			falla(ex, "soap:Client", e.getMessage());
			return;
		} catch (Exception e) {
			falla(ex, "soap:Server", e.getMessage());
			return;
		}
		String contenido = resultado == null ? "" : elemento(op + "Result", resultado);
		String ns = " xmlns=\"" + escapar(pedido.getNamespaceURI()) + "\"";
		enviarSobre(ex, 200, contenido.isEmpty() ? "<" + op + "Response" + ns + "/>"
			: "<" + op + "Response" + ns + ">" + contenido + "</" + op + "Response>");
	}

	// The inner XML of <op>Result, or null for no Result element (.NET's null).
	private String pacientes(String op, Element pedido) {
		String documento = texto(pedido, "Documento");
		switch (op) {
			case "Obtener": {
				Element p = documento == null ? null : pacientes.get(documento);
				return p == null ? null : hijosXml(p);
			}
			case "Guardar": {
				Element p = hijo(pedido, "paciente");
				String doc = p == null ? null : texto(p, "Documento");
				if (doc == null || doc.isBlank()) {
					return null;
				}
				Element antes = pacientes.get(doc);
				String id = antes != null ? texto(antes, "idPaciente") : String.valueOf(++ultimoId);
				poner(p, "idPaciente", id);
				String historia = texto(p, "HistoriaAnterior");
				if (historia == null || historia.isEmpty()) {
					poner(p, "HistoriaAnterior", id);
				}
				pacientes.put(doc, p);
				return hijosXml(p);
			}
			case "Info": {
				Element p = documento == null ? null : pacientes.get(documento);
				if (p == null) {
					return null;
				}
				StringJoiner nombre = new StringJoiner(" ");
				for (String campo : new String[] { "Nombre1", "Nombre2", "Apellido1", "Apellido2" }) {
					String t = texto(p, campo);
					if (t != null && !t.isBlank()) {
						nombre.add(t.trim());
					}
				}
				return cadenas(texto(p, "idPaciente"), texto(p, "HistoriaAnterior"), texto(p, "Documento"), nombre.toString());
			}
			default:
				throw new IllegalArgumentException("Operación desconocida: " + op);
		}
	}

	private String fotos(String op, Element pedido) throws IOException {
		String documento = texto(pedido, "Documento");
		if (op.equals("FotosThumb")) {
			return cadenas(thumbs.getOrDefault(documento, List.of()).toArray(new String[0]));
		}
		if (!op.equals("Guardar")) {
			throw new IllegalArgumentException("Operación desconocida: " + op);
		}
		if (documento == null || documento.isBlank()) {
			throw new IllegalArgumentException("Falta el Documento");
		}
		String base64 = texto(pedido, "Imagen");
		byte[] datos = null;
		BufferedImage imagen = null;
		try {
			// Android's Base64.DEFAULT breaks lines every 76 characters.
			datos = Base64.getMimeDecoder().decode(base64 == null ? "" : base64);
			imagen = ImageIO.read(new ByteArrayInputStream(datos));
		} catch (IllegalArgumentException e) {
			imagen = null;
		}
		if (imagen == null) {
			throw new IOException("La Imagen recibida no es una imagen");
		}
		long ticks = Math.max(System.currentTimeMillis() * 10000 + TICKS_EPOCH, ultimosTicks + 1);
		ultimosTicks = ticks;
		String base = documento + "_" + ticks + "_";
		int alto = Math.max(1, Math.round(imagen.getHeight() * 120f / imagen.getWidth()));
		BufferedImage mini = new BufferedImage(120, alto, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = mini.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(imagen, 0, 0, 120, alto, null);
		g.dispose();
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		ImageIO.write(mini, "jpg", salida);
		archivos.put(base + ".jpg", datos);
		archivos.put(base + "thumb.jpg", salida.toByteArray());
		thumbs.computeIfAbsent(documento, k -> new ArrayList<>()).add(base + "thumb");
		return escapar(base + ".jpg");
	}

	private static String cadenas(String... valores) {
		StringBuilder xml = new StringBuilder();
		for (String v : valores) {
			xml.append(elemento("string", escapar(v == null ? "" : v)));
		}
		return xml.toString();
	}

	// Writes the child elements as they came: local names (in the answer's namespace), xsi:nil kept.
	private static String hijosXml(Element padre) {
		StringBuilder xml = new StringBuilder();
		for (Node n = padre.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				Element h = (Element) n;
				if (esNil(h)) {
					xml.append('<').append(h.getLocalName()).append(" xsi:nil=\"true\"/>");
				} else {
					xml.append(elemento(h.getLocalName(), hijo(h, null) != null ? hijosXml(h) : escapar(h.getTextContent())));
				}
			}
		}
		return xml.toString();
	}

	private static String elemento(String nombre, String contenido) {
		return contenido.isEmpty() ? "<" + nombre + "/>" : "<" + nombre + ">" + contenido + "</" + nombre + ">";
	}

	private static boolean esNil(Element e) {
		return "true".equals(e.getAttributeNS(XSI, "nil"));
	}

	// Text of the child with that local name; null when it is missing or nil.
	private static String texto(Element padre, String nombre) {
		Element h = hijo(padre, nombre);
		return h == null || esNil(h) ? null : h.getTextContent();
	}

	private static void poner(Element padre, String nombre, String valor) {
		Element h = hijo(padre, nombre);
		if (h == null) {
			h = padre.getOwnerDocument().createElementNS(padre.getNamespaceURI(), nombre);
			padre.appendChild(h);
		}
		h.removeAttributeNS(XSI, "nil");
		h.setTextContent(valor);
	}

	// The first child element with that local name (any name when null).
	private static Element hijo(Element padre, String nombre) {
		for (Node n = padre.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && (nombre == null || nombre.equals(n.getLocalName()))) {
				return (Element) n;
			}
		}
		return null;
	}

	private static String escapar(String texto) {
		return texto.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
			.replace("\"", "&quot;").replace("\r", "&#13;");
	}

	private static void falla(HttpExchange ex, String codigo, String mensaje) throws IOException {
		enviarSobre(ex, 500, "<soap:Fault><faultcode>" + codigo + "</faultcode><faultstring>"
			+ escapar(String.valueOf(mensaje)) + "</faultstring></soap:Fault>");
	}

	private static void enviarSobre(HttpExchange ex, int estado, String cuerpo) throws IOException {
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP
			+ "\" xmlns:xsi=\"" + XSI + "\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>"
			+ cuerpo + "</soap:Body></soap:Envelope>";
		enviar(ex, estado, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
	}

	private static void enviar(HttpExchange ex, int estado, String tipo, byte[] datos) throws IOException {
		ex.getResponseHeaders().set("Content-Type", tipo);
		ex.sendResponseHeaders(estado, datos.length == 0 ? -1 : datos.length);
		ex.getResponseBody().write(datos);
	}
}
