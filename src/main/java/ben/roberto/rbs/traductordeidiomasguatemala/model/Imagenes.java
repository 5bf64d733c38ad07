package ben.roberto.rbs.traductordeidiomasguatemala.model;

/**
 * A banner or interstitial image sent by the server: where to fetch it and the link it opens.
 */
public class Imagenes {
    public String id_imagen;
    public String id_tipo_banner;
    public String url_imagen;
    public String link;

    public Imagenes(String id_imagen, String id_tipo_banner, String url_imagen, String link) {
        this.id_imagen = id_imagen;
        this.id_tipo_banner = id_tipo_banner;
        this.url_imagen = url_imagen;
        this.link = link;
    }
}
