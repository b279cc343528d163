// Stand-in for RenderScript support v8 (com.android.support:renderscript-v8, not served; ships only
// with the build tools): no RenderScript runtime here, so a script can't be created. The mosaic job
// runs through the project's own Java mosaic (BitmapMosaicJava).
package android.support.v8.renderscript;

public class ScriptC extends Script {

    /** There is no RenderScript runtime to load the bitcode into, so this always fails. */
    protected ScriptC(RenderScript rs, String resName, byte[] bitcode32, byte[] bitcode64) {
        throw new RSRuntimeException("RenderScript is not available");
    }
}
