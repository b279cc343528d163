// Stand-in for RenderScript support v8 (com.android.support:renderscript-v8, not served; ships only
// with the build tools): no RenderScript runtime here, so a script can't be created. The mosaic job
// runs through the project's own Java mosaic (BitmapMosaicJava).
package android.support.v8.renderscript;

public class Type {
    private final Element element;
    private final int x;
    private final int y;

    Type(Element element, int x, int y) {
        this.element = element;
        this.x = x;
        this.y = y;
    }

    public Element getElement() {
        return element;
    }

    public int getCount() {
        return x * Math.max(y, 1);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return 0;
    }

    public boolean hasFaces() {
        return false;
    }

    public boolean hasMipmaps() {
        return false;
    }
}
