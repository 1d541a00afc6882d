/*
 * Descriptor for one image to cut into frames or tiles; each constructor fills only the fields its
 * loader in LoadMapBitmap reads, and the rest stay 0 or null.
 */
package engine.cache;

public class MyBitmap
{
    public int resource;
    public int countW;
    public int countH;
    public String filename;
    public int id;
    public int w;
    public int h;

    public MyBitmap(int resource, int countW, int countH)
    {
        this.resource = resource;
        this.countW = countW;
        this.countH = countH;
    }

    /**
     * The fourth argument is unused; it only gives this constructor a distinct signature.
     */
    public MyBitmap(int resource, int w, int h, Integer ignored)
    {
        this.resource = resource;
        this.w = w;
        this.h = h;
    }

    public MyBitmap(int countW, int countH, String filename,int id)
    {
        this.countW = countW;
        this.countH = countH;
        this.filename = filename;
        this.id = id;
    }

    public MyBitmap(String filename, int id, int w, int h)
    {
        this.w = w;
        this.h = h;
        this.filename = filename;
        this.id = id;
    }



}//класс myBitmap
