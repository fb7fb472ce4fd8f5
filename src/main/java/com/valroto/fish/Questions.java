/*
 * Parses one quiz entry from a '$'-separated record laid out as right answer, question text,
 * answer options, score, gold.
 */
package com.valroto.fish;

import com.valroto.common.CTool;

public class Questions {
	private String content = "";
	private byte rightAnswer = 0;
	private String[] answers;
	private int score = 0, gold = 0;

	public Questions(String str) {
		String[] spt = CTool.split(str, "$");
		rightAnswer = (byte) Integer.parseInt(spt[0]);
		content = spt[1];
		score = Integer.parseInt(spt[spt.length - 2]);
		gold = Integer.parseInt(spt[spt.length - 1]);
		// Options are every field between the text and the last two: for 2$Q$A$B$C$10$5 that gives
		// A, B, C with score 10 and gold 5, and a record needs at least four fields.
		answers = new String[spt.length - 4];
		System.arraycopy(spt, 2, answers, 0, answers.length);
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public byte getRightAnswer() {
		return rightAnswer;
	}

	public void setRightAnswer(byte rightAnswer) {
		this.rightAnswer = rightAnswer;
	}

	public String[] getAnswers() {
		return answers;
	}

	public void setAnswers(String[] answers) {
		this.answers = answers;
	}

	public int getGold() {
		return gold;
	}

	public void setGold(int Gold) {
		gold = Gold;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int Score) {
		score = Score;
	}
}
