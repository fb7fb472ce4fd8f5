/*
 * Shared constants: TagID lists the screen states, the B values number button actions from -1
 * (none) to 9, and the T values number scenes, with TInitGame kept apart at 50.
 */
package com.valroto.fish;

public interface Tag {
	enum TagID {
		NONEID,
		SELEVTSOUND,
		SHOWLOGO,
		MAINMENU,
		LOADING,
		PLAYING,
		GAMERESULT,
		HELP,
		ABOUT,
		SELECTLEVEL,
		SHOP,
		RANK,
		ZAJINDAN,
		SELECTMAP,
		OPTION,
		SELECTGATE,
		QUESTION
	}

	byte BNull = -1;
	byte BMenu = 0;
	byte BBack = 1;
	byte BOk = 2;
	byte BHelp = 3;
	byte BSkill = 4;
	byte BContinue = 5;
	byte BYes = 6;
	byte BNo = 7;
	byte BDelete = 8;
	byte BGiveup = 9;

	byte TSelectSound = 0;// 选择音效
	byte Togo = 1;// go
	byte TCover = 2;
	byte TFlash = 3;
	byte TMaimenu = 4;
	byte THelp = 5;
	byte TAbout = 6;
	byte TOption = 7;
	byte TLoading = 8;

	byte TPlaying = 9;// world
	byte TRanking = 10;// world
	byte TSelectGate = 11;// world
	byte TGameResult = 12;// world
	
	byte TInitGame=50;
}
