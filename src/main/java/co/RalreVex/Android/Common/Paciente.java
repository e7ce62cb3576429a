/*
 * Maps a patient record between ksoap2 SOAP messages and plain Java fields, in both directions.
 * Reading goes through the SoapObject constructor, which looks up each element by name and
 * converts wire text into ints, strings, a boolean, enum values, a nested PacienteTipo and two
 * VectorInt32 lists. Elements that are missing leave their field at its Java default. Writing goes
 * through the KvmSerializable methods: getPropertyCount fixes 51 slots, getPropertyInfo gives each
 * slot an element name and type, and getProperty returns the matching field value, all keyed by
 * the same index order. The element names used for writing are the same names the constructor
 * reads, so a record written out and read back lands in the same fields, while setProperty stores
 * nothing.
 */
package co.RalreVex.Android.Common;

import co.RalreVex.Android.ws.VectorInt32;
import co.RalreVex.Android.ws.WS_Enums;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Fields are public and mutable with no checks on assignment, and they are declared in the same
 * order as serialization indices 0 to 50, one SOAP element per field. Keep the declaration order,
 * the constructor blocks and both switch statements aligned when adding or moving a field.
 */
public class Paciente implements KvmSerializable {
    /**
     * Read from element "CV" and written at index 0 as an integer. It stays 0 when the element is
     * absent, so a sent 0 and a missing value look the same.
     */
    public int cV;
    public String cVNombre;
    /**
     * Held as an enum but sent at index 2 as its toString text under a string type. A null value
     * is sent as null.
     */
    public WS_Enums.PacienteClases clase;
    /**
     * Nested complex value at index 3, returned as the object itself rather than converted to
     * text. It is null until a "Tipo" element is read or the field is assigned.
     */
    public PacienteTipo tipo;
    public int idPaciente;
    public int idDocTipo;
    public String documento;
    public String apellido1;
    public String apellido2;
    public String nombre1;
    public String nombre2;
    public String uRLImagen;
    public WS_Enums.Sexos sexo;
    /**
     * This date, fechaUpd and fechaContrato are kept as the exact text received and sent back
     * unchanged. Nothing here parses them or checks their format.
     */
    public String fechaNacimiento;
    public String telefono;
    public String celular;
    public String telefonoOficina;
    public String direccion;
    public String zonaPostal;
    public String email;
    public int idDepartamento;
    public int idCiudad;
    public int idLocalidad;
    public int idBarrio;
    public String admision;
    public String fechaUpd;
    public int idEstadoCivil;
    public int idProfesion;
    /**
     * idAficion (index 28) and idActividad (index 29) are the only fields declared to the
     * serializer as vectors. Each is null until its element is read.
     */
    public VectorInt32 idAficion;
    public VectorInt32 idActividad;
    public int idFormaPago;
    public int idEmpresa;
    public int idCategoria;
    public int idContrato;
    public String fechaContrato;
    public int idDocTipoAfiliado;
    public String documentoAfiliado;
    public String numAfiliacion;
    public String numAutoriza;
    public String acompanante;
    public String acompananteDocumento;
    public int idParenAcompanante;
    public String acompananteTelefono;
    public int idReferido;
    public String historiaAnterior;
    public int idSeleccionado;
    public int idAfiliacionEPS;
    public int idTipoVincula;
    public int idMedicinaPre;
    /**
     * Sent at index 49 as a boolean. It stays false when the element is absent and also when the
     * received text is anything but "true".
     */
    public boolean tratamientoDatos;
    /**
     * Last slot, index 50. Like clase and sexo, it is sent as enum text and stays null when never
     * read.
     */
    public WS_Enums.Estados estado;


    /**
     * Creates a record with every int at 0, every reference at null and tratamientoDatos false.
     * This is the same state the SoapObject constructor produces when it is given null.
     */
    public Paciente () {

    }

