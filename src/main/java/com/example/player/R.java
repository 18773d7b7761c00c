package com.example.player;

public final class R {
    private R() {
    }
}
