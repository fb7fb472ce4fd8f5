/*
 * Loads a fixed set of sound effects and one music track from the sounds/ assets into static maps
 * keyed by name, and plays them by that key when the matching on/off flag is set. loadResources
 * must run before playSound or playMusic; until then lookups return null and play calls do
 * nothing.
 */
package com.valroto.fish;

import android.app.Activity;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;

public class SoundsResources {
	/**
	 * Checked only when a play call starts; clearing a flag does not stop audio already playing.
	 */
	public static boolean musicOpen = true;
	public static boolean soundOpen = true;

	public static Sound sound = null;
	public static Music music = null;
	public static HashMap<String, Sound> HashSound = new HashMap<String, Sound>();
	public static HashMap<String, Music> HashMusic = new HashMap<String, Music>();

	/**
	 * Every loaded Sound and Music is created against these managers of the instance that ran
	 * loadResources.
	 */
	SoundManager soundManager = new SoundManager();
	MusicManager musicManager = new MusicManager();

	public static void playSound(final String id, int loopCount) {
		if (soundOpen) {
			final Sound s = getSound(id);
			if (s != null) {

				// Each call sets the loop count before playing, since the Sound object is shared
				// by every caller of this key.
				s.setLoopCount(loopCount);
				s.play();
			}
		}

	}

	public static void playMusic(final String id, boolean loop) {
		if (musicOpen) {
			final Music s = getMusic(id);
			if (s != null) {
				s.setLooping(loop);
				s.play();
			}
		}
	}

	public void loadResources(Activity act) {
		// Base paths are static on the factories, so the file names below resolve under the
		// sounds/ asset folder.
		SoundFactory.setAssetBasePath("sounds/");
		MusicFactory.setAssetBasePath("sounds/");
		Sound sound;
		Music music;
		// All loads share one try block: an IOException stops loading the remaining files, while
		// those already added stay registered.
		try {
			sound = SoundFactory.createSoundFromAsset(soundManager, act,
					"longxia.ogg");
			addSound("longxia.ogg", sound);
			sound = SoundFactory.createSoundFromAsset(soundManager, act,
					"pangxie.ogg");
			addSound("pangxie.ogg", sound);
			sound = SoundFactory.createSoundFromAsset(soundManager, act,
					"zhangyu.ogg");
			addSound("zhangyu.ogg", sound);
			sound = SoundFactory.createSoundFromAsset(soundManager, act,
					"shumu.ogg");
			addSound("shumu.ogg", sound);
			sound = SoundFactory.createSoundFromAsset(soundManager, act,
					"haima.ogg");
			addSound("haima.ogg", sound);
			sound = SoundFactory.createSoundFromAsset(soundManager, act,
					"haigui.ogg");
			addSound("haigui.ogg", sound);
			sound = SoundFactory.createSoundFromAsset(soundManager, act,
					"haitun.ogg");
			addSound("haitun.ogg", sound);
			sound = SoundFactory.createSoundFromAsset(soundManager, act,
					"shayu.ogg");
			addSound("shayu.ogg", sound);
			sound = SoundFactory.createSoundFromAsset(soundManager, act,
					"jingyu.ogg");
			addSound("jingyu.ogg", sound);
			sound = SoundFactory.createSoundFromAsset(soundManager, act,
					"redaiyu.ogg");
			addSound("redaiyu.ogg", sound);

			sound = SoundFactory.createSoundFromAsset(soundManager, act,
					"kid_laugh.ogg");
			addSound("kid_laugh.ogg", sound);
			sound = SoundFactory.createSoundFromAsset(soundManager, act,
					"kid_cheer.ogg");
			addSound("kid_cheer.ogg", sound);

			music = MusicFactory.createMusicFromAsset(musicManager, act,
					"bg.mid");
			// The track is read from bg.mid but registered as bg.ogg, so playMusic must be called
			// with bg.ogg.
			addMusic("bg.ogg", music);
		} catch (final IOException e) {
			Log.e("Error", "sonnd", e);
		}
	}

	public final static void addSound(final String id, final Sound mSound) {
		SoundsResources.HashSound.put(id, mSound);
	}

	public final static Sound getSound(final String id) {

		return SoundsResources.HashSound.get(id);
	}

	public final static void addMusic(final String id, final Music sound) {
		SoundsResources.HashMusic.put(id, sound);
	}

	public final static Music getMusic(final String id) {

		return SoundsResources.HashMusic.get(id);
	}
}