    /**
     * Reads each known element in index order, and each block runs only when hasProperty finds
     * that exact name, so a partial response fills just the fields it carries. Conversion errors
     * are not caught here: one numeric element with bad text aborts construction with an
     * exception, and no object is returned to the caller.
     */
    public Paciente (SoapObject soObj) {
        // A null message yields the all-default object instead of a NullPointerException from the
        // hasProperty calls below.
        if (soObj == null) {
            return;
        }

        // Integer pattern used by every int field below. SoapPrimitive text goes through
        // Integer.parseInt, and a value already held as a Java Number is cast to Integer and
        // unboxed. Any other type, including null, leaves the field unchanged.
        if (soObj.hasProperty("CV")) {
            Object property = soObj.getProperty("CV");
            // getClass().equals matches SoapPrimitive exactly, not by inheritance, so an instance
            // of a subclass skips this branch and is tested against the next one.
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                // Example: text "42" gives 42 and "-7" gives -7. parseInt does not trim
                // whitespace, so " 42" throws NumberFormatException. "2147483648" also throws,
                // because it overflows int.
                this.cV = Integer.parseInt(((SoapPrimitive) property).toString());
            } else if (property != null && property instanceof Number) {
                // Reached only when the value is not a SoapPrimitive. The cast needs the Number to
                // actually be an Integer before it can be unboxed into the int field.
                this.cV = (Integer) property;
            }
        }

