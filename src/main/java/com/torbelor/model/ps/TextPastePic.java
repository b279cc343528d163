/*
 * A single-frame paste item that draws a text string as a bitmap for the paste board. Setters for
 * text, text color, background color and the border flag drop the cached bitmap. getFrame rebuilds
 * it on demand from dimension resources, and in doing so also sets the item's size and minimum
 * scale. createTextBitmap is handed this object, so it can read the text, colors, border and paint
 * getters. The border color follows the text color unless an override is set, and setTextColor
 * clears that override.
 */
package com.torbelor.model.ps;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;

import com.torbelor.model.R;
import com.torbelor.model.util.ImageFileUtil;

public class TextPastePic extends PastePic implements ITextPastePic {
	/**
	 * Used only to reach Resources when the bitmap is rebuilt.
	 */
	private final Application app;
	private String text = "";
	/**
	 * 字体色彩
	 */
	private int textColor = Color.WHITE;
	private int textBgColor;
	private boolean border;
	/**
	 * Cache for the drawn text; null means stale, and the next getFrame rebuilds it.
	 */
	private Bitmap bitmap;
	/**
	 * Fixed at construction: textSize feeds getPaint, pasteSize is what getPadding returns, and
	 * editable is what isScalable returns.
	 */
	private final int textSize;
	private final int pasteSize;
	private final boolean editable;
	// 设置后覆盖自动选择的颜色
	private Integer colorOverride;

	public TextPastePic(Application application, IPastePicBoard pastePicBoard,
			int textSize, int pasteSize, boolean editable) {
		super(pastePicBoard);
		app = application;
		this.textSize = textSize;
		this.pasteSize = pasteSize;
		this.editable = editable;
	}

	@Override
	public void setText(String text) {
		// A null text is ignored, so both the old text and the cached bitmap stay.
		if (text != null) {
			this.text = text;
			this.bitmap = null;
		}
	}

	@Override
	public void setTextBgColor(int color) {
		textBgColor = color;
		bitmap = null;
	}

	@Override
	public void setTextColorKeepBorderOverride(int color) {
		textColor = color;
		bitmap = null;
	}

	@Override
	public void setBorderColor(int color) {
		// Only sets colorOverride, which getBorderColor returns; the cached bitmap is kept.
		colorOverride = color;
	}

	@Override
	public Bitmap getFrame(int i) {
		// The frame index is ignored, since there is only one frame.
		if (bitmap == null) {
			Resources r = app.getResources();
			int maxW = r.getDimensionPixelOffset(R.dimen.text_paste_width);
			int fixedH = r.getDimensionPixelOffset(R.dimen.text_paste_height);
			int maxH = r.getDimensionPixelOffset(R.dimen.text_paste_max_size);
			TextBitmap textBitmap = ImageFileUtil.createTextBitmap(maxW,
					fixedH, maxH, this);
			bitmap = textBitmap.getBitmap();
			int textBitmapHeight = textBitmap.getHeight();
			int min = r.getDimensionPixelOffset(R.dimen.text_paste_min_size);
			// Lets the item shrink to text_paste_min_size but no further. Height 300 with min 120
			// gives 120/300 = 0.4. Height 80 gives 80/80 = 1, so text already shorter than the
			// minimum cannot shrink.
			setMinScale(Math.min(textBitmapHeight, min) / (float) textBitmapHeight);
			// Size follows the new bitmap, so a rebuild after a text change also resizes the item.
			setSize(new BuguaSize(bitmap.getWidth(), bitmap.getHeight()));
		}
		return bitmap;
	}

	@Override
	protected BuguaSize decodeSize() {
		// May build the bitmap here and, as a side effect, set size and minimum scale.
		Bitmap bitmap = getFrame(0);
		return new BuguaSize(bitmap.getWidth(), bitmap.getHeight());
	}
	
	@Override
	public void flip() {
		// Text pastes cannot be flipped; any call throws, and isFlipped always reports false.
		throw new IllegalStateException();
	}

	@Override
	public Paint getPaint() {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(textSize);
		paint.setColor(textColor);
		paint.setTextAlign(Paint.Align.LEFT);
		return paint;
	}

	@Override
	public String getText() {
		return text;
	}

	@Override
	public int getTextColor() {
		return textColor;
	}

	@Override
	public int getBorderColor() {
		if (colorOverride != null) {
			return colorOverride;
		}
        // Exact int match, alpha included. Color.WHITE gives a black border, while a
        // half-transparent white or any color not listed gives white.
        return textColor == Color.WHITE
                || textColor == Color.rgb(253, 255, 43)
                || textColor == Color.rgb(219, 255, 43) ? Color.BLACK
				: Color.WHITE;
	}

	@Override
	public boolean isScalable() {
		return editable;
	}

	@Override
	public int getPadding() {
		return pasteSize;
	}

	@Override
	public boolean isBorder() {
		return border;
	}

	@Override
	public int getTextBgColor() {
		return textBgColor;
	}
	
	@Override
	public boolean isImage() {
		return false;
	}

	@Override
	public boolean isFlipped() {
		return false;
	}

	@Override
	public void setTextColor(int textColor) {
		// Clearing the override makes getBorderColor choose from textColor again.
		setTextColorKeepBorderOverride(textColor);
		colorOverride = null;
	}

	@Override
	public void setBorder(boolean border) {
		this.border = border;
		this.bitmap = null;
	}

	@Override
	public int getFrameCount() {
		return 1;
	}

	@Override
	public String toString() {
		return "TextPastePic{" +
				"text='" + text + '\'' +
				", textColor=" + textColor +
				", textBgColor=" + textBgColor +
				", border=" + border +
				"} \n--" + super.toString();
	}

	/**
	 * Pairs a drawn bitmap with a height that getFrame uses for the minimum scale instead of the
	 * bitmap's own height.
	 */
	public static class TextBitmap {
		private final int height;
		private final Bitmap bitmap;

		public TextBitmap(int height, Bitmap bitmap) {
			this.height = height;
			this.bitmap = bitmap;
		}

		public Bitmap getBitmap() {
			return bitmap;
		}

		public int getHeight() {
			return height;
		}
	}
}
