/*
 * Breaks a string into lines that fit a pixel width and draws them in a clipped rectangle, either
 * all at once or revealed a glyph or a row per draw call. init fills the line vector and derives
 * lineCount and enablenext, next and prev move currLine (the first visible line), and draw
 * dispatches on effect and restores the caller's clip. For the print effects, printX and printY
 * form a reveal cursor that drawPrint advances on every draw. init calls close, which resets
 * effect, so setEffect must come after init.
 */
package com.valroto.common;

import java.util.Vector;

import org.loon.framework.android.game.core.graphics.LFont;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class StringLayout {

	/** 排版效果 */
	public static final byte E_Common = 0x00; // 普通效果，直接显示整页所有字符
	public static final byte E_PrintWord = 0x01; // 按字显示，一个字一个字显示内容
	public static final byte E_PrintRow = 0x02; // 按行显示。一行接一行显示

	/** 文本排版方式 */
	public static final byte A_Left = 0x00; // 左对齐方式
	public static final byte A_Right = 0x01; // 右对齐方式
	public static final byte A_Middle = 0x02; // 居中对齐方式

	/** 显示的字符串 */
	private String text;
	/** 显示的文字坐标x */
	private int layoutX;
	/** 显示的文字坐标y */
	private int layoutY;

	/** 布局的高度 */
	private int layoutHeight;
	/** 布局的宽度 */
	private int layoutWidth;
	/** 排列的行集合 */
	private Vector<String> line;
	/** 当前行开始 */
	private int currLine = 0;
	/** 排列的行数 */
	private int lineCount;
	/** 一个界面上容纳几行 */
	private int pageline = 0;
	/** 容许排到的最后一行 */
	private int enablenext = 0;

	/** 用于计算换行 */
	private LFont font;
	/** 字体高度 */
	private int fontHeight;
	/** 行的间距. */
	private int lineGap;
	/** 是否有更改 */
	private boolean isChange = false;
	// 文本对齐方式
	private int alignment = 0;
	/** 显示效果类型 */
	private byte effect = 0;
	/** 是否自动翻页 */
	private boolean autoPlay = false;
	// 开始绘画的x坐标
	private int printX = 0;
	// 开始绘画的y坐标
	private int printY = 0;

	/**
	 * 显示下一页
	 * 
	 */
	public void next() {
		// In the print effects a turn restarts the reveal at column 0 of the current printY row;
		// printX is also reset when isChange is still set from an earlier change that was not yet
		// drawn.
		switch (effect) {
		case E_PrintWord:
		case E_PrintRow:
			if (!isEnd()) {
				currLine++;
				isChange = true;
			}
			if (isChange) {
				if (printY < 0)
					printY = 0;
				printX = 0;
			}
			break;
		default:
			if (!isEnd()) {
				currLine++;
				isChange = true;
			}
			break;
		}
	}

	/**
	 * 
	 * 显示上一页
	 * 
	 */
	public void prev() {
		if (hasPrev()) {
			currLine--;
			isChange = true;
		}
	}

	/**
	 * 是否有上一页
	 */
	public boolean hasPrev() {
		return currLine > 0;
	}

	/**
	 * 是否有下一页
	 */
	public boolean hasNext() {
		return !isEnd();
	}

	/**
	 * 当前行
	 * 
	 * @return
	 */
	public int getcurrLine() {
		return currLine;
	}

	/**
	 * Layout的总行数
	 * 
	 * @return
	 */
	public int getlineCount() {
		return lineCount;
	}

	/**
	 * 文本区域的高度
	 * 
	 * @return
	 */
	public int getHeight() {
		return layoutHeight;
	}

	/**
	 * 文本区域的宽度
	 * 
	 * @return
	 */
	public int getWidth() {
		return layoutWidth;
	}

	/**
	 * 一个界面上容纳几行
	 * 
	 * @return
	 */
	public int getPageLine() {
		// Rows per page are computed once: height 120 with font 25 and gap 5 gives 4. Neither init
		// nor close clears pageline, so the first value is kept.
		if (pageline == 0) {
			pageline = layoutHeight / (fontHeight + lineGap);
		}
		return pageline;
	}

	/*
	 * 关闭
	 */
	public void close() {
		text = null;
		line = null;
		effect = 0;
		printX = 0;
		printY = 0;
	}

	/**
	 * 初始化这个排版文件
	 * 
	 * @param content
	 *            字符串内容
	 * @param font
	 *            字体
	 * @param x
	 *            区域的坐标X
	 * @param y
	 *            区域的坐标y
	 * @param width
	 *            区域的宽度
	 * @param height
	 *            区域的高度
	 * @return 排列好的文件
	 */
	public Vector<String> init(String content, LFont font, int x, int y,
			int width, int height, int Gap) {
		close();

		text = content;
		currLine = 0;
		layoutX = x;
		layoutY = y;
		layoutWidth = width;
		layoutHeight = height;
		lineGap = Gap;
		this.font = font;

		fontHeight = font.getHeight();
		lineCount = 0;
		line = new Vector<String>(5, 2);

		int begin = 0;

		// A line ends at a newline, which is dropped, or when adding character i makes the width
		// reach layoutWidth, in which case i starts the next line; with 30-pixel glyphs and width
		// 100, "abcd" splits into "abc" and "d".
		for (int i = 0; i < text.length(); i++) {

			char ch = text.charAt(i);
			if (ch == '\n'
					|| font.stringWidth(text.substring(begin, i + 1)) >= layoutWidth) {
				line.addElement(text.substring(begin, i));
				begin = (ch == '\n' ? i + 1 : i);
				lineCount++;
			}

			// The tail after the last break is flushed here, so text ending in a newline adds an
			// empty final line; empty text adds nothing.
			if (i == (text.length() - 1)) {
				line.addElement(text.substring(begin, i + 1));
				lineCount++;
			}
		}
		lineCount--;
		enablenext = lineCount - height / (fontHeight + lineGap) + 1;
		if (enablenext < 0) {
			enablenext = 0;
		}
		return line;
	}

	/**
	 * 绘制本区域
	 * 
	 * @param g
	 */
	public void draw(LGraphics g) {
		// Both drawing paths narrow the clip to the layout area, so the caller's clip is saved
		// here and put back afterwards.
		if (text != null) {
			int cx = g.getClipX();
			int cy = g.getClipY();
			int cw = g.getClipWidth();
			int ch = g.getClipHeight();
			switch (effect) {
			case E_PrintWord:
			case E_PrintRow:
				drawPrint(g);
				break;
			default:
				drawCommon(g);
				break;
			}

			g.setClip(cx, cy, cw, ch);

			isChange = false;
			g.resetColor();
		}
	}

	/**
	 * 显示效果:普通
	 * 
	 * @param g
	 */
	private void drawCommon(LGraphics g) {
		g.setClip(layoutX, layoutY, layoutWidth, layoutHeight);
		g.setFont(font);

		for (int i = currLine; i < line.size(); i++) {
			String s = line.elementAt(i);
			drawString(g, s, i);
		}
		g.resetColor();
	}

	public void changePos(int cx, int cy) {
		layoutX = cx;
		layoutY = cy;
	}

	public int getShowPercent() {
		return 100;
	}

	/**
	 * 显示效果:逐行
	 * 
	 * @param g
	 */
	private void drawPrint(LGraphics g) {
		// At the finished marker (printX and printY equal to the layout size) everything is drawn
		// as in drawCommon. Otherwise the full rows above printY are drawn, and line i, the first
		// row not yet complete, is revealed up to printX.
		int i = currLine;
		int fw;
		if (printX == this.layoutWidth && printY == this.layoutHeight) {
			drawCommon(g);
		} else if (printY != layoutHeight && printY != 0) {
			g.setClip(this.layoutX, this.layoutY, this.layoutWidth, this.printY);
			g.setFont(this.font);
			for (i = this.currLine; i < line.size()
					&& ((i - currLine) * (fontHeight + lineGap)) < printY; i++) {
				String s = line.elementAt(i);
				drawString(g, s, i);
			}
			// 显示下一次描画行
		}
		// The word effect reveals one wide-character width per call; the row effect reveals a
		// whole line at once.
		if (this.effect == E_PrintWord) {
			fw = this.font.stringWidth("九");
		} else {
			fw = this.layoutWidth;
		}
		if (printX != this.layoutWidth && i < line.size()) {
			int ph = this.layoutHeight - this.printY;
			// The clip is kept at least one font height tall so the row is not cut off when little
			// space remains below printY.
			g.setClip(this.layoutX, this.layoutY + this.printY, this.printX,
					ph < fontHeight ? fontHeight : ph);
			g.setFont(this.font);
			String s = line.elementAt(i);
			switch (alignment) {
			default:
			case A_Left:
				g.drawString(s, this.layoutX, this.layoutY + this.printY
						+ fontHeight, 0x24);
				break;
			case A_Middle:
				g.drawString(s, this.layoutX + (this.layoutWidth >> 1),
						this.layoutY + this.printY + this.fontHeight, 0x21);
				break;
			case A_Right:
				g.drawString(s, this.layoutX + this.layoutWidth, this.layoutY
						+ this.printY + this.fontHeight, 0x28);
				break;
			}
			g.resetColor();
			this.printX += fw;
			// A finished row either ends the text, which sets the finished marker that isPlayOver
			// checks, or moves down a row if two more row heights fit. With height 120 and
			// 30-pixel rows, printY goes 0, 30, 60, 90 and then stops, which matches 4 rows per
			// page. A full page then waits unless autoPlay turns it with next.
			if (this.printX >= this.layoutWidth) {
				if (i + 1 == line.size()) {
					printX = layoutWidth;
					printY = layoutHeight;
				} else {
					if (this.printY + ((this.fontHeight + this.lineGap) << 1) <= this.layoutHeight) {
						this.printY += this.fontHeight + this.lineGap;
						this.printX = 0;
					} else {
						if (this.autoPlay) {
							this.next();
						}
					}
				}
			}
		}
	}

	/**
	 * 添加显示字符串
	 * 
	 * @param g
	 * @param s
	 * @param i
	 */
	private void drawString(LGraphics g, String s, int i) {
		// Baselines step by font height plus gap from the first visible line: with font 25 and gap
		// 5, the third row (i - currLine = 2) sits at layoutY + 85. Unknown alignments fall
		// through to left.
		switch (alignment) {
		default:
		case A_Left:
			g.drawString(s, layoutX, layoutY + fontHeight + (i - currLine)
					* (fontHeight + lineGap), 0x24);
			break;
		case A_Middle:
			g.drawString(s, layoutX + (layoutWidth >> 1), layoutY + fontHeight
					+ (i - currLine) * (fontHeight + lineGap), 0x21);
			break;
		case A_Right:
			g.drawString(s, layoutX + layoutWidth, layoutY + fontHeight
					+ (i - currLine) * (fontHeight + lineGap), 0x28);
			break;
		}
		g.resetColor();
	}

	public void setEffect(byte effect) {
		this.effect = effect;
		switch (effect) {
		case E_PrintWord:
		case E_PrintRow:
			this.printX = 0;
			this.printY = 0;
			break;
		}
	}

	private boolean isEnd() {
		return currLine >= lineCount || currLine >= enablenext;
	}

	/**
	 * The print effects also need the finished marker, so the last page counts as over only once
	 * its reveal is complete.
	 */
	public boolean isPlayOver() {
		boolean over = true;
		if (effect == E_PrintWord || effect == E_PrintRow) {
			if (isEnd() && printX == layoutWidth && printY == layoutHeight) {
				over = true;
			} else {
				over = false;
			}
		} else {
			over = isEnd();
		}
		return over;
	}

	/**
	 * 文字排版
	 */
	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	public boolean isAutoPlay() {
		return autoPlay;
	}

	public void setAutoPlay(boolean autoplay) {
		this.autoPlay = autoplay;
	}

	public int getLineSize() {
		return line != null ? line.size() : 0;
	}
}
