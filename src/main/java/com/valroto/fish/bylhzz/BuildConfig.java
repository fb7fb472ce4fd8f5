package com.valroto.fish.bylhzz;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
