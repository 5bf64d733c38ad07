package ben.roberto.rbs.traductordeidiomasguatemala.model;

/**
 * A downloaded language pair, as stored in the idiomas table.
 */
public class Idiomas {
    public String id_idioma_disponible;
    public String id_idioma_origen;
    public String id_idioma_destino;
    public String nombre_idioma_origen;
    public String nombre_idioma_destino;
}
