/*
 * Byte constants naming game data entries, such as gold and question totals.
 */
package com.valroto.fish;

public interface IData {
	// 有关游戏中数据的定义接口
	public static final byte D_yuyan = 0;
	public static final byte D_Gold = 1;// 游戏金币
	public static final byte D_Question = 2;// 导游问题总数
}
