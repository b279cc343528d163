/*
 * Android RenderScript binding for the script named "mosaic", loaded from its 32- and 64-bit
 * bitcode. setIn and setOut bind allocations to the script's global slots 0 and 1.
 * runMosaicWithOptions launches kernel slot 0 over an input and an output allocation, after
 * checking that both hold U8_4 elements and share one shape.
 */
package com.torbelor.model.ps.mosaic;

import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RSRuntimeException;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.Script;
import android.support.v8.renderscript.ScriptC;
import android.support.v8.renderscript.Type;

public class ScriptC_mosaic extends ScriptC {
    private Allocation inAllocation;
    private Allocation outAllocation;
    private Element elementU8;
    private Element elementFloat;
    private Element elementU8_4;

    // Constructor
    public  ScriptC_mosaic(RenderScript rs) {
        super(rs, "mosaic", mosaicBitCode.getBitCode32(), mosaicBitCode.getBitCode64());
        elementU8 = Element.U8(rs);
        elementFloat = Element.F32(rs);
        elementU8_4 = Element.U8_4(rs);
    }

    // Script invocation
    public void runMosaic(Allocation in, Allocation out) {
        // Null launch options make the kernel cover the whole allocation.
        runMosaicWithOptions(in, out, null);
    }

    public synchronized void setIn(Allocation in) {
        setVar(0, in);
        inAllocation = in;
    }

    public synchronized void setOut(Allocation out) {
        setVar(1, out);
        outAllocation = out;
    }

    public void runMosaicWithOptions(Allocation in, Allocation out, Script.LaunchOptions sc) {
        if (!in.getType().getElement().isCompatible(elementU8_4)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        if (!out.getType().getElement().isCompatible(elementU8_4)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        Type t0 = in.getType();
        Type t1 = out.getType();
        // Count, X, Y, Z, faces and mipmaps must all match, so a 640x480 input cannot write into a
        // 480x640 output.
        if ((t0.getCount() != t1.getCount()) || (t0.getX() != t1.getX()) || (t0.getY() != t1.getY()) || (t0.getZ() != t1.getZ()) || (t0.hasFaces() != t1.hasFaces()) || (t0.hasMipmaps() != t1.hasMipmaps())) {
            throw new RSRuntimeException("Dimension mismatch between parameters ain and aout!");
        }
        forEach(0, in, out, null, sc);
    }
}
