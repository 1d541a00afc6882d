package engine.tools;

/**
 * Describes one view binding: a type constant from DataStatic, a view id and the JSON key that
 * fills it.
 */
public class MyViewId {

	/**
	 * Expected to hold one of the view type constants from DataStatic.
	 */
	private Integer typ=null;//typ view
	private Integer id=null;//id view
    private MyAdapterId myAdapterId=null;//adapter
	private String globalJsonKey=null;//klucz kategori
	/**
	 * Image size, probably one of the size values in DataStatic.
	 */
	private Integer sizeImage=null;//rozmiar zdjecia
	private Integer idImage=null;//zdjecie id tla
	/**
	 * Image shown when loading the main image fails.
	 */
	private Integer idErrorImage=null;//zdjecie bledu id tla
	/**
	 * Name of the image file used inside list entries.
	 */
	private String imagename=null;//nazwa zdj w liscie

	public String getImagename() {
		return imagename;
	}
	public void setImagename(String imagename) {
		this.imagename = imagename;
	}
	/**
	 * konstruktor przyjmuje informacje o widoku
	 * @param typ
	 * Integer
	 * @param id
	 * Integer
	 */
	public MyViewId(Integer typ,Integer id,String globalJsonKey){
		setTyp(typ);
		setId(id);
		setGlobalJsonKey(globalJsonKey);
	}
	/**
	 * konstruktor przyjmuje informacje o widoku
	 * @param typ
	 * Integer
	 * @param id
	 * Integer
	 * @param myAdapterId
	 * MyAdapterId
	 */
	public MyViewId(Integer typ,Integer id,String globalJsonKey,MyAdapterId myAdapterId){
		setTyp(typ);
		setId(id);
		setMyAdapterId(myAdapterId);
		setGlobalJsonKey(globalJsonKey);
	}

	/**
	 * Full form used when the view shows images; size and both image ids may still be passed as
	 * null.
	 */
	public MyViewId(Integer typ,Integer id,String globalJsonKey,MyAdapterId myAdapterId,Integer sizeImage,Integer idImage,Integer idErrorImage){
		setTyp(typ);
		setId(id);
		setMyAdapterId(myAdapterId);
		setGlobalJsonKey(globalJsonKey);
		setSizeImage(sizeImage);
		setIdImage(idImage);
		setIdErrorImage(idErrorImage);
	}
	
	public void setTyp(Integer typ) {
		this.typ = typ;
	}

	public Integer getTyp() {
		return typ;
	}
	/**
	 * ustaw id
	 * @param id
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}
	/**
	 * ustaw adapter
	 * @param myAdapterId
	 */
	public void setMyAdapterId(MyAdapterId myAdapterId) {
		this.myAdapterId = myAdapterId;
	}
	/**
	 * zwroc adapter
	 * @return
	 */
	public MyAdapterId getMyAdapterId() {
		return myAdapterId;
	}

	public void setGlobalJsonKey(String globalJsonKey) {
		this.globalJsonKey = globalJsonKey;
	}

	public String getGlobalJsonKey() {
		return globalJsonKey;
	}
	
	
	/**
	 * ustawia rozmiar zdjecia
	 * @param sizeImage
	 */
	public void setSizeImage(Integer sizeImage) {
		this.sizeImage = sizeImage;
	}
	
	
	/**
	 * zwraca rozmiar zdjecia
	 * @return
	 */
	public Integer getSizeImage() {
		return sizeImage;
	}
	/**
	 * ustawia id zdjecia czyli id grafiki
	 * @param idImage
	 */
	public void setIdImage(Integer idImage) {
		this.idImage = idImage;
	}
	/**
	 * zwraca id grafiki
	 * @return
	 */
	public Integer getIdImage() {
		return idImage;
	}
	/**
	 * ustawia id error img
	 * @param idErrorImage
	 */
	public void setIdErrorImage(Integer idErrorImage) {
		this.idErrorImage = idErrorImage;
	}
	/**
	 * zwraca id error img
	 * @return
	 */
	public Integer getIdErrorImage() {
		return idErrorImage;
	}
	
	
	
}
