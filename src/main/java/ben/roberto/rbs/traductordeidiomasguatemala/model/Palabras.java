package ben.roberto.rbs.traductordeidiomasguatemala.model;

/**
 * A word of a language pair, as stored in the palabras table.
 */
public class Palabras {
    public String id_palabra;
    public String id_idioma_disponible;
    public String texto_origen;
    public String texto_destino;
    public String definicion_origen;
    public String definicion_destino;
    public String audio_origen;
    public String audio_destino;
    public String titulo_origen;
    public String titulo_destino;
    public int favorito;
}
