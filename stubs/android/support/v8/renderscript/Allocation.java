// Stand-in for RenderScript support v8 (com.android.support:renderscript-v8, not served; ships only
// with the build tools): no RenderScript runtime here, so a script can't be created. The mosaic job
// runs through the project's own Java mosaic (BitmapMosaicJava).
package android.support.v8.renderscript;

public class Allocation {
    private final Type type;

    Allocation(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
