package com.example.blowupthealiens;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
