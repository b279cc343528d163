/*
 * Frame-layout renderer of pasted pictures that can also rebuild every picture view.
 */
package com.torbelor.psmaster.smearphoto.render;

public interface IPastePicRender extends IFrameLayoutPrinter {
    void refreshPics();
}