        // String pattern used by every text field below. A SoapPrimitive contributes its toString
        // text, and a plain String is taken as is. Any other type, or null, leaves the field null.
        if (soObj.hasProperty("CVNombre")) {
            Object property = soObj.getProperty("CVNombre");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.cVNombre = ((SoapPrimitive) property).toString();
            } else if (property != null && property instanceof String) {
                this.cVNombre = (String)property;
            }
        }

        // Enum fields take a value only from a SoapPrimitive, whose text is handed to
        // PacienteClases.fromString. Every other form of the element leaves clase null, because
        // there is no second branch here.
        if (soObj.hasProperty("Clase")) {
            Object property = soObj.getProperty("Clase");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.clase = WS_Enums.PacienteClases.fromString(((SoapPrimitive) property).toString());
            }
        }

        // The element must be a SoapObject or null. The cast throws ClassCastException for any
        // other type, and null is passed on unchanged to the PacienteTipo constructor, which then
        // decides how to handle it.
        if (soObj.hasProperty("Tipo")) {
            SoapObject property = (SoapObject) soObj.getProperty("Tipo");
            this.tipo = new PacienteTipo(property);
        }

        // Follows the integer pattern. If the element is absent, idPaciente stays 0.
        if (soObj.hasProperty("idPaciente")) {
            Object property = soObj.getProperty("idPaciente");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.idPaciente = Integer.parseInt(((SoapPrimitive) property).toString());
            } else if (property != null && property instanceof Number) {
                this.idPaciente = (Integer) property;
            }
        }

        // Same integer pattern. The document type id is read separately from the document text
        // below, and nothing checks that the two agree.
        if (soObj.hasProperty("idDocTipo")) {
            Object property = soObj.getProperty("idDocTipo");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.idDocTipo = Integer.parseInt(((SoapPrimitive) property).toString());
            } else if (property != null && property instanceof Number) {
                this.idDocTipo = (Integer) property;
            }
        }

        // Follows the string pattern. The document number stays text, so leading zeros or letters
        // in it are preserved exactly.
        if (soObj.hasProperty("Documento")) {
            Object property = soObj.getProperty("Documento");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.documento = ((SoapPrimitive) property).toString();
            } else if (property != null && property instanceof String) {
                this.documento = (String)property;
            }
        }

        // The four name parts are read independently of one another. A response carrying only
        // Apellido1 and Nombre1 leaves apellido2 and nombre2 null rather than empty.
        if (soObj.hasProperty("Apellido1")) {
            Object property = soObj.getProperty("Apellido1");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.apellido1 = ((SoapPrimitive) property).toString();
            } else if (property != null && property instanceof String) {
                this.apellido1 = (String)property;
            }
        }
        if (soObj.hasProperty("Apellido2")) {
            Object property = soObj.getProperty("Apellido2");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.apellido2 = ((SoapPrimitive) property).toString();
            } else if (property != null && property instanceof String) {
                this.apellido2 = (String)property;
            }
        }
        if (soObj.hasProperty("Nombre1")) {
            Object property = soObj.getProperty("Nombre1");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.nombre1 = ((SoapPrimitive) property).toString();
            } else if (property != null && property instanceof String) {
                this.nombre1 = (String)property;
            }
        }
        if (soObj.hasProperty("Nombre2")) {
            Object property = soObj.getProperty("Nombre2");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.nombre2 = ((SoapPrimitive) property).toString();
            } else if (property != null && property instanceof String) {
                this.nombre2 = (String)property;
            }
        }

        // Stored as plain text. No URL parsing or validation happens here.
        if (soObj.hasProperty("URLImagen")) {
            Object property = soObj.getProperty("URLImagen");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.uRLImagen = ((SoapPrimitive) property).toString();
            } else if (property != null && property instanceof String) {
                this.uRLImagen = (String)property;
            }
        }

        // Same enum rule as Clase, using Sexos.fromString. Only a SoapPrimitive sets sexo.
        if (soObj.hasProperty("Sexo")) {
            Object property = soObj.getProperty("Sexo");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.sexo = WS_Enums.Sexos.fromString(((SoapPrimitive) property).toString());
            }
        }

        // Kept as received text, so the stored birth date uses whatever format the service sent.
        if (soObj.hasProperty("FechaNacimiento")) {
            Object property = soObj.getProperty("FechaNacimiento");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.fechaNacimiento = ((SoapPrimitive) property).toString();
            } else if (property != null && property instanceof String) {
                this.fechaNacimiento = (String)property;
            }
        }


        // Telephone numbers are text, not ints. This keeps leading zeros, spaces and symbols
        // exactly as sent; the same holds for Celular and TelefonoOficina below.
        if (soObj.hasProperty("Telefono")) {
            Object property = soObj.getProperty("Telefono");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.telefono = ((SoapPrimitive) property).toString();
            } else if (property != null && property instanceof String) {
                this.telefono = (String)property;
            }
        }

        if (soObj.hasProperty("Celular")) {
            Object property = soObj.getProperty("Celular");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.celular = ((SoapPrimitive) property).toString();
            } else if (property != null && property instanceof String) {
                this.celular = (String)property;
            }
        }

        if (soObj.hasProperty("TelefonoOficina")) {
            Object property = soObj.getProperty("TelefonoOficina");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.telefonoOficina = ((SoapPrimitive) property).toString();
            } else if (property != null && property instanceof String) {
                this.telefonoOficina = (String)property;
            }
        }

        // Address text follows the string pattern, as do ZonaPostal and Email after it.
        if (soObj.hasProperty("Direccion")) {
            Object property = soObj.getProperty("Direccion");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.direccion = ((SoapPrimitive) property).toString();
            } else if (property != null && property instanceof String) {
                this.direccion = (String)property;
            }
        }

        if (soObj.hasProperty("ZonaPostal")) {
            Object property = soObj.getProperty("ZonaPostal");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.zonaPostal = ((SoapPrimitive) property).toString();
            } else if (property != null && property instanceof String) {
                this.zonaPostal = (String)property;
            }
        }

        if (soObj.hasProperty("Email")) {
            Object property = soObj.getProperty("Email");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.email = ((SoapPrimitive) property).toString();
            } else if (property != null && property instanceof String) {
                this.email = (String)property;
            }
        }

        // The four location ids (department, city, locality, neighbourhood) are parsed separately.
        // Nothing checks that they belong together, and each absent one stays 0.
        if (soObj.hasProperty("idDepartamento")) {
            Object property = soObj.getProperty("idDepartamento");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.idDepartamento = Integer.parseInt(((SoapPrimitive) property).toString());
            } else if (property != null && property instanceof Number) {
                this.idDepartamento = (Integer) property;
            }
        }

        if (soObj.hasProperty("idCiudad")) {
            Object property = soObj.getProperty("idCiudad");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.idCiudad = Integer.parseInt(((SoapPrimitive) property).toString());
            } else if (property != null && property instanceof Number) {
                this.idCiudad = (Integer) property;
            }
        }

        if (soObj.hasProperty("idLocalidad")) {
            Object property = soObj.getProperty("idLocalidad");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.idLocalidad = Integer.parseInt(((SoapPrimitive) property).toString());
            } else if (property != null && property instanceof Number) {
                this.idLocalidad = (Integer) property;
            }
        }

        if (soObj.hasProperty("idBarrio")) {
            Object property = soObj.getProperty("idBarrio");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.idBarrio = Integer.parseInt(((SoapPrimitive) property).toString());
            } else if (property != null && property instanceof Number) {
                this.idBarrio = (Integer) property;
            }
        }


        // Follows the string pattern. Admission and FechaUpd are plain text, with no conversion
        // applied.
        if (soObj.hasProperty("Admision")) {
            Object property = soObj.getProperty("Admision");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.admision = ((SoapPrimitive) property).toString();
            } else if (property != null && property instanceof String) {
                this.admision = (String)property;
            }
        }

        if (soObj.hasProperty("FechaUpd")) {
            Object property = soObj.getProperty("FechaUpd");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.fechaUpd = ((SoapPrimitive) property).toString();
            } else if (property != null && property instanceof String) {
                this.fechaUpd = (String)property;
            }
        }

        // Integer pattern. The ids for civil status and profession stay 0 when their elements are
        // missing.
        if (soObj.hasProperty("idEstadoCivil")) {
            Object property = soObj.getProperty("idEstadoCivil");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.idEstadoCivil = Integer.parseInt(((SoapPrimitive) property).toString());
            } else if (property != null && property instanceof Number) {
                this.idEstadoCivil = (Integer) property;
            }
        }

        if (soObj.hasProperty("idProfesion")) {
            Object property = soObj.getProperty("idProfesion");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.idProfesion = Integer.parseInt(((SoapPrimitive) property).toString());
            } else if (property != null && property instanceof Number) {
                this.idProfesion = (Integer) property;
            }
        }

        // Like Tipo, this element must be a SoapObject or null, since the cast is unconditional.
        // The integers inside are read by the VectorInt32 constructor, not here.
        if (soObj.hasProperty("idAficion")) {
            SoapObject property = (SoapObject) soObj.getProperty("idAficion");
            this.idAficion = new VectorInt32(property);
        }

        // Same handling as idAficion: the element is cast to SoapObject and handed to a new
        // VectorInt32.
        if (soObj.hasProperty("idActividad")) {
            SoapObject property = (SoapObject) soObj.getProperty("idActividad");
            this.idActividad = new VectorInt32(property);
        }

        // Payment, company, category and contract ids all follow the integer pattern. Any one of
        // them can fail construction if its text is not a valid int.
        if (soObj.hasProperty("idFormaPago")) {
            Object property = soObj.getProperty("idFormaPago");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.idFormaPago = Integer.parseInt(((SoapPrimitive) property).toString());
            } else if (property != null && property instanceof Number) {
                this.idFormaPago = (Integer) property;
            }
        }

        if (soObj.hasProperty("idEmpresa")) {
            Object property = soObj.getProperty("idEmpresa");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.idEmpresa = Integer.parseInt(((SoapPrimitive) property).toString());
            } else if (property != null && property instanceof Number) {
                this.idEmpresa = (Integer) property;
            }
        }

        if (soObj.hasProperty("idCategoria")) {
            Object property = soObj.getProperty("idCategoria");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.idCategoria = Integer.parseInt(((SoapPrimitive) property).toString());
            } else if (property != null && property instanceof Number) {
                this.idCategoria = (Integer) property;
            }
        }

        if (soObj.hasProperty("idContrato")) {
            Object property = soObj.getProperty("idContrato");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.idContrato = Integer.parseInt(((SoapPrimitive) property).toString());
            } else if (property != null && property instanceof Number) {
                this.idContrato = (Integer) property;
            }
        }

        // Contract date as raw text, like the other date fields.
        if (soObj.hasProperty("FechaContrato")) {
            Object property = soObj.getProperty("FechaContrato");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.fechaContrato = ((SoapPrimitive) property).toString();
            } else if (property != null && property instanceof String) {
                this.fechaContrato = (String)property;
            }
        }

        // Integer pattern for the affiliate's document type. The affiliate document number that
        // follows is a separate text field.
        if (soObj.hasProperty("idDocTipoAfiliado")) {
            Object property = soObj.getProperty("idDocTipoAfiliado");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.idDocTipoAfiliado = Integer.parseInt(((SoapPrimitive) property).toString());
            } else if (property != null && property instanceof Number) {
                this.idDocTipoAfiliado = (Integer) property;
            }
        }

        if (soObj.hasProperty("DocumentoAfiliado")) {
            Object property = soObj.getProperty("DocumentoAfiliado");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.documentoAfiliado = ((SoapPrimitive) property).toString();
            } else if (property != null && property instanceof String) {
                this.documentoAfiliado = (String)property;
            }
        }

        // Affiliation and authorization numbers are read as text, not ints, so values too long for
        // int or containing letters are kept intact.
        if (soObj.hasProperty("NumAfiliacion")) {
            Object property = soObj.getProperty("NumAfiliacion");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.numAfiliacion = ((SoapPrimitive) property).toString();
            } else if (property != null && property instanceof String) {
                this.numAfiliacion = (String)property;
            }
        }

        if (soObj.hasProperty("NumAutoriza")) {
            Object property = soObj.getProperty("NumAutoriza");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.numAutoriza = ((SoapPrimitive) property).toString();
            } else if (property != null && property instanceof String) {
                this.numAutoriza = (String)property;
            }
        }

        // The companion's name, document and phone are text fields. The companion relationship id
        // between them uses the integer pattern.
        if (soObj.hasProperty("Acompanante")) {
            Object property = soObj.getProperty("Acompanante");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.acompanante = ((SoapPrimitive) property).toString();
            } else if (property != null && property instanceof String) {
                this.acompanante = (String)property;
            }
        }

        if (soObj.hasProperty("AcompananteDocumento")) {
            Object property = soObj.getProperty("AcompananteDocumento");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.acompananteDocumento = ((SoapPrimitive) property).toString();
            } else if (property != null && property instanceof String) {
               this.acompananteDocumento = (String)property;
            }
        }

        if (soObj.hasProperty("idParenAcompanante")) {
            Object property = soObj.getProperty("idParenAcompanante");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.idParenAcompanante = Integer.parseInt(((SoapPrimitive) property).toString());
            } else if (property != null && property instanceof Number) {
                this.idParenAcompanante = (Integer) property;
            }
        }

        if (soObj.hasProperty("AcompananteTelefono")) {
            Object property = soObj.getProperty("AcompananteTelefono");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.acompananteTelefono = ((SoapPrimitive) property).toString();
            } else if (property != null && property instanceof String) {
                this.acompananteTelefono = (String)property;
            }
        }

        // Integer pattern. As with the other ids, 0 is the value left when the element is absent.
        if (soObj.hasProperty("idReferido")) {
            Object property = soObj.getProperty("idReferido");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.idReferido = Integer.parseInt(((SoapPrimitive) property).toString());
            } else if (property != null && property instanceof Number) {
                this.idReferido = (Integer) property;
            }
        }


        // Earlier history reference, read as text.
        if (soObj.hasProperty("HistoriaAnterior")) {
            Object property = soObj.getProperty("HistoriaAnterior");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.historiaAnterior = ((SoapPrimitive) property).toString();
            } else if (property != null && property instanceof String) {
                this.historiaAnterior = (String)property;
            }
        }

        // The selection, EPS affiliation, link type and prepaid medicine ids follow the integer
        // pattern. Each one stays at 0 if its element is missing.
        if (soObj.hasProperty("idSeleccionado")) {
            Object property = soObj.getProperty("idSeleccionado");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.idSeleccionado = Integer.parseInt(((SoapPrimitive) property).toString());
            } else if (property != null && property instanceof Number) {
                this.idSeleccionado = (Integer) property;
            }
        }

        if (soObj.hasProperty("idAfiliacionEPS")) {
            Object property = soObj.getProperty("idAfiliacionEPS");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.idAfiliacionEPS = Integer.parseInt(((SoapPrimitive) property).toString());
            } else if (property != null && property instanceof Number) {
                this.idAfiliacionEPS = (Integer) property;
            }
        }

        if (soObj.hasProperty("idTipoVincula")) {
            Object property = soObj.getProperty("idTipoVincula");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.idTipoVincula = Integer.parseInt(((SoapPrimitive) property).toString());
            } else if (property != null && property instanceof Number) {
                this.idTipoVincula = (Integer) property;
            }
        }

        if (soObj.hasProperty("idMedicinaPre")) {
            Object property = soObj.getProperty("idMedicinaPre");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.idMedicinaPre = Integer.parseInt(((SoapPrimitive) property).toString());
            } else if (property != null && property instanceof Number) {
                this.idMedicinaPre = (Integer) property;
            }
        }

        // Boolean.parseBoolean returns true only for "true" in any letter case, so "True" gives
        // true while "1" or "yes" give false. Unlike parseInt, it never throws. A value already
        // held as a Boolean is unboxed directly.
        if (soObj.hasProperty("TratamientoDatos")) {
            Object property = soObj.getProperty("TratamientoDatos");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.tratamientoDatos = Boolean.parseBoolean(((SoapPrimitive) property).toString());
            } else if (property != null && property instanceof Boolean) {
                this.tratamientoDatos = (Boolean) property;
            }
        }

        // Last element read, mapped through Estados.fromString. It follows the same enum rule as
        // Clase and Sexo.
        if (soObj.hasProperty("Estado")) {
            Object property = soObj.getProperty("Estado");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                this.estado = WS_Enums.Estados.fromString(((SoapPrimitive) property).toString());
            }
        }

    }

    /**
     * Returns the value for slot i, using the index order that getPropertyInfo declares. Ints and
     * the boolean come back boxed, and the three enums come back as toString text to match the
     * string type declared for them. Indices outside 0 to 50 return null.
     */
    @Override
    public Object getProperty(int i) {
        switch (i) {
            case 0:
                return this.cV;
            case 1:
                return this.cVNombre;
            case 2:
                // The null check keeps an unset enum as null instead of throwing
                // NullPointerException on toString. Slots 12 and 50 follow the same rule.
                return this.clase == null ? null : this.clase.toString();
            case 3:
                // Returns the PacienteTipo object itself. It is not converted to a SoapObject
                // here.
                return this.tipo;
            case 4:
                return this.idPaciente;
            case 5:
                return this.idDocTipo;
            case 6:
                return this.documento;
            case 7:
                return this.apellido1;
            case 8:
                return this.apellido2;
            case 9:
                return this.nombre1;
            case 10:
                return this.nombre2;
            case 11:
                return this.uRLImagen;
            case 12:
                return this.sexo == null ? null : this.sexo.toString();
            case 13:
                return this.fechaNacimiento;
            case 14:
                return this.telefono;
            case 15:
                return this.celular;
            case 16:
                return this.telefonoOficina;
            case 17:
                return this.direccion;
            case 18:
                return this.zonaPostal;
            case 19:
                return this.email;
            case 20:
                return this.idDepartamento;
            case 21:
                return this.idCiudad;
            case 22:
                return this.idLocalidad;
            case 23:
                return this.idBarrio;
            case 24:
                return this.admision;
            case 25:
                return this.fechaUpd;
            case 26:
                return this.idEstadoCivil;
            case 27:
                return this.idProfesion;
            case 28:
                // Returns the held VectorInt32 instance, which is null if none was read or
                // assigned. Slot 29 does the same for idActividad.
                return this.idAficion;
            case 29:
                return this.idActividad;
            case 30:
                return this.idFormaPago;
            case 31:
                return this.idEmpresa;
            case 32:
                return this.idCategoria;
            case 33:
                return this.idContrato;
            case 34:
                return this.fechaContrato;
            case 35:
                return this.idDocTipoAfiliado;
            case 36:
                return this.documentoAfiliado;
            case 37:
                return this.numAfiliacion;
            case 38:
                return this.numAutoriza;
            case 39:
                return this.acompanante;
            case 40:
                return this.acompananteDocumento;
            case 41:
                return this.idParenAcompanante;
            case 42:
                return this.acompananteTelefono;
            case 43:
                return this.idReferido;
            case 44:
                return this.historiaAnterior;
            case 45:
                return this.idSeleccionado;
            case 46:
                return this.idAfiliacionEPS;
            case 47:
                return this.idTipoVincula;
            case 48:
                return this.idMedicinaPre;
            case 49:
                // The primitive boolean is autoboxed, so this slot is never null, unlike the
                // reference fields.
                return this.tratamientoDatos;
            case 50:
                return this.estado == null ? null : this.estado.toString();
            default:
                return null;
        }
    }


    /**
     * The ksoap2 serializer walks indices 0 through count minus 1, so this number must equal the
     * number of cases in both switches. Adding a field means raising it and adding a case to each
     * switch.
     */
    @Override
    public int getPropertyCount() {
        return 51;
    }

    /**
     * Writes the element name and type for slot i into the PropertyInfo the serializer passes in.
     * The hashtable argument is not read. An index outside 0 to 50 leaves propertyInfo exactly as
     * it arrived.
     */
    @Override
    public void getPropertyInfo(int i, @SuppressWarnings("rawtypes") Hashtable hashtable, PropertyInfo propertyInfo) {
        switch (i) {
            case 0:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "CV";
                break;
            case 1:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "CVNombre";
                break;
            case 2:
                // Declared as a string because getProperty returns the enum's text. Sexo at 12 and
                // Estado at 50 use the same pairing.
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Clase";
                break;
            case 3:
                // The only slot whose type is a concrete class rather than one of the PropertyInfo
                // constants, matching the PacienteTipo object that getProperty returns.
                propertyInfo.type = PacienteTipo.class;
                propertyInfo.name = "Tipo";
                break;
            case 4:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "idPaciente";
                break;
            case 5:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "idDocTipo";
                break;
            case 6:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Documento";
                break;
            case 7:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Apellido1";
                break;
            case 8:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Apellido2";
                break;
            case 9:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Nombre1";
                break;
            case 10:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Nombre2";
                break;
            case 11:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "URLImagen";
                break;
            case 12:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Sexo";
                break;
            case 13:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "FechaNacimiento";
                break;
            case 14:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Telefono";
                break;
            case 15:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Celular";
                break;
            case 16:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "TelefonoOficina";
                break;
            case 17:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Direccion";
                break;
            case 18:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "ZonaPostal";
                break;
            case 19:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Email";
                break;
            case 20:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "idDepartamento";
                break;
            case 21:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "idCiudad";
                break;
            case 22:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "idLocalidad";
                break;
            case 23:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "idBarrio";
                break;
            case 24:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Admision";
                break;
            case 25:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "FechaUpd";
                break;
            case 26:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "idEstadoCivil";
                break;
            case 27:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "idProfesion";
                break;
            case 28:
                // Both list slots, 28 and 29, are declared with the vector type constant.
                propertyInfo.type = PropertyInfo.VECTOR_CLASS;
                propertyInfo.name = "idAficion";
                break;
            case 29:
                propertyInfo.type = PropertyInfo.VECTOR_CLASS;
                propertyInfo.name = "idActividad";
                break;
            case 30:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "idFormaPago";
                break;
            case 31:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "idEmpresa";
                break;
            case 32:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "idCategoria";
                break;
            case 33:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "idContrato";
                break;
            case 34:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "FechaContrato";
                break;
            case 35:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "idDocTipoAfiliado";
                break;
            case 36:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "DocumentoAfiliado";
                break;
            case 37:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "NumAfiliacion";
                break;
            case 38:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "NumAutoriza";
                break;
            case 39:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Acompanante";
                break;
            case 40:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "AcompananteDocumento";
                break;
            case 41:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "idParenAcompanante";
                break;
            case 42:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "AcompananteTelefono";
                break;
            case 43:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "idReferido";
                break;
            case 44:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "HistoriaAnterior";
                break;
            case 45:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "idSeleccionado";
                break;
            case 46:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "idAfiliacionEPS";
                break;
            case 47:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "idTipoVincula";
                break;
            case 48:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "idMedicinaPre";
                break;
            case 49:
                // The single boolean slot, matching the boxed value from getProperty case 49.
                propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
                propertyInfo.name = "TratamientoDatos";
                break;
            case 50:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Estado";
                break;
            default:
                break;
        }
    }

    /**
     * Ignores both arguments, so a value delivered through this interface does not reach any
     * field. Only the SoapObject constructor and direct field assignment change the data.
     */
    @Override
    public void setProperty(int i, Object o) {

    }
}
