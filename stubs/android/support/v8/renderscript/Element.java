// Stand-in for RenderScript support v8 (com.android.support:renderscript-v8, not served; ships only
// with the build tools): no RenderScript runtime here, so a script can't be created. The mosaic job
// runs through the project's own Java mosaic (BitmapMosaicJava).
package android.support.v8.renderscript;

public class Element {
    private final String name;

    private Element(String name) {
        this.name = name;
    }

    public static Element U8(RenderScript rs) {
        return new Element("U8");
    }

    public static Element F32(RenderScript rs) {
        return new Element("F32");
    }

    public static Element U8_4(RenderScript rs) {
        return new Element("U8_4");
    }

    public boolean isCompatible(Element e) {
        return name.equals(e.name);
    }
}
