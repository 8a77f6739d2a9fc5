package com.alvoria.company11;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
