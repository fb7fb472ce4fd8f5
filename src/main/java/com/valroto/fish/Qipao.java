/*
 * Keeps a fixed-size pool of animated bubbles. init fills a Vector with size new bubbles. Each
 * paint call draws every bubble, then swaps any that have finished for a fresh one appended at the
 * end, so the count stays at size. Paopao holds one bubble's position, per-frame step and
 * animation frame, and init must run before paint.
 */
package com.valroto.fish;

import com.valroto.common.CTool;

import java.util.Vector;

import org.loon.framework.android.game.core.LSystem;
import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class Qipao {
	//气泡列表
	Vector vPaopao;

	private int paopaoIndex = 0;
	private int paopaoSize = 0;

	public Qipao() {
		
	}
	public void init(int size)
	{
		this.paopaoSize = size;
		if (vPaopao == null) {
			vPaopao = new Vector(size);
		} else {
			vPaopao.removeAllElements();
		}

		for (int i = 0; i < paopaoSize; i++) {
			vPaopao.addElement(getPaopao());
		}
	}
	/**
	 * paopaoIndex cycles, so id alternates between 1 and 0 on successive bubbles.
	 */
	private Paopao getPaopao() {
		if (paopaoIndex == 100) {
			paopaoIndex = 0;
		}

		return new Paopao((++paopaoIndex % 2), LSystem.getRandom(30, 770),
				LSystem.getRandom(330, 470), LSystem.getRandom(-2, 2),
				LSystem.getRandom(-5, -1));
	}

	public void paint(LGraphics g) 
	{
		int size = vPaopao.size();
		for (int i = 0; i < size; i++) {
			Paopao paopao = (Paopao) vPaopao.elementAt(i);
			paopao.draw(g);
			if (paopao.isOut()) {
				vPaopao.removeElement(paopao);
				// Stepping back re-reads the element that shifted into this slot; the loop limit
				// keeps the old size, so the replacement appended at the end is also drawn this
				// frame.
				i--;
				vPaopao.addElement(getPaopao());
			}
		}
	}
	class Paopao {
		int cx = 0;
		int cy = 0;
		int id = 0;
		int movex = 0;
		int movey = 0;
		private int frameIndex = 0;

		Paopao(int id, int cx, int cy, int mx, int my) {
			this.cx = cx;
			this.cy = cy;
			this.id = id;
			this.movex = mx;
			this.movey = my;
		}

		void draw(LGraphics g) {
			LImage img = CTool.getImage("/paopao.png");
			int cw = img.getWidth() / 3;
			int ch = img.getHeight();
			// The sheet holds three frames side by side; frameIndex/7 picks column 0 for frames
			// 0-6, 1 for 7-13 and 2 for 14-19, since isOut ends the bubble at 20.
			g.drawRegion(img, cw * (frameIndex / 7), 0, cw, ch, 0, cx, cy, 3);
			frameIndex++;
			cx += movex;
			cy += movey;
		}

		boolean isOut() {
			if ((frameIndex <20)&&(CTool.getRandomAbs(0, 15) != 1)&&(cx >= -20)&&(cx<=820)&&( cy <=500))
				return false;
			else
				return true;
		}
	}


}
