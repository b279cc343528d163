/*
 * Immutable pair of a font and its preview image string, both set once in the constructor.
 */
package com.torbelor.psmaster.doutu;

/**
 * 字体和它的预览图
 */
public class FontWithImage {
    private final Font font;
    private final String image;

    public FontWithImage(Font font, String image) {
        this.font = font;
        this.image = image;
    }

    public Font getFont() {
        return font;
    }

    public String getImage() {
        return image;
    }
}
