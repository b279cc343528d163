/*
 * A paste pic backed by an image file, which getFile returns.
 */
package com.torbelor.model.ps;

import java.io.File;

public interface IImagePastePic extends IPastePic {
    public File getFile();
}
